package com.alvenex.gangrong.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes file, or a folder with everything in it. A path that does not exist is ignored.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
