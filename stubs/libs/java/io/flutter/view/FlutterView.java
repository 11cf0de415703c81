/*
 * Stand-in for the Flutter v1 embedding (io.flutter, not served by any registry): the view that
 * would show the Flutter UI, and the engine's message channel. No Dart code runs here: the view
 * shows its initial route; calls "from Dart" are made with callFromDart() and go to the handler
 * registered for the channel (or answer notImplemented); calls the app sends to Dart are recorded
 * (getSentCalls) and, as no Dart handler answers them, their Result gets notImplemented().
 */
package io.flutter.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterView extends FrameLayout implements BinaryMessenger {

    /** A call the app sent to the Dart side. */
    public static final class SentCall {
        public final String channel;
        public final MethodCall call;

        SentCall(String channel, MethodCall call) {
            this.channel = channel;
            this.call = call;
        }
    }

    private final String initialRoute;
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<SentCall> sentCalls = new ArrayList<>();

    public FlutterView(Context context, String initialRoute) {
        super(context);
        this.initialRoute = initialRoute;
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("Flutter: " + initialRoute);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, final MethodChannel.Result result) {
        sentCalls.add(new SentCall(channel, call));
        if (result != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    result.notImplemented();
                }
            });
        }
    }

    /** The calls the app has sent to the Dart side, oldest first. */
    public List<SentCall> getSentCalls() {
        return new ArrayList<>(sentCalls);
    }

    /** A call from the Dart side: handed to the channel's handler, or answered notImplemented. */
    public void callFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        handler.onMethodCall(new MethodCall(method, arguments), result);
    }

    /** Drops the channel handlers (the activity that showed the view is gone). */
    public void destroy() {
        handlers.clear();
    }
}
