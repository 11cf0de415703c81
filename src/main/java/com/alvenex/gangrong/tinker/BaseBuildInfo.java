package com.alvenex.gangrong.tinker;

/**
 * It can help developer figure out the difference between base and patch.
 */
public class BaseBuildInfo {
    /**
     * These base values are meant to stay fixed across patches. Compare them with BuildInfo to
     * tell base from patch.
     */
    public static String BASE_TINKER_ID = "1.8.0";
    public static String TEST_MESSAGE = "I won't change with tinker patch!";
}
