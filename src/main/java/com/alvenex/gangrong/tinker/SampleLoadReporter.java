/*
 * Passes the context to DefaultLoadReporter and adds no behaviour, so patch loads are reported the
 * default way.
 */
package com.alvenex.gangrong.tinker;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * 补丁加载的上报, 沿用 Tinker 默认的处理.
 */
public class SampleLoadReporter extends DefaultLoadReporter {

    public SampleLoadReporter(Context context) {
        super(context);
    }
}
