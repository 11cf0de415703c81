package com.alvenex.gangrong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Values kept across launches, all in the private preferences file "app_config": flags such as
 * "GUIDE" and "STATE", and whole objects such as the logged-in user ("USER") or the last location
 * ("LOCATIONBEAN"), which are stored as Base64 of their Java serialization.
 */
public class AppConfig {

    private static final String FILE_NAME = "app_config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored flag as a Boolean, or defaultValue when the key was never written.
     */
    public static Object get(Context context, String key, boolean defaultValue) {
        return getSp(context).getBoolean(key, defaultValue);
    }

    /**
     * Replaces whatever is stored under key. A value that cannot be serialized is not stored and
     * the error is only printed.
     */
    public static void saveObject(Context context, String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            String value = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            getSp(context).edit().putString(key, value).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under key, or null when there is none or it can no longer be read (for
     * example after its class changed). Callers cast the result.
     */
    public static Object readObject(Context context, String key) {
        String value = getSp(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
