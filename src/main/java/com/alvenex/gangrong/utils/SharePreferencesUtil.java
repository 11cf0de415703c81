/*
 * Static helpers that read and write single values in five private preference files, opened with
 * mode 0: token, id, messageNumber, isDebug and chick. Each getter returns its own default when
 * the key is absent. Each setter saves through apply, which updates the in-memory copy at once and
 * writes to disk in the background. A value must be read back from the same file it was written
 * to, so each getter is paired with the setter that names the same file.
 */
package com.alvenex.gangrong.utils;

import android.content.Context;

public class SharePreferencesUtil {
    /**
     * Returns "" when no token is stored, and removes every plain space from the result. For
     * example, a stored "ab c " comes back as "abc", while tabs and other whitespace are kept.
     */
    public static String getToken(Context _context, String key) {
        return _context.getSharedPreferences("token",0)
                .getString(key,"")
                .replaceAll(" ","");
    }
    public static void setToken(Context _context,String key,String value){
        _context.getSharedPreferences("token",0)
                .edit()
                .putString(key,value)
                .apply();
    }

    /**
     * Returns -1 when the key has never been set.
     */
    public static int getId(Context context, String key) {
        return context.getSharedPreferences("id",0)
                .getInt(key,-1);
    }
    /**
     * Mind the argument order: id is the stored int and key is the name it goes under.
     */
    public static void setId(Context context,int id,String key){
        context.getSharedPreferences("id",0)
                .edit()
                .putInt(key,id)
                .apply();
    }
    /**
     * Takes the same argument order as setId, with the number before its key; getMessageNumber
     * returns 0 for a key that was never written.
     */
    public static void setMessageNumber(Context context,int number,String key){
        context.getSharedPreferences("messageNumber",0)
                .edit()
                .putInt(key,number)
                .apply();
    }
    public static int getMessageNumber(Context context, String key) {
        return context.getSharedPreferences("messageNumber",0)
                .getInt(key,0);
    }
    public static void setIsDebug(Context context,boolean isDebug,String key){
        context.getSharedPreferences("isDebug",0)
                .edit()
                .putBoolean(key,isDebug)
                .apply();
    }
    /**
     * Returns false when the key is absent.
     */
    public static boolean getIsDebug(Context context,String key){
        return context.getSharedPreferences("isDebug",0)
                .getBoolean(key,false);
    }

    /**
     * Strings in the chick file; getChickInData returns "" for a missing key.
     */
    public static void saveChickInData(Context context,String key,String value){
        context.getSharedPreferences("chick",0)
                .edit()
                .putString(key,value)
                .apply();
    }
    public static String getChickInData(Context context,String key) {
        return context.getSharedPreferences("chick",0)
                .getString(key,"");
    }
}
