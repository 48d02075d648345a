package app.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nScheduleWidgetRenderers.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetRenderers.kt\ncom/norvorix/starschedule/ScheduleWidgetRenderersKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,529:1\n1#2:530\n3919#3:531\n4434#3,2:532\n1869#4,2:534\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetRenderers.kt\ncom/norvorix/starschedule/ScheduleWidgetRenderersKt\n*L\n448#1:531\n448#1:532,2\n450#1:534,2\n*E\n")
public final class ScheduleWidgetRenderersKt {

    /**
     * Tapping the widget background opens the main activity. CLEAR_TOP brings up an existing
     * instance instead of stacking a new one. Request code 1001 and the immutable flag give one
     * shared click intent.
     */
    public static final void setOpenAppClick(@NotNull Context context, @NotNull RemoteViews views) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(views, "views");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        views.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    @NotNull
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
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Any exception from parsing, for example on empty or malformed text, yields the fallback
     * #7AA7FF instead of propagating.
     */
    public static final int parseColorOrDefault(@NotNull String colorHex) {
        Object result;
        try {
            result = Integer.valueOf(Color.parseColor(colorHex));
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        Object color = Integer.valueOf(Color.parseColor("#7AA7FF"));
        if (!(result instanceof Result.Failure)) {
            color = result;
        }
        return ((Number) color).intValue();
    }

    public static final int withAlpha(int color, int alpha) {
        // Keeps the RGB channels and bounds alpha to 0..255, so 300 becomes 255 and -5 becomes 0.
        return Color.argb(RangesKt.coerceIn(alpha, 0, 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static final int dimColor(int color) {
        // Scales each channel to 55 percent, truncating, so 200 becomes 110. The result is always
        // fully opaque, whatever the input alpha.
        return Color.rgb(RangesKt.coerceIn((int) (Color.red(color) * 0.55f), 0, 255), RangesKt.coerceIn((int) (Color.green(color) * 0.55f), 0, 255), RangesKt.coerceIn((int) (Color.blue(color) * 0.55f), 0, 255));
    }

    /**
     * Drops trailing characters until the text fits, with no ellipsis. This can measure up to one
     * prefix per character. If even the first character is too wide, the result is empty.
     */
    @NotNull
    public static final String truncateToWidth(@NotNull String text, @NotNull Paint paint, float maxWidth) {
        if (paint.measureText(text) <= maxWidth) {
            return text;
        }
        for (int length = text.length(); length > 0; length--) {
            String prefix = text.substring(0, length);
            Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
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
    @Nullable
    public static final Uri saveGridBitmap(@NotNull Context context, @NotNull Bitmap bitmap, int widgetId, @NotNull String tag) {
        Object result;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(tag, "tag");
        try {
            File dir = new File(context.getCacheDir(), "widget_grids");
            dir.mkdirs();
            File file = new File(dir, "grid_" + tag + "_" + widgetId + "_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(stream, throwable);
                throw throwable;
            }
            // The stream is closed on both the failure path and the success path.
            CloseableKt.closeFinally(stream, null);
            // Remove older images of the same widget and tag.
            File[] files = dir.listFiles();
            if (files != null) {
                ArrayList<File> staleFiles = new ArrayList<>();
                for (File candidate : files) {
                    String name = candidate.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // The trailing underscore in the prefix keeps widget 1's prefix "grid_t_1_"
                    // from matching widget 12's files. The file just written is excluded.
                    if (StringsKt.startsWith(name, "grid_" + tag + "_" + widgetId + "_", false) && !Intrinsics.areEqual(candidate.getName(), file.getName())) {
                        staleFiles.add(candidate);
                    }
                }
                for (File staleFile : staleFiles) {
                    try {
                        // A failed delete is ignored, so cleanup never costs the new image.
                        staleFile.delete();
                    } catch (Throwable throwable) {
                    }
                }
            }
            // The authority must match the FileProvider authority declared for this app, or this
            // call throws and the method returns null.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Let every home-screen app read the image.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            Intrinsics.checkNotNullExpressionValue(homeIntent, "addCategory(...)");
            // Read-only access; without this grant a launcher cannot open the URI.
            List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            Intrinsics.checkNotNullExpressionValue(launchers, "queryIntentActivities(...)");
            for (ResolveInfo resolveInfo : launchers) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            result = uri;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        return (Uri) result;
    }
}
