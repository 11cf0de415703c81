package com.alvenex.gangrong.utils;

import android.content.Context;

import java.io.File;

/**
 * Disk cache of the app in the "ACache" folder of the cache directory. One instance per folder.
 */
public class ACache {

    private static ACache instance;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (instance == null || !instance.cacheDir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    /**
     * Deletes every cached file; the folder itself stays.
     */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            FileUtils.deleteFile(file);
        }
    }
}
