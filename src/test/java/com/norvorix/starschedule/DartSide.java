package com.norvorix.starschedule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the Dart side in tests: starts MainActivity as the app does and calls its channels. */
public final class DartSide {
    public static final String WIDGETS = "starschedule/widget_bridge";
    public static final String PUSH = "com.norvorix.starschedule/push";

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final BinaryMessenger messenger;

    private DartSide(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    public static DartSide start() {
        return new DartSide(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** Sends a call, runs what it posted to the main thread, and answers what the app answered. */
    public Answer call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        messenger.send(channel, new MethodCall(method, arguments), answer);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    /** The arguments of each call the app sent to Dart on channel under method, in order. */
    public List<Object> sent(String channel, String method) {
        List<Object> found = new ArrayList<>();
        for (Map.Entry<String, MethodCall> sent : messenger.sentToDart) {
            if (sent.getKey().equals(channel) && sent.getValue().method.equals(method)) {
                found.add(sent.getValue().arguments);
            }
        }
        return found;
    }

    public static final class Answer implements MethodChannel.Result {
        public Object value;
        public String errorCode;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            errorCode = code;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }
}
