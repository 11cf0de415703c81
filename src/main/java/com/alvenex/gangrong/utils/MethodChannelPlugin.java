/*
 * Two-way bridge on a Flutter method channel named "MethodChannelPlugin". registerWith must be
 * called first; it creates the channel and installs the plugin as its handler. Calls from Dart are
 * forwarded to the hosting FlutterBaseView activity, and the invokeMethod overloads send calls
 * back to Dart.
 */
package com.alvenex.gangrong.utils;

import android.app.Activity;

import com.alvenex.gangrong.ui.activity.FlutterBaseView;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.util.ArrayList;

public class MethodChannelPlugin implements MethodChannel.MethodCallHandler {

    private Activity activity;
    private MethodChannel channel;

    public static MethodChannelPlugin registerWith(FlutterView flutterView) {
        MethodChannel channel = new MethodChannel(flutterView, "MethodChannelPlugin");
        // The view's context is cast to Activity, and each handled call later casts it to
        // FlutterBaseView.
        MethodChannelPlugin plugin = new MethodChannelPlugin((Activity)flutterView.getContext(), channel);
        channel.setMethodCallHandler(plugin);
        return plugin;
    }

    private MethodChannelPlugin(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    public void invokeMethod(String method, Object o) {
        channel.invokeMethod(method, o);
    }

    public void invokeMethod(String method, Object o, MethodChannel.Result result) {
        channel.invokeMethod(method, o, result);
    }


    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        switch (methodCall.method) {
            case "close":
                // Replies to Dart before showing native content, echoing the received arguments.
                result.success("MethodChannelPlugin收到：" + methodCall.arguments);
                ((FlutterBaseView)activity).showContent();
                break;
            case "pay":
                // Expects a list of three: a string, then two values whose strings must parse as
                // integers, or parseInt throws before a reply is sent.
                ArrayList args = (ArrayList) methodCall.arguments;
                ((FlutterBaseView)activity).goToPay(args.get(0).toString(), Integer.parseInt(args.get(1).toString()), Integer.parseInt(args.get(2).toString()));
                result.success(null);
                break;
            case "uploadImage":
                ((FlutterBaseView)activity).uploadImage(methodCall.arguments.toString());
                result.success(null);
                break;
            default:
                // Any other method name tells Dart the call is unsupported.
                result.notImplemented();
                break;
        }
    }
}
