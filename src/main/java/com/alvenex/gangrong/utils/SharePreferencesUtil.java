package com.alvenex.gangrong.utils;

import android.content.Context;

/**
 * Each kind of value lives in its own preferences file ("token", "id", "messageNumber", "isDebug",
 * "chick"), all opened in private mode 0. Callers choose the keys.
 */
public class SharePreferencesUtil {
    /**
     * A missing key gives "". Every space in the stored value is removed, so "ab cd" comes back as
     * "abcd".
     */
    public static String getToken(Context _context, String token) {
        return _context.getSharedPreferences("token",0)
                .getString(token,"")
                .replaceAll(" ","");
    }
    public static void setToken(Context _context,String token,String value){
        _context.getSharedPreferences("token",0)
                .edit()
                .putString(token,value)
                .apply();
    }

    /**
     * Returns -1 when nothing was stored under the key.
     */
    public static int getId(Context context, String token) {
        return context.getSharedPreferences("id",0)
                .getInt(token,-1);
    }
    /**
     * Mind the argument order: id is the stored int and value is the key it goes under.
     */
    public static void setId(Context context,int id,String value){
        context.getSharedPreferences("id",0)
                .edit()
                .putInt(value,id)
                .apply();
    }
    public static void setMessageNumber(Context context,int id,String value){
        context.getSharedPreferences("messageNumber",0)
                .edit()
                .putInt(value,id)
                .apply();
    }
    /**
     * Returns 0 when the key was never set.
     */
    public static int getMessageNumber(Context context, String token) {
        return context.getSharedPreferences("messageNumber",0)
                .getInt(token,0);
    }
    public static void setIsDebug(Context context,boolean isDebug,String value){
        context.getSharedPreferences("isDebug",0)
                .edit()
                .putBoolean(value,isDebug)
                .apply();
    }
    public static boolean getIsDebug(Context context,String token){
        return context.getSharedPreferences("isDebug",0)
                .getBoolean(token,false);
    }

    public static void saveChickInData(Context context,String token,String value){
        context.getSharedPreferences("chick",0)
                .edit()
                .putString(token,value)
                .apply();
    }
    public static String getChickInData(Context context,String token) {
        return context.getSharedPreferences("chick",0)
                .getString(token,"");
    }
}
