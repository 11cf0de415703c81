package com.alvenex.gangrong.app;


import com.alvenex.gangrong.network.HttpRequest;
import com.alvenex.gangrong.utils.AppManager;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.SharePreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.Hawk;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import org.xutils.x;

/**
 * The application: sets up xUtils' HTTP, Hawk's store, the image loader and the server URLs once
 * per process, and holds what every screen shares.
 */
public class BaseApplication extends TinkerApplication {

    public static BaseApplication app;
    public HttpRequest httpRequest;
    public AppManager manager;
    public ImageLoader imageLoader;

    public BaseApplication() {
        // Tinker loads any installed patch, then hands the application's start to MyApplicationLike.
        super(ShareConstants.TINKER_ENABLE_ALL, "com.alvenex.gangrong.app.MyApplicationLike");
    }

    public static BaseApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        x.Ext.init(this);
        Hawk.init(this).build();
        Constant.isDebug = SharePreferencesUtil.getIsDebug(this, "isDebug");
        Constant.setUrl();
        httpRequest = HttpRequest.getInstances();
        manager = AppManager.getInstance();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 退出应用: closes every open screen.
     */
    public static void quiteApplication() {
        AppManager.getInstance().finishAllActivities();
    }
}
