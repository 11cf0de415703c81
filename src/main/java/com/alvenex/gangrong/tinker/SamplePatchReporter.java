/*
 * Passes the context to DefaultPatchReporter and adds nothing, so patch-merge events are reported
 * the default way.
 */
package com.alvenex.gangrong.tinker;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

/**
 * 补丁合成过程的上报, 沿用 Tinker 默认的处理.
 */
public class SamplePatchReporter extends DefaultPatchReporter {

    public SamplePatchReporter(Context context) {
        super(context);
    }
}
