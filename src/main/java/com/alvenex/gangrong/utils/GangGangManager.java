/*
 * Lazily creates and returns one shared GangGangManager instance, with no other state.
 */
package com.alvenex.gangrong.utils;

public class GangGangManager {
    public static GangGangManager getInstances(){
        if(instances==null){
            instances=new GangGangManager();
        }
        return instances;
    }
    public static GangGangManager instances;
}
