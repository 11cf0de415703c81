/*
 * Passes the context to DefaultPatchListener and adds nothing, so incoming patches get only the
 * default checks.
 */
package com.alvenex.gangrong.tinker;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * 收到新补丁时的检查, 沿用 Tinker 默认的检查.
 */
public class SamplePatchListener extends DefaultPatchListener {

    public SamplePatchListener(Context context) {
        super(context);
    }
}
