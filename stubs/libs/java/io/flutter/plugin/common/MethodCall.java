/*
 * Stand-in for the Flutter v1 embedding (io.flutter, not served by any registry): one method call
 * on a MethodChannel.
 */
package io.flutter.plugin.common;

public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
