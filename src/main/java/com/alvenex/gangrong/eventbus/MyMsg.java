/*
 * Mutable message carrying an int what, set at construction or later, and an int progress that
 * stays zero until setProgress is called.
 */
package com.alvenex.gangrong.eventbus;

public class MyMsg {
    private int what;

    public void setWhat(int what) {
        this.what = what;
    }

    public MyMsg(int what) {

        this.what = what;
    }

    public int getWhat() {
        return what;
    }

    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
