/*
 * Keeps process-wide Tinker state in static fields: the application-like object, an installed flag
 * and a crash handler. Both install methods check and set the same isInstalled flag. As a result,
 * only the first install call in a process takes effect, and later calls log a warning and return.
 * setTinkerApplicationLike must run before setUpgradeRetryEnable, which reads the application from
 * the stored object.
 */
package com.alvenex.gangrong.tinker;

import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.alvenex.gangrong.app.MyApplicationLike;

public class TinkerManager {
    private static final String TAG = "Tinker.TinkerManager";
    private static MyApplicationLike applicationLike;
    private static boolean isInstalled = false;
    private static SampleUncaughtExceptionHandler uncaughtExceptionHandler;

    public static void setTinkerApplicationLike(MyApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static MyApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    public static void initFastCrashProtect() {
        // The handler is created and registered as the default only once; repeated calls keep the
        // first handler.
        if (uncaughtExceptionHandler == null) {
            uncaughtExceptionHandler = new SampleUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        // This throws if applicationLike has not been set yet, since getApplication is called on
        // it.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    public static void sampleInstallTinker(MyApplicationLike appLike) {
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        // This variant uses Tinker's default reporters. installTinker instead supplies the Sample
        // reporters, listener, result service and an UpgradePatch.
        TinkerInstaller.install(appLike);
        isInstalled = true;
    }

    public static void installTinker(MyApplicationLike appLike) {
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(appLike,
                new SampleLoadReporter(appLike.getApplication()),
                new SamplePatchReporter(appLike.getApplication()),
                new SamplePatchListener(appLike.getApplication()),
                SampleResultService.class,
                new UpgradePatch());
        // The flag is set only after install returns, so an exception thrown from install leaves
        // it false.
        isInstalled = true;
    }
}
