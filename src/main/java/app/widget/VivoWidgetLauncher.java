/*
 * Decides whether the device runs a supported vendor launcher and, if it does, opens that
 * launcher's widget screen through a view intent aimed at LAUNCHER_PACKAGE. openInVivoLauncher
 * calls isSupportedVivo, which reads the OS version through readVivoOsVersion. Each step turns
 * failure into a null or false result instead of throwing, so callers can fall back to another
 * path.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nVivoWidgetLibraryLauncher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 VivoWidgetLibraryLauncher.kt\ncom/norvorix/starschedule/VivoWidgetLibraryLauncher\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,64:1\n1#2:65\n*E\n"})
public final class VivoWidgetLauncher {

    @NotNull
    public static final VivoWidgetLauncher INSTANCE = new VivoWidgetLauncher();

    @NotNull
    public static final String LAUNCHER_PACKAGE = "com.bbk.launcher2";

    @NotNull
    public static final String PROVIDER_CLASS_NAME = "com.norvorix.starschedule.ScheduleAppWidgetProvider";

    // Reads the Vivo OS version from the system properties; null when missing, blank or unreadable.
    public final Float readVivoOsVersion() {
        Object result;
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; a
            // missing class or method, or any error from invoke, lands in the catch and yields
            // null.
            Object property = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.vivo.os.version");
            if (!(property instanceof String)) {
                property = null;
            }
            String version = (String) property;
            if (version != null && StringsKt.isBlank(version)) {
                version = null;
            }
            // toFloatOrNull gives null for text that is not a number, so "14.0" becomes 14.0f
            // while "abc" becomes null.
            result = version != null ? StringsKt.toFloatOrNull(version) : null;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        return (Float) result;
    }

    // Vivo or iQOO device whose OS version is unknown or at least 14.
    public final boolean isSupportedVivo() {
        if (!StringsKt.equals(Build.MANUFACTURER, "vivo", true)) {
            if (!StringsKt.equals(Build.BRAND, "vivo", true)) {
                if (!StringsKt.equals(Build.BRAND, "iqoo", true)) {
                    return false;
                }
            }
        }
        Float version = readVivoOsVersion();
        // An unreadable version counts as supported; a version of 13.5 returns false and 14.0
        // returns true.
        return version == null || version.floatValue() >= 14.0f;
    }

    public final boolean openInVivoLauncher(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!isSupportedVivo()) {
            return false;
        }
        // The URI names the app by its package name and the widget by the fixed
        // PROVIDER_CLASS_NAME.
        Uri launcherUri = Uri.parse("vivo://com.bbk.launcher2/origin?pkg=" + context.getPackageName() + "&&classname=" + PROVIDER_CLASS_NAME + "&&comType=0&&locType=1");
        Intent intent = new Intent(Intent.ACTION_VIEW, launcherUri);
        intent.setPackage(LAUNCHER_PACKAGE);
        // NEW_TASK is required when an activity is started from a context that is not an Activity,
        // such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Object result;
        try {
            context.startActivity(intent);
            result = Boolean.TRUE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // True means only that startActivity returned; any throwable, such as no activity handling
        // the intent, gives false.
        if (result instanceof Result.Failure) {
            result = false;
        }
        return ((Boolean) result).booleanValue();
    }
}
