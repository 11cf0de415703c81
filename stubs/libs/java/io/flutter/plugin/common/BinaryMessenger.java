/*
 * Stand-in for the Flutter v1 embedding (io.flutter, not served by any registry): what carries a
 * MethodChannel's calls between the app and the Dart side (here: the FlutterView stand-in).
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Calls from the Dart side on this channel go to handler (null: none). */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the app to the Dart side on this channel; result (may be null) gets the reply. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
