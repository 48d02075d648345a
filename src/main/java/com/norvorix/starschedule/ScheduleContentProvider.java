/*
 * Read-only provider that exposes the stored schedule snapshot to other processes under its
 * authority. Only the snapshot path matches the URI matcher. query returns that JSON as a one-row,
 * one-column cursor, and the write methods change nothing.
 */
package com.norvorix.starschedule;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.widget.ScheduleWidgetStorage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScheduleContentProvider extends ContentProvider {
    /**
     * The same code, 1, is registered for the snapshot path and tested in query, so the three
     * places must stay in agreement.
     */
    public static final int SNAPSHOT_CODE = 1;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String AUTHORITY = "com.norvorix.starschedule.schedule_data";

    @NotNull
    public static final UriMatcher uriMatcher;

    static {
        // NO_MATCH is the code for the root URI, so the root fails the check in query like any
        // unregistered path.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(ScheduleContentProvider.AUTHORITY, "snapshot", 1);
        uriMatcher = matcher;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    @Nullable
    public String getType(@NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return "application/json";
    }

    @Override
    @Nullable
    public Cursor query(@NotNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Any URI other than .../snapshot, including the bare authority, yields a null cursor.
        if (uriMatcher.match(uri) != 1) {
            return null;
        }
        Context context = getContext();
        // getContext can be null before the provider is attached, and then no cursor is returned.
        if (context == null) {
            return null;
        }
        String storedJson = ScheduleWidgetStorage.INSTANCE.readSnapshotJson(context);
        // With no stored snapshot, the cursor still carries one row holding "{}", so readers
        // always get parseable JSON for a matched URI.
        String json = storedJson == null ? "{}" : storedJson;
        // The single column is named "json", and 1 is only the initial row capacity.
        MatrixCursor cursor = new MatrixCursor(new String[]{"json"}, 1);
        cursor.addRow(new String[]{json});
        return cursor;
    }

    @Override
    @Nullable
    public Uri insert(@NotNull Uri uri, @Nullable ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Inserts are not accepted. update and delete below likewise report zero rows changed.
        return null;
    }

    @Override
    public int update(@NotNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public int delete(@NotNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
