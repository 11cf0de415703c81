package com.alvenex.gangrong.tinker;

/**
 * It can help developer figure out the difference between base and patch.
 */
public class BuildInfo {
    public static boolean DEBUG = false;
    public static String MESSAGE = "old-app.apk";
    public static String PLATFORM = "all";
    public static int VERSION_CODE = 1;
    public static String VERSION_NAME = "1.8.0";
    /**
     * In this build TINKER_ID equals BaseBuildInfo.BASE_TINKER_ID.
     */
    public static String TINKER_ID = "1.8.0";
}
