/*
 * Runs the app under Robolectric as a standalone tool. main passes the call-file path through a
 * system property and runs the single test with JUnit. start then sends the channel calls line by
 * line, printing each call, the app's answer and anything the app sent back to Dart, and finally
 * dumps the view tree of every placed widget. argument and toMap turn the text after the method
 * into the value the call carries, print walks the views recursively, and Printer writes each
 * channel result to standard output. The widget dump comes after all calls, so it shows the
 * widgets as the last call left them.
 */
package com.norvorix.starschedule;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import push.channel.HuaweiChannel;

/**
 * The start: Robolectric hosts the app. MainActivity is created from the manifest, one widget of
 * each provider is placed, and the calls in the file named by the first argument are sent as the
 * Dart side would, one a line: "channel method [argument]", where the argument is absent (null),
 * "@path" (that file's text), a JSON object (a Map), or else the rest of the line (a String).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * These are the six widget providers; one of each is placed before any call runs.
     * ScheduleWidgetsTest reuses this list to loop over every kind.
     */
    static final List<Class<? extends AppWidgetProvider>> PROVIDERS = List.of(ScheduleAppWidgetProvider.class,
            ScheduleRichAppWidgetProvider.class, ScheduleTodayAppWidgetProvider.class, ScheduleTodayRichAppWidgetProvider.class,
            NextClassWidgetProvider.class, NextClassRichWidgetProvider.class);

    public static void main(String[] args) {
        // JUnit builds the test class itself and passes it no arguments, so the path travels
        // through a system property. With no argument the property is empty and start sends no
        // calls at all.
        System.setProperty("starschedule.calls", args.length > 0 ? args[0] : "");
        org.junit.runner.Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when the run had no failures, so a calling script can tell
        // success from failure; each failure's stack trace is printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // setup drives the activity through its start-up lifecycle, which brings up the Flutter
        // engine whose messenger carries every call below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // The shadow stands in for the home screen: createWidget registers a widget id for a
        // provider, and getViewFor returns the views that widget currently shows.
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(activity));
        Map<Integer, String> placed = new LinkedHashMap<>();
        for (Class<? extends AppWidgetProvider> provider : PROVIDERS) {
            // The LinkedHashMap keeps insertion order, so the dump at the end lists widgets in
            // PROVIDERS order together with their ids.
            placed.put(launcher.createWidget(provider, R.layout.widgetNextClass), provider.getSimpleName());
        }
        String file = System.getProperty("starschedule.calls", "");
        int shown = 0;
        for (String line : file.isEmpty() ? List.<String>of() : Files.readAllLines(Path.of(file))) {
            // The line is split into at most three parts on runs of whitespace, so the argument
            // keeps its inner spaces. For example, "starschedule/widget_bridge requestPinWidget
            // weekly_large" gives the channel, the method and "weekly_large".
            String[] parts = line.trim().split("\\s+", 3);
            // A blank line trims to "", which splits into a single empty part, so blank lines are
            // skipped along with lines starting with #.
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            // A line with only a channel sends an empty method name, and a missing argument
            // becomes null.
            messenger.send(parts[0], new MethodCall(parts.length > 1 ? parts[1] : "", argument(parts.length > 2 ? parts[2] : null)), new Printer());
            // This blocks until an empty task on HuaweiChannel.EXECUTOR has run, then runs
            // everything pending on the main looper. Work the call started on those threads thus
            // gets its turn before this line's output ends.
            HuaweiChannel.EXECUTOR.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            // shown counts the messages to Dart already printed across all lines, so each pass
            // prints only the ones that arrived since the previous line.
            for (; shown < messenger.sentToDart.size(); shown++) {
                Map.Entry<String, MethodCall> sent = messenger.sentToDart.get(shown);
                System.out.println("  to Dart on " + sent.getKey() + ": " + sent.getValue());
            }
        }
        for (Map.Entry<Integer, String> widget : placed.entrySet()) {
            System.out.println("widget " + widget.getValue() + " #" + widget.getKey() + ":");
            print(launcher.getViewFor(widget.getKey()), "  ");
        }
    }

    /**
     * A JSON array such as "[1]" is passed on as the raw String, and text starting with "{" that
     * is not a valid object throws, which fails the whole run.
     */
    static Object argument(String text) throws Exception {
        if (text == null) {
            return null;
        }
        if (text.startsWith("@")) {
            return Files.readString(Path.of(text.substring(1)), StandardCharsets.UTF_8);
        }
        return text.startsWith("{") ? toMap(new JSONObject(text)) : text;
    }

    /**
     * Nested objects are converted recursively and JSONObject.NULL becomes Java null. Arrays stay
     * JSONArray, and numbers keep whatever type org.json parsed them as. Keys go in the order
     * json.keys() yields them.
     */
    static Map<String, Object> toMap(JSONObject json) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value == JSONObject.NULL ? null : value);
        }
        return map;
    }

    /**
     * Only views that have an id are printed, with their resource entry name and visibility. Views
     * without an id are skipped, but their children are still visited one indent deeper.
     */
    static void print(View view, String indent) throws Exception {
        if (view.getId() != View.NO_ID) {
            // INVISIBLE is the only other visibility value, so the last branch covers it.
            String state = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
            StringBuilder line = new StringBuilder(indent + view.getResources().getResourceEntryName(view.getId()) + " [" + state + "]");
            if (view instanceof TextView) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (view instanceof ImageView) {
                // mUri is private, so it is read through reflection with setAccessible. A null
                // value adds nothing to the line, so images not set by URI show no image part.
                Field uri = ImageView.class.getDeclaredField("mUri");
                uri.setAccessible(true);
                if (uri.get(view) != null) {
                    line.append(" image ").append(uri.get(view));
                }
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Prints whichever of the three results the app gives; error details are left out of the
     * output.
     */
    static final class Printer implements MethodChannel.Result {
        @Override
        public void success(Object result) {
            System.out.println("  answer: " + result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            System.out.println("  error: " + errorCode + " " + errorMessage);
        }

        @Override
        public void notImplemented() {
            System.out.println("  not implemented");
        }
    }
}
