/*
 * Driver login callbacks: JSON on success, and int code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface DriverLoginView {
        void driverLoginSuccess(String json);
        void driverLoginFail(int code, String message);
}
