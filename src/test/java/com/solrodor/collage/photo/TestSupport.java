/*
 * Holds helpers shared by the tests. waitFor pumps the main looper while background threads
 * finish. writeImage makes two-colour PNG files with a set modification time, and pixel and near
 * read colours back with some tolerance. setMediaImages fills a fake MediaStore whose rows and
 * streams come from the same file list, and it keeps every cursor handed out, so a test can check
 * they were closed. publicFoldersInExternalStorage must run before any FileProvider uri is built
 * in a test.
 */
package com.solrodor.collage.photo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: waiting for background work, image files, and a MediaStore to pick from.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds; background tasks get up to 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline: each round idles the looper first, so results that background
        // threads posted back get applied before the check. It then sleeps 20 ms so those threads
        // can move on, and fails only after more than 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /**
     * As on a device, the public folders lie inside external storage, the root the FileProvider's
     * external-path shares from (Robolectric keeps the two apart). FileProvider keeps the roots it
     * resolved in a static cache, which would point into an earlier test's folders, so it is emptied.
     */
    public static void publicFoldersInExternalStorage() {
        // The root of the public directories becomes the external storage directory.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        try {
            // FileProvider's private static field; if it can't be reached by reflection, the
            // helper fails with an AssertionError instead of going on with stale roots.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static File savedFolder() {
        return Environment.getExternalStoragePublicDirectory("Photo Collage");
    }

    /**
     * A picture whose left half is left and right half is right, with the given modification time;
     * written as PNG, so that its colours stay exact up to the middle.
     */
    public static File writeImage(File file, int width, int height, int left, int right, long modified) {
        // The whole bitmap takes the left colour first; after clipping to columns from width / 2
        // on, the right colour covers only those, so at width 64, columns 0 to 31 are left and 32
        // to 63 are right.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(left);
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(right);
        // Creates the folder if needed; its result is ignored, and a write that still fails
        // surfaces through the catch.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Set after the stream is closed, since writing the file would move the time again.
        file.setLastModified(modified);
        return file;
    }

    public static File writeImage(File file, int color, long modified) {
        // A single-colour 64 by 48 picture.
        return writeImage(file, 64, 48, color, color, modified);
    }

    /**
     * MediaStore.Images as the picker reads it: one row per file, newest first, id i + 1, in the
     * album named by each file's folder; each image's content readable by its uri. Every cursor
     * handed out is kept, to see that it is closed.
     */
    public static void setMediaImages(File... files) {
        // The lists are static, so they are emptied here or rows from an earlier call would stay.
        FakeMediaStore.files.clear();
        FakeMediaStore.cursors.clear();
        for (File file : files) FakeMediaStore.files.add(file);
        // Registered under the "media" authority, the one that MediaStore uris use, so the app's
        // queries reach this provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // Ids start at 1 to match the _id column that query gives row i.
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1);
            // Opening the uri's input stream reads the real file; a file that vanished fails the
            // test as an AssertionError.
            shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    /**
     * Robolectric makes the instance itself, so its data lives in static lists that setMediaImages
     * fills.
     */
    public static class FakeMediaStore extends ContentProvider {
        static final List<File> files = new ArrayList<>();
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection and sort order are ignored, so rows come out in the order the
            // files were passed; "newest first" holds only if the caller passes them that way.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "bucket_display_name", "_data", "bucket_id", "orientation"});
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // bucket_id is the folder name's hashCode, so files sharing a folder name share an
                // album id; orientation is always 0.
                cursor.addRow(new Object[]{i + 1, file.getParentFile().getName(), file.getPath(), file.getParentFile().getName().hashCode(), 0});
            }
            // Every cursor is kept, so a test can check afterwards that each one was closed.
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/jpeg, whatever the file holds.
            return "image/jpeg";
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

    /**
     * x and y are fractions from 0 to 1; on a 64-pixel-wide bitmap, x 0.25 gives round(15.75) =
     * column 16, and x 1 gives the last column, 63.
     */
    public static int pixel(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel(Math.round(x * (bitmap.getWidth() - 1)), Math.round(y * (bitmap.getHeight() - 1)));
    }

    /**
     * Each of red, green and blue must differ by less than 40, so 0xFF102030 is near 0xFF000000
     * while 0xFF282828 is not; alpha is not compared.
     */
    public static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }
}
