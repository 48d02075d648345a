/*
 * Connects Dart to the native push layer over one MethodChannel. On attach it keeps the
 * application context and hands the channel to PushBus, which makes native push events flow back
 * to Dart. Incoming calls are answered from PushManager, PushBus, VendorPermissions or the Build
 * constants. Calls it does not recognise are answered as not implemented.
 */
package push;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Single MethodChannel between Dart and the native layer.
 */
public final class PushPlugin implements FlutterPlugin, MethodCallHandler {

    @NotNull public static final String CHANNEL_NAME =
            "com.norvorix.starschedule/push";

    public MethodChannel channel;
    public Context       appContext;

    @Override
    public void onAttachedToEngine(@NotNull FlutterPlugin.FlutterPluginBinding binding) {
        appContext = binding.getApplicationContext();
        channel    = new MethodChannel(binding.getBinaryMessenger(), CHANNEL_NAME);
        channel.setMethodCallHandler(this);
        // Handing the channel to the bus is what lets asynchronous push events reach this engine.
        PushBus.INSTANCE.setChannel(channel);
    }

    @Override
    public void onDetachedFromEngine(@NotNull FlutterPlugin.FlutterPluginBinding binding) {
        // The bus is cleared first, so events posted from now on are dropped instead of sent to a
        // detached engine.
        PushBus.INSTANCE.setChannel(null);
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NotNull MethodCall call, @NotNull Result result) {
        if (call.method == null) { result.notImplemented(); return; }
        switch (call.method) {
            case "register":
                // Replies with the chosen channel name or null; whether registration actually
                // succeeded arrives later as an onRegister call.
                result.success(PushManager.INSTANCE.register(appContext));
                break;
            case "unregister":
                try {
                    PushManager.INSTANCE.unregister(appContext);
                } catch (Throwable t) {
                    // String.valueOf turns a missing exception message into the text "null".
                    result.error("unregister_failed", String.valueOf(t.getMessage()), null);
                    return;
                }
                result.success(null);
                break;
            case "getRegId":
                result.success(PushBus.INSTANCE.getRegId());
                break;
            case "getVendor":
                String v = PushBus.INSTANCE.getVendor();
                // Before any successful registration, falls back to the detected channel's name,
                // which is still null if register was never called.
                result.success(v != null ? v : PushManager.INSTANCE.getChannelName());
                break;
            case "getVendorPermissionInfo": {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("vendor", VendorPermissions.INSTANCE.getVendor());
                info.put("hasAutoStart", VendorPermissions.INSTANCE.hasAutoStart());
                result.success(info);
                break;
            }
            case "openVendorPermissionSettings": {
                String kind = call.argument("kind");
                // A missing argument becomes "", which falls to the default branch and is reported
                // as "unknown kind: ".
                if (kind == null) kind = "";
                VendorPermissions.Kind k;
                switch (kind) {
                    case "battery":          k = VendorPermissions.Kind.BATTERY; break;
                    case "auto_start":       k = VendorPermissions.Kind.AUTO_START; break;
                    case "protected_apps":   k = VendorPermissions.Kind.PROTECTED_APPS; break;
                    case "notification":     k = VendorPermissions.Kind.NOTIFICATION; break;
                    default:
                        result.error("invalid_kind", "unknown kind: " + kind, null);
                        return;
                }
                result.success(VendorPermissions.INSTANCE.openSettings(appContext, k));
                break;
            }
            case "getDeviceInfo": {
                // Falls back from manufacturer to brand and then to "", so the reply never carries
                // a null brand.
                String brand = android.os.Build.MANUFACTURER;
                if (brand == null) brand = android.os.Build.BRAND;
                if (brand == null) brand = "";
                String osVersion = android.os.Build.VERSION.RELEASE;
                if (osVersion == null) osVersion = "";
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("brand", brand);
                info.put("osVersion", osVersion);
                result.success(info);
                break;
            }
            default:
                // Any unrecognised method name ends up here.
                result.notImplemented();
        }
    }
}
