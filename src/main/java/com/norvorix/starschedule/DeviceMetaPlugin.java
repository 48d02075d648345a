package com.norvorix.starschedule;

import android.os.Build;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;

/** Answers Dart's questions about the device: its make and its OS. */
public final class DeviceMetaPlugin implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL_NAME = "starschedule/device_meta";

    public static final DeviceMetaPlugin registrar = new DeviceMetaPlugin();

    public final void registerChannel(BinaryMessenger messenger) {
        new MethodChannel(messenger, CHANNEL_NAME).setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"getDeviceMeta".equals(call.method)) {
            result.notImplemented();
            return;
        }
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("manufacturer", Build.MANUFACTURER);
        meta.put("brand", Build.BRAND);
        meta.put("model", Build.MODEL);
        meta.put("osVersion", Build.VERSION.RELEASE);
        meta.put("sdkInt", Build.VERSION.SDK_INT);
        result.success(meta);
    }
}
