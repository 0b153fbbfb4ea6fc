/*
 * Serves image queries from files on disk: every query returns a one-column cursor holding the
 * path of each file in the public Pictures folder, whatever URI, projection, selection or order is
 * passed. Writes change nothing: insert returns null, and delete and update report zero rows.
 */
package com.sellerex.onecardpassable;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/** The device's album (MediaStore images) for the start: the pictures in the device's Pictures folder. */
public class DeviceAlbum extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles gives null when the folder does not exist or cannot be listed; the cursor then
        // stays empty instead of failing.
        if (files != null) for (File f : files) c.addRow(new Object[]{f.getPath()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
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
