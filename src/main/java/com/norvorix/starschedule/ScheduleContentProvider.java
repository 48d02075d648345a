package com.norvorix.starschedule;

import app.widget.ScheduleWidgetStorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import zo.m0_2;
import zo.x_2;

/**
 * Serves the stored schedule snapshot under AUTHORITY. Only the "snapshot" path is answered, and
 * only for reads.
 */
public final class ScheduleContentProvider extends ContentProvider {
    /**
     * Must equal the code registered in the static block and checked in query, which both use the
     * literal 1.
     */
    public static final int SNAPSHOT_CODE = 1;

    @ts.l_2
    public static final Companion Companion = new Companion(null);

    @ts.l_2
    public static final String AUTHORITY = "com.norvorix.starschedule.schedule_data";

    @ts.l_2
    public static final UriMatcher uriMatcher;

    static {
        // -1 is the code for the root URI, so the root fails the check in query like any
        // unregistered path.
        UriMatcher matcher = new UriMatcher(-1);
        matcher.addURI(ScheduleContentProvider.AUTHORITY, "snapshot", 1);
        uriMatcher = matcher;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(x_2 $constructor_marker) {
            this();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    @ts.m_2
    public String getType(@ts.l_2 Uri uri) {
        m0_2.p(uri, "uri");
        // Returns the same type for every URI, including ones query rejects.
        return "application/json";
    }

    @Override
    @ts.m_2
    public Cursor query(@ts.l_2 Uri uri, @ts.m_2 String[] projection, @ts.m_2 String selection, @ts.m_2 String[] selectionArgs, @ts.m_2 String sortOrder) {
        m0_2.p(uri, "uri");
        if (uriMatcher.match(uri) != 1) {
            return null;
        }
        Context context = getContext();
        if (context == null) {
            return null;
        }
        String it = ScheduleWidgetStorage.INSTANCE.readSnapshotJson(context);
        // With no stored snapshot the row holds "{}" rather than null.
        String tmp = it == null ? "{}" : it;
        MatrixCursor cursor = new MatrixCursor(new String[]{"json"}, 1);
        cursor.addRow(new String[]{tmp});
        return cursor;
    }

    @Override
    @ts.m_2
    public Uri insert(@ts.l_2 Uri uri, @ts.m_2 ContentValues values) {
        m0_2.p(uri, "uri");
        return null;
    }

    @Override
    public int update(@ts.l_2 Uri uri, @ts.m_2 ContentValues values, @ts.m_2 String selection, @ts.m_2 String[] selectionArgs) {
        m0_2.p(uri, "uri");
        return 0;
    }

    @Override
    public int delete(@ts.l_2 Uri uri, @ts.m_2 String selection, @ts.m_2 String[] selectionArgs) {
        m0_2.p(uri, "uri");
        return 0;
    }
}
