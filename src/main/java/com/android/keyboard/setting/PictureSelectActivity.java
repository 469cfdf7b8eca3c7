/*
 * Lets the user pick a gallery image, crop it to a requested size and store it as a wallpaper
 * file; static helpers load that file back. onCreate reads the width, height, action and filename
 * extras and starts the picker with the action as the request code. onActivityResult routes by
 * request code: 100 leads to startCrop (request 101), 99 to cropOrSave, which crops into
 * /sdcard/<filename> (request 102) or, without a crop app, decodes and saves directly to private
 * storage. loadWallpaper looks in private storage first and then /sdcard, keeping one decoded
 * drawable in a static cache that clearCachedWallpaper invalidates after a new image is saved.
 */
package com.android.keyboard.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.android.keyboard.resources.StringResources;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class PictureSelectActivity extends Activity {

    /**
     * A single cache entry shared by all callers in the process, keyed by cachedFilename.
     */
    private static BitmapDrawable cachedWallpaper = null;
    private static String cachedFilename = null;
    private Uri cropOutputUri;

    /**
     * Filled from the intent extras; size defaults to 10x10, action to 99, and filename is null
     * when the extra is absent.
     */
    public String filename = "";
    public int cropWidth = 0;
    public int cropHeight = 0;
    public int action = 99;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        this.cropWidth = intent.getIntExtra("width", 10);
        this.cropHeight = intent.getIntExtra("height", 10);
        this.action = intent.getIntExtra("action", 99);
        this.filename = intent.getStringExtra("filename");

        // The action doubles as the request code, so 99 (the default) ends in cropOrSave and 100
        // in startCrop.
        pickImage(this, action);
    }

    // Opens system app selection for user to select image
    public static void pickImage(Context context, int requestID) {
        startPickActivity(context, requestID, "image/*", false);
    }

    // Handles creating intent to start system image selection activity
    private static void startPickActivity(Context context, int requestID, String mimeType, boolean customWay) {
        // The context is cast to Activity, so callers must pass an Activity or the cast throws.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity)context).startActivityForResult(intent, requestID);
    }

    // Returns a File object that points to a user image on the flash drive
    private static File sdcardFile(String filename) {
        // cropOrSave uses this same path as the crop output, so the loaders find the cropped image
        // here.
        return new File("/sdcard/" + filename);
    }

    public static Drawable loadWallpaper(Context ctx, String filename) {
        BitmapDrawable rtr = null;
        // A cache hit whose bitmap is null returns null without reloading from disk.
        if (cachedWallpaper != null && filename.equals(cachedFilename)) {
            if (cachedWallpaper.getBitmap() != null) {
                rtr = cachedWallpaper;
            }
        } else {

            try {

                File file = ctx.getFileStreamPath(filename);
                if (!file.exists()) {
                    file = sdcardFile(filename);
                    if (!file.exists())
                        return rtr;
                } else {
                    long len = file.length();
                    // An empty private file would hide the /sdcard copy; deleting it makes this
                    // call return null and the next lookup fall through to /sdcard.
                    if (len <= 0) {
                        file.delete();
                        return rtr;
                    }

                }
                // A successful load replaces the cache entry, so only the last loaded file stays
                // cached.
                cachedWallpaper = new BitmapDrawable(ctx.getResources(),
                        file.toString());
                cachedFilename = filename;
                rtr = cachedWallpaper;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return rtr;
    }

    /**
     * Uses the same lookup order and empty-file handling as loadWallpaper but never reads or
     * updates the cache.
     */
    public static Drawable loadWallpaperFromFile(Context ctx, String filename) {
        Drawable rtr = null;
        try {

            File file = ctx.getFileStreamPath(filename);
            if (!file.exists()) {
                file = sdcardFile(filename);
                if (!file.exists())
                    return rtr;
            } else {
                long len = file.length();
                if (len <= 0) {
                    file.delete();
                    return rtr;
                }
            }
            rtr = new BitmapDrawable(ctx.getResources(),
                    file.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rtr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes: 101 is the crop started by startCrop, 100 and 99 are gallery picks, and 102 is
        // the crop started by cropOrSave.
        if (101 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == 100) {
            if (data != null) {
                Uri photoUri = data.getData();
                // startCrop returns false when no crop app exists or launching fails, so the
                // activity finishes instead of waiting for a result.
                if (!startCrop(photoUri)) {
                    finish();
                }
            } else {
                finish();
            }
        } else if (requestCode == 99) {
            if (data != null) {
                Uri photoUri = data.getData();
                // cropOrSave also returns false after saving directly when no crop app exists, so
                // the activity finishes here too.
                if (!cropOrSave(photoUri, null)) {
                    finish();
                }
            } else {
                finish();
            }
        } else if (102 == requestCode) {
            String msg = this.getString(StringResources.wallpaper_apply_failure);
            if (resultCode == Activity.RESULT_OK) {
                if (data != null
                        && (data.getAction() != null && data.getAction().startsWith("file://") || data
                        .getExtras() != null)) {
                    try {
                        String path = "";
                        if (data.getAction() != null) {
                            path = data.getAction();
                        } else if (data.getExtras() != null
                                && data.getExtras().getParcelable("output") != null) {
                            path = data.getExtras().getParcelable("output")
                                    .toString();
                        } else {
                            path = this.cropOutputUri.toString();
                        }
                        String fname = path.substring("file://".length(),
                                path.length());
                        msg = this.getString(StringResources.wallpaper_apply_success);
                        // Clearing the cache makes the next loadWallpaper read the newly cropped
                        // file.
                        clearCachedWallpaper(this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    // RESULT_OK without usable data still reports success; only a cancelled or
                    // failed crop, or an exception above, keeps the failure message.
                    msg = this.getString(StringResources.wallpaper_apply_success);
                }
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            finish();
        }
        // The superclass is called for every request code, including ones that finished above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void clearCachedWallpaper(Context ctx) {
        // Only the drawable is dropped; with it null, loadWallpaper takes the reload branch
        // whatever cachedFilename holds.
        cachedWallpaper = null;
    }

    @SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" })
    /*
     * Returns false if image cannot be cropped
     */
    protected boolean startCrop(Uri photoUri) {
        boolean rtr = true;
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setType("image/*");
        // Crop support is checked through the package manager first; with no handler, false is
        // returned without launching anything.
        List<ResolveInfo> list = this.getPackageManager().queryIntentActivities(
                cropIntent, 0);
        if (list != null && list.size() != 0) {
            try {
                // Opens a system dialog to select an image cropping app
                cropIntent.setData(photoUri);
                cropIntent.putExtra("outputX", this.cropWidth);
                cropIntent.putExtra("outputY", this.cropHeight);
                cropIntent.putExtra("aspectX", this.cropWidth);
                cropIntent.putExtra("aspectY", this.cropHeight);
                cropIntent.putExtra("crop", true);
                cropIntent.putExtra("scale", true);
                // return-data asks for the cropped image in the result intent, and no output URI
                // is given here.
                cropIntent.putExtra("return-data", true);
                cropIntent.putExtra("noFaceDetection", true);
                try {
                    startActivityForResult(cropIntent, 101);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    rtr = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                rtr = false;
            }
        } else {
            rtr = false;
        }
        return rtr;
    }

    protected String getPathFromUri(Uri photoUri) {
        // Reads the MediaStore DATA column of the first row; a null cursor or missing column
        // throws inside the try, giving an empty string.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        String rtr = "";
        try {
            cursor = getContentResolver().query(photoUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            rtr = cursor.getString(column_index);
        } catch (Exception ex) {
            ex.printStackTrace();
            rtr = "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return rtr;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw Height and Width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // For a 4000x3000 image and a 1000x1000 request, rh=3 and rw=4, so the sample size is 3;
        // an image within both limits keeps 1.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int rh = Math.round((float) height / (float) reqHeight);
            final int rw = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = rh < rw ? rh : rw;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth,
                                             int reqHeight) {
        // Works by reading only the dimensions of the
        // initial image and then trying to find a
        // large enough sample size for the final image
        // Extract dimensions from the file itself and calculate the correct
        // sample size to prevent memery overflow
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    void saveWallpaper(String filename, Uri fname, int sx, int sy) {
        // An empty path from getPathFromUri makes decodeFile return null, so compress throws and
        // the catch shows the failure toast.
        Bitmap b = decodeSampledBitmap(this.getPathFromUri(fname), sx, sy);

        FileOutputStream fos = null;
        try {
            fos = this.openFileOutput(filename,
                    Context.MODE_PRIVATE);
            // Stored as PNG at quality 100 in private storage under the given name, where
            // loadWallpaper looks first.
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            Toast.makeText(this,
                    this.getString(StringResources.wallpaper_apply_success),
                    Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(this,
                    this.getString(StringResources.wallpaper_apply_failure),
                    Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
        // The bitmap is not kept after saving, so its pixel memory is released at once.
        if (b != null && !b.isRecycled())
            b.recycle();
    }

    @SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" })
    /*
     * Returns true only if the crop activity was started
     */
    protected boolean cropOrSave(Uri photoUri, Bitmap b) {
        boolean rtr = false;
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        cropIntent.setType("image/*");

        List<ResolveInfo> list = this.getPackageManager().queryIntentActivities(
                cropIntent, 0);
        if (list != null && list.size() != 0) {
            try {
                String filename = this.filename;
                // Opening the private file creates or truncates it; it is closed and deleted
                // before the crop starts.
                FileOutputStream fos = this.openFileOutput(filename,
                        Context.MODE_PRIVATE);
                File tmpFile = sdcardFile(filename);
                if (fos != null) {

                    String path = getPathFromUri(photoUri);

                    // When the URI has no file path, the content URI itself is given to the crop
                    // app.
                    if (path != null && path.length() > 0) {
                        File by = new File(path);
                        if (!by.exists()) {
                            Log.e("File", "file not exist!");
                        }
                        if (by == null) {
                            if (b != null) {
                                b.compress(Bitmap.CompressFormat.PNG, 75, fos);
                                by = tmpFile;
                            }
                        }
                        if (by != null)
                            // Opens a system dialog to select an image cropping
                            // app
                            cropIntent.setDataAndType(Uri.fromFile(by),
                                    "image/*");
                    } else
                        cropIntent.setDataAndType(photoUri, "image/*");

                    fos.close();
                    // The crop writes /sdcard/<filename>: drop the empty private file so loads find it.
                    this.deleteFile(filename);
                    cropIntent.putExtra("outputX", this.cropWidth);
                    cropIntent.putExtra("outputY", this.cropHeight);
                    cropIntent.putExtra("aspectX", this.cropWidth);
                    cropIntent.putExtra("aspectY", this.cropHeight);
                    cropIntent.putExtra("crop", true);
                    cropIntent.putExtra("scale", true);
                    cropIntent.putExtra("scaleUpIfNeeded", true);
                    // With return-data off, the crop app writes to the output URI instead of
                    // returning the bitmap in the intent.
                    cropIntent.putExtra("return-data", false);
                    cropIntent.putExtra("noFaceDetection", true);
                    // Kept in a field so the request 102 result can fall back to this path when
                    // the result carries no location.
                    this.cropOutputUri = Uri.fromFile(tmpFile);
                    cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            cropOutputUri);
                    cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
                    try {
                        startActivityForResult(cropIntent, 102);
                        rtr = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Without a crop app the picked image is decoded at the requested size and saved
            // directly; rtr stays false, so the caller finishes the activity.
            saveWallpaper(filename, photoUri, this.cropWidth, this.cropHeight);
            clearCachedWallpaper(this);
        }
        return rtr;
    }

}
