/*
 * Listener with start, integer progress update, success and error callbacks.
 */
package com.alvenex.gangrong.interfaces;

public interface UpdateProgressListener {
    void start();

    void update(int progress);

    void success();
    void error();
}
