/*
 * Renders the large weekly-grid widget: the header and seven weekday labels are set directly as
 * RemoteViews, while the course grid is drawn into a Bitmap by renderBitmap. update reads the
 * snapshot and sizes the bitmap from the widget's reported maximum size in dp, scaled by screen
 * density. It draws the bitmap, saves it through saveGridBitmap and points the image view at the
 * returned Uri. The bitmap is recycled once saved, so the view depends on the saved copy alone. An
 * empty weekly grid hides the image and shows the empty view instead.
 */
package com.norvorix.starschedule;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import app.widget.ScheduleWidgetRenderersKt;
import app.widget.ScheduleWidgetSnapshot;
import app.widget.ScheduleWidgetStorage;
import app.widget.WeeklyGridCourse;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 周历网格（大尺寸）渲染器。
 * 使用 Bitmap 动态绘制课程网格。
 */
@SourceDebugExtension({"SMAP\nScheduleWidgetRenderers.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetRenderers.kt\ncom/norvorix/starschedule/WeeklyGridLargeRenderer\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,529:1\n1878#2,3:530\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetRenderers.kt\ncom/norvorix/starschedule/WeeklyGridLargeRenderer\n*L\n288#1:530,3\n*E\n"})
public final class WeeklyGridLargeRenderer {
    // Shared instance; the renderer has no fields, so calls share no state.
    @NotNull
    public static final WeeklyGridLargeRenderer instance = new WeeklyGridLargeRenderer();

    // Draws on a new ARGB_8888 bitmap, which starts fully transparent: first a highlight over
    // today's column, then period numbers in a left label column, then one rounded block per
    // course. Sizes given in dp are multiplied by density, so the drawing scales with the screen.
    public final Bitmap renderBitmap(int width, int height, List<WeeklyGridCourse> courses, int totalPeriods, int todayWeekday, float density) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 左侧节次标签列的宽度
        float gridLeft = 18.0f * density;
        // Seven equal columns share the width left after the label column. Example: width 658 px
        // at density 2 gives gridLeft 36 and dayWidth (658 - 36) / 7 ≈ 88.9 px.
        float dayWidth = (width - gridLeft) / 7.0f;
        float gridHeight = height;
        // Rows split the full height evenly with no header band; 430 px and 8 periods give 53.75
        // px per period.
        float periodHeight = gridHeight / totalPeriods;
        // Only weekdays 1 to 7 are highlighted, and 0, the missing-snapshot default, draws no
        // column; weekday 1 maps to the first column after the labels.
        if (1 <= todayWeekday && todayWeekday < 8) {
            Paint todayPt = new Paint();
            todayPt.setColor(Color.parseColor("#0C5B5CF6"));
            todayPt.setStyle(Paint.Style.FILL);
            float todayLeft = gridLeft + (todayWeekday - 1) * dayWidth;
            canvas.drawRect(todayLeft, 0.0f, todayLeft + dayWidth, gridHeight, todayPt);
        }
        Paint labelPt = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPt.setColor(Color.parseColor("#9CA3AF"));
        float textSize = 9.0f * density;
        labelPt.setTextSize(textSize);
        labelPt.setTextAlign(Paint.Align.CENTER);
        labelPt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        if (1 <= totalPeriods) {
            int period = 1;
            while (true) {
                // py is the vertical center of the period's row; subtracting half of descent plus
                // ascent (ascent is negative) shifts the baseline so the digits are centered on
                // it. Example: with 53.75 px rows, period 2 is centered at 80.6 px.
                float py = (period - 1) * periodHeight + periodHeight / 2.0f;
                float baseline = py - (labelPt.descent() + labelPt.ascent()) / 2.0f;
                canvas.drawText(String.valueOf(period), gridLeft / 2.0f, baseline, labelPt);
                if (period == totalPeriods) {
                    break;
                }
                period++;
            }
        }
        Paint coursePt = new Paint(Paint.ANTI_ALIAS_FLAG);
        coursePt.setTextSize(textSize);
        coursePt.setTextAlign(Paint.Align.LEFT);
        coursePt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        float radius = 8.0f * density;
        float inset = 1.5f * density;
        float textPad = 6.0f * density;
        // Courses with a day index outside 1 to 7 are skipped; start period and span are used as
        // given.
        for (WeeklyGridCourse course : courses) {
            if (course.getDayIndex() >= 1 && course.getDayIndex() <= 7) {
                // Example: day 3, start period 2, span 2, dayWidth 88.9, periodHeight 53.75 and
                // gridLeft 36 give left 213.8, top 53.75 and bottom 161.25; a 3 px inset on each
                // side at density 2 then leaves a gap between neighbouring blocks.
                float left = (course.getDayIndex() - 1) * dayWidth + gridLeft;
                float top = (course.getStartPeriodIndex() - 1) * periodHeight;
                float bottom = top + course.getSpanLength() * periodHeight;
                float leftInset = left + inset;
                float topInset = top + inset;
                float rightInset = (left + dayWidth) - inset;
                float bottomInset = bottom - inset;
                RectF rect = new RectF(leftInset, topInset, rightInset, bottomInset);
                int colorInt = ScheduleWidgetRenderersKt.parseColorOrDefault(course.getColorHexCode());
                // The block is filled with the course color at alpha 46 through withAlpha, and a
                // full-color stripe 2.4 dp wide is drawn down its left edge.
                fillPaint.setColor(ScheduleWidgetRenderersKt.withAlpha(colorInt, 46));
                canvas.drawRoundRect(rect, radius, radius, fillPaint);
                Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                stripPaint.setColor(colorInt);
                stripPaint.setStyle(Paint.Style.FILL);
                float stripeW = 2.4f * density;
                RectF strip = new RectF(rect.left, rect.top, rect.left + stripeW, rect.bottom);
                canvas.drawRoundRect(strip, stripeW / 2.0f, stripeW / 2.0f, stripPaint);
                coursePt.setColor(ScheduleWidgetRenderersKt.dimColor(colorInt));
                // The text gets the block width minus the stripe and the whole pad, and starts
                // half a pad after the stripe, which leaves the other half on the right;
                // truncateToWidth fits the short label into that width.
                float maxTextW = (rect.width() - textPad) - stripeW;
                String truncated = ScheduleWidgetRenderersKt.truncateToWidth(course.getShortLabel(), coursePt, maxTextW);
                float tx = rect.left + stripeW + textPad / 2.0f;
                // Same vertical centering as the period labels, around the block's own center.
                float ty = rect.centerY() - (coursePt.descent() + coursePt.ascent()) / 2.0f;
                canvas.drawText(truncated, tx, ty, coursePt);
            }
        }
        return bitmap;
    }

    // Rebuilds the widget from a fresh RemoteViews: header, weekday label styles, then either the
    // grid image or the empty view.
    public final void update(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, int appWidgetId, @Nullable Bundle options) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetWeeklyGrid);
        ScheduleWidgetRenderersKt.setOpenAppClick(context, remoteViews);
        ScheduleWidgetSnapshot snapshot = ScheduleWidgetStorage.INSTANCE.loadSnapshot(context);
        int weekNumber = snapshot != null ? snapshot.readCurrentWeekNumber() : 0;
        int todayWeekday = snapshot != null ? snapshot.readTodayWeekday() : 0;
        // Without a snapshot the period count defaults to 8, but the grid list is then empty, so
        // no bitmap is drawn.
        int totalPeriods = snapshot != null ? snapshot.readTotalPeriods() : 8;
        List<WeeklyGridCourse> weeklyGrid = snapshot != null ? snapshot.readWeeklyGrid() : CollectionsKt.emptyList();
        String weekdayText = ScheduleWidgetRenderersKt.weekdayLabel(todayWeekday);
        // Header rule: week 5 plus weekday label L gives "第5周 · L", and a missing part drops the
        // separator.
        StringBuilder sb = new StringBuilder();
        if (weekNumber > 0) {
            sb.append("第" + weekNumber + "周");
        }
        if (weekdayText.length() > 0) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(weekdayText);
        }
        String headerText = sb.toString();
        remoteViews.setTextViewText(R.id.weeklyHeader, headerText);
        List weekdayLabelIds = CollectionsKt.listOf(
                new Integer[]{R.id.weekdayLabel1, R.id.weekdayLabel2, R.id.weekdayLabel3, R.id.weekdayLabel4,
                        R.id.weekdayLabel5, R.id.weekdayLabel6, R.id.weekdayLabel7});
        int index = 0;
        // Labels are matched 1-based because nextIndex is index plus one, so weekday 1 highlights
        // the first label; each other label gets background resource 0 and the plain color, so
        // every label's style is set explicitly.
        for (Object item : weekdayLabelIds) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            int id = ((Number) item).intValue();
            if (nextIndex == todayWeekday) {
                remoteViews.setInt(id, "setBackgroundResource", R.drawable.weekdayTodayBackground);
                remoteViews.setTextColor(id, Color.parseColor("#5B5CF6"));
            } else {
                remoteViews.setInt(id, "setBackgroundResource", 0);
                remoteViews.setTextColor(id, Color.parseColor("#9CA3AF"));
            }
            index = nextIndex;
        }
        if (weeklyGrid.isEmpty()) {
            remoteViews.setViewVisibility(R.id.weeklyGridImage, View.GONE);
            remoteViews.setViewVisibility(R.id.emptyView, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.weeklyGridImage, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.emptyView, View.GONE);
            // Sizes are in dp from the widget options, defaulting to 329 by 280 when options or
            // the keys are missing.
            int maxW = 329;
            if (options != null) {
                maxW = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 329);
            }
            int maxH = 280;
            if (options != null) {
                maxH = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 280);
            }
            // 65 dp is taken off the height and the result is floored at 150 dp. Example: with the
            // defaults at density 2, 329 dp becomes 658 px and 280 - 65 = 215 dp becomes 430 px;
            // the px floors of 200 and 100 keep the bitmap from getting smaller than that.
            maxH -= 65;
            int dynamicH = RangesKt.coerceAtLeast(maxH, 150);
            float density = context.getResources().getDisplayMetrics().density;
            int wPx = RangesKt.coerceAtLeast((int) (maxW * density), 200);
            int hPx = RangesKt.coerceAtLeast((int) (dynamicH * density), 100);
            Bitmap bitmap = renderBitmap(wPx, hPx, weeklyGrid, totalPeriods, todayWeekday, density);
            // saveGridBitmap gets the widget id and the tag "min"; a null Uri leaves the image
            // view with no image rather than a stale one.
            Uri saved = ScheduleWidgetRenderersKt.saveGridBitmap(context, bitmap, appWidgetId, "min");
            if (saved != null) {
                remoteViews.setImageViewUri(R.id.weeklyGridImage, saved);
            } else {
                remoteViews.setImageViewUri(R.id.weeklyGridImage, null);
            }
            // Recycled only after saving returns, since the view shows the saved Uri and not this
            // bitmap; nothing may use the bitmap after this line.
            bitmap.recycle();
        }
        // Both the image path and the empty path end here, so the header and weekday labels are
        // always pushed.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
