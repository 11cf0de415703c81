/*
 * Stand-in for yzq zxinglibrary (com.github.yuzhiqiang1993:zxing, not served by any registry):
 * the scanner options passed to CaptureActivity under the "zxingConfig" extra.
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean isPlayBeep = true;
    private boolean isShake = true;

    public boolean isPlayBeep() {
        return isPlayBeep;
    }

    /** Beep when a code is read. */
    public void setPlayBeep(boolean playBeep) {
        isPlayBeep = playBeep;
    }

    public boolean isShake() {
        return isShake;
    }

    /** Vibrate when a code is read. */
    public void setShake(boolean shake) {
        isShake = shake;
    }
}
