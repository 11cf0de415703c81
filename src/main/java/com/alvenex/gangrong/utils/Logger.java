/*
 * Static logging entry points for each level (v, i, d, w, e, plus Url variants), each taking a
 * sub-tag and a message; the method bodies contain no statements, so calls produce nothing.
 */
package com.alvenex.gangrong.utils;

/**
 * Logging facade; all methods are no-ops.
 */
public class Logger {
    private static String line = "-------------------------------------------";


    public static void v(String subTag, String message) {
    }


    public static void i(String subTag, String message) {
    }

    public static void iUrl(String subTag, String message) {
    }

    public static void d(String subTag, String message) {
    }

    public static void w(String subTag, String message) {
    }

    public static void e(String subTag, String message) {
    }

    public static void eUrl(String subTag, String message) {
    }
}
