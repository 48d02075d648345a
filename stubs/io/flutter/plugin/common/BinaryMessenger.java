package io.flutter.plugin.common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Flutter's BinaryMessenger, the link between the app's channels and Dart. It routes
 * calls by channel name; the Dart side (the start command, tests) sends calls with send and reads
 * what the app sent it in sentToDart, as "channel" and call.
 */
public final class BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    public final List<Map.Entry<String, MethodCall>> sentToDart = new CopyOnWriteArrayList<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    void toDart(String channel, MethodCall call) {
        sentToDart.add(Map.entry(channel, call));
    }

    /** A call from Dart: a channel with no handler answers not-implemented, as a missing plugin. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
