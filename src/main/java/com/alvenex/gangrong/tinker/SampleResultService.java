/*
 * Logs each patch result Tinker delivers, then lets DefaultTinkerResultService handle it; a null
 * result is logged as an error instead.
 */
package com.alvenex.gangrong.tinker;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * 补丁合成结果的服务 (需要在清单里声明为 service). 记录结果后按 Tinker 默认方式处理.
 */
public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    @Override
    public void onPatchResult(PatchResult result) {
        // Returning here means the parent's handling never runs for a null result.
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());
        super.onPatchResult(result);
    }
}
