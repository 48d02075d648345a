package push.channel;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import ip.u_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import np.p0_2;

import ts.l_2;
import ts.m_2;

import zn.g0_2;
import zn.h0_2;
import zn.i0_2;
import zn.m1_2;

import zo.m0_2;
import zo.s1_2;

@s1_2("SMAP\nChannelDetector.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ChannelDetector.kt\ncom/example/app/push/channels/ChannelDetector\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,66:1\n1208#2,2:67\n1236#2,4:69\n1#3:73\n*S KotlinDebug\n*F\n+ 1 ChannelDetector.kt\ncom/example/app/push/channels/ChannelDetector\n*L\n46#1:67,2\n46#1:69,4\n*E\n")
public final class ChannelDetector {
    @l_2
    public static final String TAG = "ChannelDetector";

    @l_2
    public static final ChannelDetector INSTANCE = new ChannelDetector();

    /**
     * Declaration order is the fallback order used by detect.
     */
    @l_2
    public static final List<PushChannel> channels = h0_2.Q(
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

    @m_2
    public final PushChannel detect(@l_2 Context ctx) {
        m0_2.p(ctx, "ctx");
        int capacity = u_2.u(m1_2.j(i0_2.d0(channels, 10)), 16);
        // Channels are keyed by getName. If two share a name, the later one wins.
        Map<String, PushChannel> map = new LinkedHashMap<>(capacity);
        Iterator<PushChannel> channelIterator = channels.iterator();

        while (channelIterator.hasNext()) {
            PushChannel element = channelIterator.next();
            String key = element.getName();
            map.put(key, element);
        }

        String buildValue = Build.MANUFACTURER;
        // MANUFACTURER is used first. If it is null or empty, BRAND is used, and "" when both are
        // missing. Example: MANUFACTURER "" and BRAND "Redmi" gives "Redmi".
        String brand = buildValue != null ? buildValue : (Build.BRAND != null ? Build.BRAND : "");
        if (brand.length() == 0) {
            buildValue = Build.BRAND;
            brand = buildValue != null ? buildValue : "";
        }

        List<String> order = this.getPriorityChannels(brand);
        Log.i("ChannelDetector", "brand=" + brand + " priority=" + order);
        Iterator<String> orderIterator = order.iterator();

        while (true) {
            while (orderIterator.hasNext()) {
                String name = orderIterator.next();
                // Priority names with no matching channel are skipped.
                PushChannel channel = map.get(name);
                if (channel != null) {
                    boolean avail;
                    try {
                        avail = channel.isAvailable(ctx);
                    } catch (Throwable e) {
                        Log.w("ChannelDetector", name + ".isAvailable threw", e);
                        avail = false;
                    }

                    Log.i("ChannelDetector", "  " + name + ".isAvailable=" + avail);
                    if (avail) {
                        return channel;
                    }
                }
            }

            // 按优先级都不可用时，按默认顺序找第一个可用通道
            Iterator<PushChannel> fallbackIterator = channels.iterator();

            while (true) {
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

                return null;
            }
        }
    }

    /**
     * Lowercasing with Locale.ROOT keeps matching independent of the device locale. Checks run top
     * to bottom, and the first matching keyword decides the list.
     */
    public final List<String> getPriorityChannels(String brand) {
        String brandLower = brand.toLowerCase(Locale.ROOT);
        m0_2.o(brandLower, "toLowerCase(...)");
        if (!p0_2.n3(brandLower, "xiaomi", false, 2, null) && !p0_2.n3(brandLower, "redmi", false, 2, null) && !p0_2.n3(brandLower, "poco", false, 2, null)) {
            if (p0_2.n3(brandLower, "huawei", false, 2, null)) {
                return h0_2.Q("huawei", "fcm");
            } else if (p0_2.n3(brandLower, "honor", false, 2, null)) {
                // Honor devices try honor, then huawei, then fcm.
                return h0_2.Q("honor", "huawei", "fcm");
            } else if (!p0_2.n3(brandLower, "oppo", false, 2, null) && !p0_2.n3(brandLower, "realme", false, 2, null) && !p0_2.n3(brandLower, "oneplus", false, 2, null)) {
                if (!p0_2.n3(brandLower, "vivo", false, 2, null) && !p0_2.n3(brandLower, "iqoo", false, 2, null)) {
                    if (p0_2.n3(brandLower, "meizu", false, 2, null)) {
                        return h0_2.Q("meizu", "fcm");
                    } else {
                        // Samsung, Google and Pixel devices get fcm only. Any other brand tries
                        // fcm first, then every other channel.
                        return !p0_2.n3(brandLower, "samsung", false, 2, null) && !p0_2.n3(brandLower, "google", false, 2, null) && !p0_2.n3(brandLower, "pixel", false, 2, null) ? h0_2.Q("fcm", "xiaomi", "huawei", "honor", "oppo", "vivo", "meizu") : g0_2.l("fcm");
                    }
                } else {
                    return h0_2.Q("vivo", "fcm");
                }
            } else {
                return h0_2.Q("oppo", "fcm");
            }
        } else {
            return h0_2.Q("xiaomi", "fcm");
        }
    }
}
