package com.norvorix.starschedule;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/** Rich next-class widget: the card turns highlighted while the course runs, with more detail. */
public final class NextClassRichSmallRenderer {
    public static final NextClassRichSmallRenderer INSTANCE = new NextClassRichSmallRenderer();

    public final void renderWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        NextClassSmallRenderer.INSTANCE.render(context, appWidgetManager, appWidgetId, R.layout.widgetNextClassRich, true);
    }
}
