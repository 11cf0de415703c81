/*
 * Unit-save callbacks: JSON on success, and int code with message on failure.
 */
package com.alvenex.gangrong.ui.view;

public interface AppointUnitSaveView {
    void onAppointUnitSaveSuccess(String json);

    void onUnitSaveFail(int code, String message);
}
