/*
 * Installed as an uncaught-exception handler, it logs the crash message and, when a Tinker patch
 * loaded successfully and the crash came less than QUICK_CRASH_ELAPSE after application start,
 * cleans the patch through TinkerApplicationHelper so the next start runs without it. It then
 * passes the exception on to the handler that was the default when it was constructed, if there
 * was one.
 */
package com.alvenex.gangrong.tinker;

import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * 快速崩溃保护: 应用启动后很短时间内就崩溃, 且当前加载了补丁时, 清除补丁, 下次启动回到基础包.
 * 之后交给原来的默认处理器.
 */
public class SampleUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "Tinker.SampleUncaughtExHandler";

    /**
     * 启动后这么多毫秒内的崩溃算快速崩溃
     */
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;

    private final Thread.UncaughtExceptionHandler ueh;

    public SampleUncaughtExceptionHandler() {
        ueh = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TinkerLog.e(TAG, "uncaughtException:" + ex.getMessage());
        tinkerFastCrashProtect();
        if (ueh != null) {
            ueh.uncaughtException(thread, ex);
        }
    }

    private void tinkerFastCrashProtect() {
        ApplicationLike applicationLike = TinkerManager.getTinkerApplicationLike();
        if (applicationLike == null || applicationLike.getApplication() == null) {
            return;
        }
        if (!TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
            return;
        }
        // Example: a start at 5,000 ms and a crash at 12,000 give 7,000, which is under 10,000, so
        // the patch is cleaned; a crash at 20,000 gives 15,000 and the patch stays.
        long elapsedTime = SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime();
        if (elapsedTime < QUICK_CRASH_ELAPSE) {
            TinkerLog.e(TAG, "tinker has fast crash, clean patch");
            TinkerApplicationHelper.cleanPatch(applicationLike);
        }
    }
}
