// Stand-in for the app's back end, which can't be had: the path prefix of each base URL of the
// app. All bases point at this one server (src/main/res/values/settings.xml);
// the prefix tells them apart. A path is served at prefix + the path the app appends.
package com.alvenex.gangrong.standin;

public final class Bases {
    /** Constant.BASE_HTTP, the main API: + "/api/m1/...". */
    public static final String BASE_HTTP = "/main";
    /** Constant.NEW_BASE_HTTP_GANGRONG: + "selectCarToCargo.do" ... */
    public static final String NEW_BASE_HTTP_GANGRONG = "/gangrong/";
    /** Constant.BASE_FINAL_HTTP: + "/grapi/...". */
    public static final String BASE_FINAL_HTTP = "/final";
    /** Constant.BASE_XINMINGZHOU_HTTP: + "/search" ... */
    public static final String BASE_XINMINGZHOU_HTTP = "/xinmingzhou";
    /** Constant.BASE_YINGKOU_HTTP / BASE_SUIZHONG_HTTP / BASE_PANJIN_HTTP: + "xxx.do". */
    public static final String BASE_YINGKOU_HTTP = "/yingkou/";
    public static final String BASE_SUIZHONG_HTTP = "/suizhong/";
    public static final String BASE_PANJIN_HTTP = "/panjin/";
    /**
     * The literal https://www.boarding-host.example of the boarding registration (ChickInActivity,
     * BasePresenterImpl.chickInUpload), routed to this machine by a setting of the run: its paths
     * are served at the root, e.g. /yqplatform/ship/boardUserSave.do.
     */
    public static final String BOARDING_HOST = "";

    private Bases() {
    }
}
