/*
 * Answers every query with a cursor holding the DATA and _ID columns, one row per entry of the
 * static paths array. The query's uri, projection, selection and sort order are ignored. Insert,
 * update, delete and getType change nothing.
 */
package com.dornedex.daktarbhai;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The device's media store: its images are the files named here. */
public class DeviceImages extends ContentProvider {
    /**
     * The array is static and shared by every instance; the empty default yields an empty cursor.
     */
    public static String[] paths = {};

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID});
        // Ids start at 1: paths {"a.jpg", "b.jpg"} give the rows (a.jpg, 1) and (b.jpg, 2).
        for (int i = 0; i < paths.length; i++) images.addRow(new Object[]{paths[i], i + 1});
        return images;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
