/*
 * Sorts the device into a vendor group from Build.MANUFACTURER and Build.BRAND. detectVendor
 * lower-cases both values, then asks containsAny whether either one equals a name in each fixed
 * list. The lists are tested in a fixed order, and the first group that matches is returned, or
 * OTHER when none does.
 */
package app.widget;

import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nWidgetVendor.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WidgetVendor.kt\ncom/norvorix/starschedule/WidgetVendorDetector\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,60:1\n1761#2,3:61\n*S KotlinDebug\n*F\n+ 1 WidgetVendor.kt\ncom/norvorix/starschedule/WidgetVendorDetector\n*L\n58#1:61,3\n*E\n"})
public final class WidgetVendorDetector {

    @NotNull
    public static final WidgetVendorDetector INSTANCE = new WidgetVendorDetector();

    // True when any token equals any marker.
    public final boolean containsAny(List<String> tokens, List<String> markers) {
        // Nested loops compare every token with every marker using exact equality, not substring,
        // so a brand of "abc phone" does not match a marker "abc".
        if (tokens.isEmpty()) {
            return false;
        }
        Iterator<String> tokenIterator = tokens.iterator();
        while (tokenIterator.hasNext()) {
            String token = tokenIterator.next();
            if (markers.isEmpty()) {
                continue;
            }
            Iterator<String> markerIterator = markers.iterator();
            while (markerIterator.hasNext()) {
                if (Intrinsics.areEqual(token, markerIterator.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    // Detects the device vendor from the lower-cased manufacturer and brand.
    @NotNull
    public final WidgetVendor detectVendor() {
        // Locale.ROOT keeps the lower-casing independent of the user's locale, where rules such as
        // the Turkish dotless i could change letters and break the exact comparison.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(manufacturer, "toLowerCase(...)");
        Intrinsics.checkNotNullExpressionValue(Build.BRAND, "BRAND");
        String brand = Build.BRAND.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(brand, "toLowerCase(...)");
        // Both tokens go through every list, so the manufacturer or the brand alone can select a
        // group.
        List<String> tokens = CollectionsKt.listOf(manufacturer, brand);
        // List order sets priority: when the manufacturer matches one group and the brand another,
        // the group tested earlier wins.
        if (containsAny(tokens, CollectionsKt.listOf("xiaomi", "redmi", "poco", "blackshark"))) {
            return WidgetVendor.XIAOMI;
        }
        if (containsAny(tokens, CollectionsKt.listOf("vivo", "iqoo"))) {
            return WidgetVendor.VIVO;
        }
        if (containsAny(tokens, CollectionsKt.listOf("oppo", "oneplus", "realme"))) {
            return WidgetVendor.OPPO;
        }
        return containsAny(tokens, CollectionsKt.listOf("honor")) ? WidgetVendor.HONOR : containsAny(tokens, CollectionsKt.listOf("huawei")) ? WidgetVendor.HUAWEI : containsAny(tokens, CollectionsKt.listOf("meizu")) ? WidgetVendor.MEIZU : WidgetVendor.OTHER;
    }
}
