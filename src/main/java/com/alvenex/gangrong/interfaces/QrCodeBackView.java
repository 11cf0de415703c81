/*
 * Reports a QR code outcome: a data string, or a return code and message.
 */
package com.alvenex.gangrong.interfaces;

public interface QrCodeBackView {
      void onQrCodeSuccess(String data);
      void onQrCodeFail(int ret, String msg);
}
