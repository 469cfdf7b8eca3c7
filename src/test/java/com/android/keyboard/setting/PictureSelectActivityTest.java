/*
 * Checks that picking a gallery picture for the keyboard wallpaper either saves it straight to the
 * named private file or hands it to a crop app first. The pickFromGallery helper writes a real
 * PNG, serves its path through GalleryProvider, starts PictureSelectActivity and answers its pick
 * request. Each test then checks what the activity did with that result. The helper's 400x300
 * picture and its 200x150 size extras drive the scaled width and the crop output width that the
 * tests assert.
 */
package com.android.keyboard.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Picture pick: the gallery's image becomes the keyboard wallpaper file, cropped when a crop app exists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSelectActivityTest {

    /** The host's gallery: one picture, its file named in the DATA column. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider instance; query
         * reads it each time, so it must be set before the activity resolves the picked URI.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and sort order are ignored: every query gets this one DATA
            // column.
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
            // Exactly one row, holding whatever path was last stored in the static field.
            cursor.addRow(new Object[] { path });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // One fixed type for every URI, whatever the path.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The write operations are not needed by these tests and do nothing: no URI, zero
            // rows.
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
     * Authority "media" matches the one the provider is registered under below, so this URI is
     * answered by GalleryProvider.
     */
    private static final Uri PICTURE = Uri.parse("content://media/external/images/media/7");

    /**
     * Builds the whole pick round trip and returns the activity, so each test can check what
     * followed: a toast and finish, or a crop request.
     */
    private Activity pickFromGallery() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "beach.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // A single solid colour, so any pixel of the decoded result can be compared with it.
        bitmap.eraseColor(Color.rgb(30, 144, 255));
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Must happen before the activity gets the result, since the provider reports this path
        // for the picked URI.
        GalleryProvider.path = picture.getPath();
        Robolectric.setupContentProvider(GalleryProvider.class, "media");

        // Width and height are half the picture's size, and filename is the private file the
        // wallpaper is saved to and later read back from.
        Intent start = new Intent(context, PictureSelectActivity.class)
                .putExtra("width", 200).putExtra("height", 150).putExtra("filename", "conv_bk_image.png");
        Activity activity = Robolectric.buildActivity(PictureSelectActivity.class, start).setup().get();
        // Setting up the activity is enough to make it launch the gallery pick at once; the next
        // started-for-result intent is that request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(99, pick.requestCode);
        // Feeds the pick back as if the gallery returned PICTURE, which the provider resolves to
        // the PNG written above.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICTURE));
        return activity;
    }

    @Test
    public void picturePickSavesTheWallpaperWithoutCropApp() throws Exception {
        Activity activity = pickFromGallery();

        // With no crop app registered, the picture is saved directly and the activity finishes.
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        BitmapDrawable wallpaper = (BitmapDrawable) PictureSelectActivity.loadWallpaperFromFile(
                activity, "conv_bk_image.png");
        assertNotNull(wallpaper);
        // decoded with sample size 2 for the 200x150 cell
        assertEquals(200, wallpaper.getBitmap().getWidth());
        // Pixel 10,10 is inside the scaled bitmap, whose width is 400 / 2 = 200.
        assertEquals(Color.rgb(30, 144, 255), wallpaper.getBitmap().getPixel(10, 10));
    }

    @Test
    public void picturePickCropsWithTheCropApp() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName crop = new ComponentName("com.example.gallery", "com.example.gallery.CropImage");
        pm.addActivityIfNotPresent(crop);
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(crop, filter);

        Activity activity = pickFromGallery();

        // The pick was consumed by the helper, so the next started-for-result intent is the crop
        // request.
        ShadowActivity.IntentForResult cropRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropRequest.intent.getAction());
        assertEquals(102, cropRequest.requestCode);
        // outputX equals the width extra passed to the activity in pickFromGallery.
        assertEquals(200, cropRequest.intent.getIntExtra("outputX", 0));
        assertEquals(Uri.parse("file:///sdcard/conv_bk_image.png"),
                cropRequest.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // no empty private file is left to hide the cropped picture
        assertFalse(activity.getFileStreamPath("conv_bk_image.png").exists());

        // The crop result carries its output URI in an "output" extra, the same file URI named in
        // EXTRA_OUTPUT.
        Intent cropped = new Intent().putExtra("output", Uri.parse("file:///sdcard/conv_bk_image.png"));
        shadowOf(activity).receiveResult(cropRequest.intent, Activity.RESULT_OK, cropped);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
