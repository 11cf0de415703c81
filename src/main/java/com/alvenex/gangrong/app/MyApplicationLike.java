/*
 * Tinker's application-like object, named by BaseApplication's constructor. When the base context
 * is attached, it records the application in SampleApplicationContext for helpers that need it
 * early. It then registers itself with TinkerManager, turns on fast-crash protection and
 * patch-upgrade retry, and installs Tinker last.
 */
package com.alvenex.gangrong.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.alvenex.gangrong.tinker.SampleApplicationContext;
import com.alvenex.gangrong.tinker.TinkerManager;

/**
 * Tinker 的 ApplicationLike: 在 attachBaseContext 阶段记下 Application, 打开快速崩溃保护和
 * 补丁合成重试, 然后用自定义的上报/监听安装 Tinker.
 */
public class MyApplicationLike extends DefaultApplicationLike {

    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Both static fields hold the same Application and are filled before any of the
        // TinkerManager calls below.
        SampleApplicationContext.application = getApplication();
        SampleApplicationContext.context = getApplication();
        TinkerManager.setTinkerApplicationLike(this);
        TinkerManager.initFastCrashProtect();
        TinkerManager.setUpgradeRetryEnable(true);
        TinkerManager.installTinker(this);
    }
}
