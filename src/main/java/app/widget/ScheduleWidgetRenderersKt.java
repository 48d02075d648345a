package app.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.norvorix.starschedule.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import np.k0_2;

import so.b_2;

import xn.h1_2;
import xn.i1_2;

import ip.u_2;

import zo.m0_2;
import zo.s1_2;

@s1_2("SMAP\nScheduleWidgetRenderers.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetRenderers.kt\ncom/norvorix/starschedule/ScheduleWidgetRenderersKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,529:1\n1#2:530\n3919#3:531\n4434#3,2:532\n1869#4,2:534\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetRenderers.kt\ncom/norvorix/starschedule/ScheduleWidgetRenderersKt\n*L\n448#1:531\n448#1:532,2\n450#1:534,2\n*E\n")
public final class ScheduleWidgetRenderersKt {

    /**
     * Tapping the widget background opens the main activity. CLEAR_TOP brings up an existing
     * instance instead of stacking a new one. Request code 1001 and the immutable flag give one
     * shared click intent.
     */
    public static final void setOpenAppClick(@ts.l_2 Context context, @ts.l_2 RemoteViews views) {
        m0_2.p(context, "context");
        m0_2.p(views, "views");
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(335544320);
        views.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, 1001, intent, 201326592));
    }

    @ts.l_2
    public static final String weekdayLabel(int dayOfWeek) {
        // 1 is Monday and 7 is Sunday. This is not Calendar's DAY_OF_WEEK, where 1 is Sunday. Any
        // other value yields an empty label.
        switch (dayOfWeek) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 7:
                return "周日";
            default:
                return "";
        }
    }

    public static final boolean isSameDay(long firstMillis, long secondMillis) {
        // Uses the default time zone. Two instants near midnight can therefore count as different
        // days on devices in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstMillis);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(secondMillis);
        // Same YEAR and DAY_OF_YEAR
        return calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6);
    }

    /**
     * Any exception from parsing, for example on empty or malformed text, yields the fallback
     * #7AA7FF instead of propagating.
     */
    public static final int parseColorOrDefault(@ts.l_2 String colorHex) {
        Object result;
        try {
            h1_2.a_2 companion = h1_2.b;
            result = h1_2.b(Integer.valueOf(Color.parseColor(colorHex)));
        } catch (Throwable throwable) {
            h1_2.a_2 companion2 = h1_2.b;
            result = h1_2.b(i1_2.a(throwable));
        }
        Object color = Integer.valueOf(Color.parseColor("#7AA7FF"));
        if (!h1_2.i(result)) {
            color = result;
        }
        return ((Number) color).intValue();
    }

    public static final int withAlpha(int color, int alpha) {
        // Keeps the RGB channels and bounds alpha to 0..255, so 300 becomes 255 and -5 becomes 0.
        return Color.argb(u_2.I(alpha, 0, 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static final int dimColor(int color) {
        // Scales each channel to 55 percent, truncating, so 200 becomes 110. The result is always
        // fully opaque, whatever the input alpha.
        return Color.rgb(u_2.I((int) (Color.red(color) * 0.55f), 0, 255), u_2.I((int) (Color.green(color) * 0.55f), 0, 255), u_2.I((int) (Color.blue(color) * 0.55f), 0, 255));
    }

    /**
     * Drops trailing characters until the text fits, with no ellipsis. This can measure up to one
     * prefix per character. If even the first character is too wide, the result is empty.
     */
    @ts.l_2
    public static final String truncateToWidth(@ts.l_2 String text, @ts.l_2 Paint paint, float maxWidth) {
        if (paint.measureText(text) <= maxWidth) {
            return text;
        }
        for (int length = text.length(); length > 0; length--) {
            String prefix = text.substring(0, length);
            m0_2.o(prefix, "substring(...)");
            if (paint.measureText(prefix) <= maxWidth) {
                return prefix;
            }
        }
        return "";
    }

    /**
     * Writes the bitmap as a PNG under the cache directory and returns a content URI for it, or
     * null if any step throws. The timestamp gives each render a new file name and so a new URI.
     */
    @ts.m_2
    public static final Uri saveGridBitmap(@ts.l_2 Context context, @ts.l_2 Bitmap bitmap, int widgetId, @ts.l_2 String tag) {
        Object result;
        m0_2.p(context, "context");
        m0_2.p(bitmap, "bitmap");
        m0_2.p(tag, "tag");
        try {
            h1_2.a_2 companion = h1_2.b;
            File dir = new File(context.getCacheDir(), "widget_grids");
            dir.mkdirs();
            File file = new File(dir, "grid_" + tag + "_" + widgetId + "_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            } catch (Throwable throwable) {
                b_2.a(stream, throwable);
                throw throwable;
            }
            // The stream is closed on both the failure path and the success path.
            b_2.a(stream, null);
            // Remove older images of the same widget and tag.
            File[] files = dir.listFiles();
            if (files != null) {
                ArrayList<File> staleFiles = new ArrayList<>();
                for (File candidate : files) {
                    String name = candidate.getName();
                    m0_2.o(name, "getName(...)");
                    // The trailing underscore in the prefix keeps widget 1's prefix "grid_t_1_"
                    // from matching widget 12's files. The file just written is excluded.
                    if (k0_2.J2(name, "grid_" + tag + "_" + widgetId + "_", false, 2, null) && !m0_2.g(candidate.getName(), file.getName())) {
                        staleFiles.add(candidate);
                    }
                }
                for (File staleFile : staleFiles) {
                    try {
                        h1_2.a_2 companion2 = h1_2.b;
                        // A failed delete is ignored, so cleanup never costs the new image.
                        h1_2.b(Boolean.valueOf(staleFile.delete()));
                    } catch (Throwable throwable) {
                        h1_2.a_2 companion3 = h1_2.b;
                        h1_2.b(i1_2.a(throwable));
                    }
                }
            }
            // The authority must match the FileProvider authority declared for this app, or this
            // call throws and the method returns null.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Let every home-screen app read the image.
            Intent homeIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
            m0_2.o(homeIntent, "addCategory(...)");
            // 65536 is MATCH_DEFAULT_ONLY, and the 1 passed to grantUriPermission is read-only
            // access. Without this grant a launcher cannot open the URI.
            List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(homeIntent, 65536);
            m0_2.o(launchers, "queryIntentActivities(...)");
            for (ResolveInfo resolveInfo : launchers) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 1);
            }
            result = h1_2.b(uri);
        } catch (Throwable throwable) {
            h1_2.a_2 companion4 = h1_2.b;
            result = h1_2.b(i1_2.a(throwable));
        }
        if (h1_2.i(result)) {
            result = null;
        }
        return (Uri) result;
    }
}
