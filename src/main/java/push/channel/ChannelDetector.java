/*
 * Chooses the push channel for the current device. detect maps the seven channels by getName,
 * reads the manufacturer (or brand) and asks getPriorityChannels for an ordered list of names. It
 * then returns the first named channel whose isAvailable is true. If none in that list qualifies,
 * it scans all seven in declaration order and returns the first available one, or null. Any
 * Throwable from isAvailable counts as unavailable.
 */
package push.channel;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nChannelDetector.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ChannelDetector.kt\ncom/example/app/push/channels/ChannelDetector\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,66:1\n1208#2,2:67\n1236#2,4:69\n1#3:73\n*S KotlinDebug\n*F\n+ 1 ChannelDetector.kt\ncom/example/app/push/channels/ChannelDetector\n*L\n46#1:67,2\n46#1:69,4\n*E\n")
public final class ChannelDetector {
    @NotNull
    public static final String TAG = "ChannelDetector";

    @NotNull
    public static final ChannelDetector INSTANCE = new ChannelDetector();

    /**
     * Declaration order here is the fallback order in detect, and a priority name that matches no
     * getName result is skipped.
     */
    @NotNull
    public static final List<PushChannel> channels = CollectionsKt.listOf(
            XiaomiPushChannel.INSTANCE,
            HuaweiChannel.INSTANCE,
            HonorChannel.INSTANCE,
            OppoPushChannel.INSTANCE,
            VivoPushChannel.INSTANCE,
            MeizuPushChannel.INSTANCE,
            FcmChannel.INSTANCE
    );

    private ChannelDetector() {
    }

    @Nullable
    public final PushChannel detect(@NotNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // A sizing hint only: the capacity is at least 16, so the seven entries fit without a
        // resize.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(channels, 10)), 16);
        Map<String, PushChannel> map = new LinkedHashMap<>(capacity);
        Iterator<PushChannel> channelIterator = channels.iterator();

        while (channelIterator.hasNext()) {
            PushChannel element = channelIterator.next();
            String key = element.getName();
            // Channels that share a name would leave only the last one in the map.
            map.put(key, element);
        }

        String buildValue = Build.MANUFACTURER;
        // Falls back to Build.BRAND when MANUFACTURER is null. An empty but non-null manufacturer
        // is retried below: MANUFACTURER "" with BRAND "Redmi" gives "Redmi".
        String brand = buildValue != null ? buildValue : (Build.BRAND != null ? Build.BRAND : "");
        if (brand.length() == 0) {
            buildValue = Build.BRAND;
            brand = buildValue != null ? buildValue : "";
        }

        List<String> order = this.getPriorityChannels(brand);
        Log.i(TAG, "brand=" + brand + " priority=" + order);
        Iterator<String> orderIterator = order.iterator();

        // The outer while(true) loops run their bodies once, and every path ends in a return.
        while (true) {
            while (orderIterator.hasNext()) {
                String name = orderIterator.next();
                PushChannel channel = map.get(name);
                if (channel != null) {
                    boolean avail;
                    try {
                        // Errors as well as exceptions are caught, so one failing channel cannot
                        // stop detection.
                        avail = channel.isAvailable(ctx);
                    } catch (Throwable e) {
                        Log.w(TAG, name + ".isAvailable threw", e);
                        avail = false;
                    }

                    Log.i(TAG, "  " + name + ".isAvailable=" + avail);
                    if (avail) {
                        return channel;
                    }
                }
            }

            // 按优先级都不可用时，按默认顺序找第一个可用通道
            Iterator<PushChannel> fallbackIterator = channels.iterator();

            while (true) {
                // Channels already checked in the priority pass are checked again here, so
                // isAvailable may run twice for one channel; failures in this pass are not logged.
                while (fallbackIterator.hasNext()) {
                    PushChannel ch = fallbackIterator.next();

                    boolean available;
                    try {
                        available = ch.isAvailable(ctx);
                    } catch (Throwable e) {
                        available = false;
                    }

                    if (available) {
                        return ch;
                    }
                }

                // Null when no channel is available, so callers must handle a missing channel.
                return null;
            }
        }
    }

    /**
     * Matches substrings of the lowercased brand in this order: xiaomi/redmi/poco, huawei, honor,
     * oppo/realme/oneplus, vivo/iqoo, meizu, samsung/google/pixel. The first match picks the list.
     * For example, "HONOR" becomes "honor", misses huawei and yields [honor, huawei, fcm].
     * "motorola" matches nothing and gets fcm followed by the six vendor channels.
     */
    public final List<String> getPriorityChannels(String brand) {
        // Locale.ROOT keeps lowercasing independent of the device language, so under a Turkish
        // locale "I" still becomes "i".
        String brandLower = brand.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(brandLower, "toLowerCase(...)");
        if (!StringsKt.contains(brandLower, "xiaomi", false) && !StringsKt.contains(brandLower, "redmi", false) && !StringsKt.contains(brandLower, "poco", false)) {
            if (StringsKt.contains(brandLower, "huawei", false)) {
                return CollectionsKt.listOf("huawei", "fcm");
            } else if (StringsKt.contains(brandLower, "honor", false)) {
                return CollectionsKt.listOf("honor", "huawei", "fcm");
            } else if (!StringsKt.contains(brandLower, "oppo", false) && !StringsKt.contains(brandLower, "realme", false) && !StringsKt.contains(brandLower, "oneplus", false)) {
                if (!StringsKt.contains(brandLower, "vivo", false) && !StringsKt.contains(brandLower, "iqoo", false)) {
                    if (StringsKt.contains(brandLower, "meizu", false)) {
                        return CollectionsKt.listOf("meizu", "fcm");
                    } else {
                        // Samsung, Google and Pixel devices get only fcm.
                        return !StringsKt.contains(brandLower, "samsung", false) && !StringsKt.contains(brandLower, "google", false) && !StringsKt.contains(brandLower, "pixel", false) ? CollectionsKt.listOf("fcm", "xiaomi", "huawei", "honor", "oppo", "vivo", "meizu") : CollectionsKt.listOf("fcm");
                    }
                } else {
                    return CollectionsKt.listOf("vivo", "fcm");
                }
            } else {
                return CollectionsKt.listOf("oppo", "fcm");
            }
        } else {
            return CollectionsKt.listOf("xiaomi", "fcm");
        }
    }
}
