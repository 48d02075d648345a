/*
 * Builds the large weekly-grid home-screen widget and hands it to AppWidgetManager. updateWidget
 * reads the stored schedule snapshot and fills the header and the seven day/date labels from the
 * device calendar. When the snapshot has grid courses, it sizes and draws the timetable with
 * renderWeeklyGrid, saves the bitmap and points the image view at the returned URI; otherwise only
 * the empty view is shown. buildSlotLabels turns occurrence times into the period-number-to-time
 * map that renderWeeklyGrid uses both for the left column and for matching occurrences to course
 * blocks.
 */
package com.norvorix.starschedule

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.widget.ScheduleWidgetOccurrence
import app.widget.ScheduleWidgetStorage
import app.widget.WeeklyGridCourse
import app.widget.ScheduleWidgetRenderersKt.parseColorOrDefault
import app.widget.ScheduleWidgetRenderersKt.saveGridBitmap
import app.widget.ScheduleWidgetRenderersKt.setOpenAppClick
import app.widget.ScheduleWidgetRenderersKt.truncateToWidth
import app.widget.ScheduleWidgetRenderersKt.weekdayLabel
import java.util.Calendar

object WeeklyGridRichLargeRenderer {

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, options: Bundle?) {
        val views = RemoteViews(context.packageName, R.layout.widgetWeeklyGridRichLarge)
        setOpenAppClick(context, views)

        val snapshot = ScheduleWidgetStorage.INSTANCE.loadSnapshot(context)
        // Without a snapshot these fall back to week 0 and weekday 0, which hide the week text and
        // the today highlight, plus 8 periods and an empty grid, so the empty view is shown.
        val currentWeekNumber = snapshot?.readCurrentWeekNumber() ?: 0
        val todayWeekday = snapshot?.readTodayWeekday() ?: 0
        val totalPeriods = snapshot?.readTotalPeriods() ?: 8
        val weeklyGrid = snapshot?.readWeeklyGrid() ?: emptyList()
        val scheduleName = snapshot?.readScheduleName() ?: ""

        val cal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DATE)
        views.setTextViewText(R.id.headerDateText, "$year/$month/$day")

        val weekLabel = weekdayLabel(todayWeekday)
        // Parts are joined only when earlier text exists, e.g. a name plus week 3 gives "name  |
        // 第3周" followed by two spaces and the weekday label.
        val sb = StringBuilder()
        if (scheduleName.isNotEmpty()) sb.append(scheduleName)
        if (currentWeekNumber > 0) {
            if (sb.isNotEmpty()) sb.append("  |  ")
            sb.append("第${currentWeekNumber}周")
        }
        if (weekLabel.isNotEmpty()) {
            if (sb.isNotEmpty()) sb.append("  ")
            sb.append(weekLabel)
        }
        views.setTextViewText(R.id.headerSubtitleText, sb.toString())
        views.setTextViewText(R.id.monthText, "$month")

        val mondayCal = cal.clone() as Calendar
        // Steps back to Monday assuming Monday = 1 … Sunday = 7, e.g. weekday 3 subtracts 2 days;
        // an out-of-range weekday leaves today as the first column.
        mondayCal.add(Calendar.DAY_OF_YEAR, -(if (todayWeekday in 1..7) todayWeekday - 1 else 0))
        val dayHeaderIds = listOf(R.id.weekdayLabelMon, R.id.weekdayLabelTue, R.id.weekdayLabelWed,
            R.id.weekdayLabelThu, R.id.weekdayLabelFri, R.id.weekdayLabelSat, R.id.weekdayLabelSun)
        val dateTextIds = listOf(R.id.dateLabelMon, R.id.dateLabelTue, R.id.dateLabelWed,
            R.id.dateLabelThu, R.id.dateLabelFri, R.id.dateLabelSat, R.id.dateLabelSun)

        for (i in 0 until 7) {
            val c = mondayCal.clone() as Calendar
            c.add(Calendar.DAY_OF_YEAR, i)
            val label = "${c.get(Calendar.MONTH) + 1}/${c.get(Calendar.DATE)}"
            views.setTextViewText(dateTextIds[i], label)

            // Column i holds weekday i + 1; non-today columns are explicitly set to background 0
            // and grey so no highlight is left over.
            if (i + 1 == todayWeekday) {
                views.setInt(dayHeaderIds[i], "setBackgroundResource", R.drawable.todayHeaderBackground)
                views.setTextColor(dayHeaderIds[i], Color.parseColor("#5B5CF6"))
                views.setTextColor(dateTextIds[i], Color.parseColor("#5B5CF6"))
            } else {
                views.setInt(dayHeaderIds[i], "setBackgroundResource", 0)
                views.setTextColor(dayHeaderIds[i], Color.parseColor("#9CA3AF"))
                views.setTextColor(dateTextIds[i], Color.parseColor("#9CA3AF"))
            }
        }

        // The null check also smart-casts snapshot for the reads below.
        if (weeklyGrid.isNotEmpty() && snapshot != null) {
            views.setViewVisibility(R.id.gridImage, View.VISIBLE)
            views.setViewVisibility(R.id.emptyView, View.GONE)

            val density = context.resources.displayMetrics.density
            // Sizes come from the widget's max-size options, defaulting to 329 x 320 dp, with 90
            // dp taken off the height; at density 2 with no options this gives 658 px wide and
            // max(230, 150) dp = 460 px high.
            val usableWidthDp = (options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 329) ?: 329)
            val usableHeightDp = (options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 320) ?: 320) - 90
            val imgHeightDp = usableHeightDp.coerceAtLeast(150)
            val imgWidth = (usableWidthDp * density).toInt().coerceAtLeast(200)
            val imgHeight = (imgHeightDp * density).toInt().coerceAtLeast(120)

            val slotLabels = buildSlotLabels(snapshot.readOccurrences())
            val bitmap = renderWeeklyGrid(imgWidth, imgHeight, weeklyGrid, snapshot.readOccurrences(), todayWeekday, totalPeriods, density, slotLabels)
            // A null URI clears the image; the bitmap is recycled afterwards because the view is
            // given the saved URI, not this Bitmap object.
            val uri = saveGridBitmap(context, bitmap, appWidgetId, "rich")
            if (uri != null) {
                views.setImageViewUri(R.id.gridImage, uri)
            } else {
                views.setImageViewUri(R.id.gridImage, null)
            }
            bitmap.recycle()
        } else {
            views.setViewVisibility(R.id.gridImage, View.GONE)
            views.setViewVisibility(R.id.emptyView, View.VISIBLE)
        }

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Converts "HH:mm" to minutes since midnight, e.g. "08:30" gives 510; any other shape or
     * non-numeric part counts as 0, so it sorts first.
     */
    private fun parseMinutes(timeStr: String): Int {
        val parts = timeStr.split(":")
        if (parts.size != 2) return 0
        return (parts[0].toIntOrNull() ?: 0) * 60 + (parts[1].toIntOrNull() ?: 0)
    }

    /**
     * Numbers distinct (start, end) pairs from 1 in start-time order, dropping blank starts, e.g.
     * 10:00–11:40, 08:00–09:40, 08:00–09:40 gives {1: 08:00–09:40, 2: 10:00–11:40}. Pairs sharing
     * a start but with different ends both get numbers; the stable sort keeps their first-seen
     * order from the LinkedHashSet.
     */
    fun buildSlotLabels(occurrences: List<ScheduleWidgetOccurrence>): Map<Int, Pair<String, String>> {
        val validSlots = occurrences
            .map { it.startTime to it.endTime }
            .filter { it.first.isNotBlank() }
            .toSet()
            .sortedWith(compareBy { parseMinutes(it.first) })

        val slotMap = mutableMapOf<Int, Pair<String, String>>()
        validSlots.forEachIndexed { index, pair -> slotMap[index + 1] = pair }
        return slotMap
    }

    /**
     * Lays out a 22 dp period column and seven equal day columns across the width, and
     * totalPeriods equal rows down the height; at width 658 and density 2 each day column is (658
     * − 44) / 7 ≈ 87.7 px.
     */
    fun renderWeeklyGrid(
        bitmapWidth: Int,
        bitmapHeight: Int,
        weeklyGrid: List<WeeklyGridCourse>,
        occurrences: List<ScheduleWidgetOccurrence>,
        todayWeekday: Int,
        totalPeriods: Int,
        density: Float,
        slotLabels: Map<Int, Pair<String, String>>
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val sectionWidthPx = 22f * density
        val dayColumnWidth = (bitmapWidth - sectionWidthPx) / 7f
        val periodRowHeight = bitmapHeight.toFloat() / totalPeriods.toFloat()

        // Today's whole column gets a mostly transparent tint drawn first, so dividers and blocks
        // appear over it.
        if (todayWeekday in 1..7) {
            val todayPaint = Paint()
            todayPaint.color = Color.parseColor("#0C5B5CF6")
            todayPaint.style = Paint.Style.FILL
            val todayX = sectionWidthPx + (todayWeekday - 1) * dayColumnWidth
            canvas.drawRect(todayX, 0f, todayX + dayColumnWidth, bitmapHeight.toFloat(), todayPaint)
        }

        val divPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E5E7EB")
            style = Paint.Style.STROKE
            strokeWidth = density * 0.6f
            pathEffect = DashPathEffect(floatArrayOf(density * 2f, density * 2f), 0f)
        }
        // Lines go only between rows, so 8 periods give 7 dashed lines and none at the top or
        // bottom edge.
        for (i in 1 until totalPeriods) {
            val y = periodRowHeight * i
            canvas.drawLine(sectionWidthPx, y, bitmapWidth.toFloat(), y, divPaint)
        }

        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#374151")
            textSize = 10f * density
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val slotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#9CA3AF")
            textSize = 7.5f * density
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT
        }
        // Each row shows its number 6 dp above the row's middle and, when slotLabels has that
        // number, the start and end times below it; rows beyond the count of distinct slots show
        // only the number.
        for (i in 1..totalPeriods) {
            val y = periodRowHeight * (i - 1) + periodRowHeight / 2f
            canvas.drawText("$i", sectionWidthPx / 2f, y - 6f * density, labelPaint)
            val slot = slotLabels[i]
            if (slot != null) {
                canvas.drawText(slot.first, sectionWidthPx / 2f, y + 4f * density, slotPaint)
                canvas.drawText(slot.second, sectionWidthPx / 2f, y + 4f * density + 9f * density, slotPaint)
            }
        }

        // Keys each occurrence as "day:period". Calendar's Sunday = 1 … Saturday = 7 is shifted to
        // Monday = 1, e.g. Monday (2) → (2 + 5) % 7 + 1 = 1 and Sunday (1) → 7. The period is the
        // slot whose start time matches, else -1, which no course uses. For duplicate keys
        // associateBy keeps the last occurrence.
        val occurrenceByKey = occurrences.associateBy { occ ->
            val cal = Calendar.getInstance().apply { timeInMillis = occ.startMillis }
            // Monday = 1 ... Sunday = 7
            val dayIdx = ((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7) + 1
            val period = slotLabels.entries.firstOrNull { it.value.first == occ.startTime }?.key ?: -1
            "${dayIdx}:${period}"
        }

        val nameLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 9f * density
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            color = Color.WHITE
        }
        val detailTimePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 7.5f * density
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT
            color = Color.WHITE
        }
        val detailPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 7f * density
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT
            color = Color.WHITE
        }
        val blockFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        val corner = 8f * density
        val margin = 1.5f * density
        // Each block fills spanLength rows from startPeriodIndex, inset by the margin; with rows
        // of 57.5 px, start 3 and span 2 run from 115 + 3 to 230 − 3 px.
        for (course in weeklyGrid) {
            if (course.dayIndex !in 1..7) continue
            val left = sectionWidthPx + (course.dayIndex - 1) * dayColumnWidth + margin
            val top = periodRowHeight * (course.startPeriodIndex - 1) + margin
            val right = sectionWidthPx + (course.dayIndex - 1) * dayColumnWidth + dayColumnWidth - margin
            val bottom = periodRowHeight * (course.startPeriodIndex - 1) + course.spanLength * periodRowHeight - margin
            val rect = RectF(left, top, right, bottom)
            blockFillPaint.color = parseColorOrDefault(course.colorHexCode)
            canvas.drawRoundRect(rect, corner, corner, blockFillPaint)

            // The lookup assumes the course's startPeriodIndex uses the same numbering as
            // buildSlotLabels; otherwise only the name is drawn.
            val occ = occurrenceByKey["${course.dayIndex}:${course.startPeriodIndex}"]
            val lineMaxWidth = rect.width() - 6f * density
            val centerX = rect.centerX()

            // Lines go top to bottom as start time, name, place and instructor; the name is always
            // present and the others only when a matching occurrence has them.
            val lines = mutableListOf<Pair<Paint, String>>()
            if (occ != null && occ.startTime.isNotBlank()) {
                lines.add(detailTimePaint to occ.startTime)
            }
            lines.add(nameLabelPaint to truncateToWidth(course.shortLabel, nameLabelPaint, lineMaxWidth))
            if (occ != null && occ.place.isNotBlank()) {
                lines.add(detailPaint to truncateToWidth(occ.place, detailPaint, lineMaxWidth))
            }
            if (occ != null && occ.instructor.isNotBlank()) {
                lines.add(detailPaint to truncateToWidth(occ.instructor, detailPaint, lineMaxWidth))
            }

            // The stack is centred vertically using each paint's text height plus a margin between
            // lines; drawing stops once a baseline passes 2 dp above the block's bottom, so short
            // blocks drop trailing lines.
            val totalHeight = lines.map { it.first.descent() - it.first.ascent() }.sum() +
                    (lines.size - 1) * margin
            var currentY = rect.centerY() - totalHeight / 2f
            for ((paint, text) in lines) {
                val baseline = currentY - paint.ascent()
                if (baseline > rect.bottom - 2f * density) break
                canvas.drawText(text, centerX, baseline, paint)
                currentY = baseline + (paint.descent() + margin)
            }
        }
        return bitmap
    }
}
