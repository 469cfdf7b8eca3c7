/*
 * Loads sticker content from another installed package and copies streams into local storage.
 * loadStickers gets a context for the pack through createPackageContext and looks up the pack's
 * string resource sticker_json_data, whose value names an asset file. It reads that asset with
 * readAsset and turns the first entry of its "sticker" JSON array into GifSticker objects.
 * loadDrawableUri turns one drawable of a pack into a base64 data URI, and saveToCache writes a
 * stream to a single fixed file in the external cache. The methods catch their own exceptions
 * instead of throwing, and several of them report failure as a null result.
 */
package com.landeza.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.landeza.model.GifSticker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerLoader {
    /**
     * Copies the stream into StickerCache/temporary.gif under the app's external cache directory
     * and returns that File. Each call deletes and rewrites the same file, so a File returned by
     * an earlier call now holds the new content. When external storage is not mounted or the cache
     * directory is missing, it shows a short toast and returns null, and the input stream is left
     * open for the caller. Otherwise the stream is closed here, and a read or write exception is
     * dropped while the File is still returned with whatever bytes were copied.
     */
    public static File saveToCache(Context context, InputStream is) {
        OutputStream os = null;
        File file = null;
        // The cache directory is on external storage, so the media state is checked first;
        // getExternalCacheDir can also return null when that storage is unavailable.
        boolean ExistSDCard = (Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED);    //判断sd卡是否存在
        File curTempDir = context.getApplicationContext().getExternalCacheDir();
        if (!ExistSDCard || curTempDir == null || !curTempDir.exists()) {
            Toast.makeText(context, "SD card is not exists", Toast.LENGTH_SHORT).show();
            return file;
        }
        if (context != null) {
            File tempDir = new File(context.getApplicationContext().getExternalCacheDir().getAbsolutePath() + "/StickerCache");
            // mkdirs also creates missing parents, and its result is not checked, so a failed
            // create surfaces as an exception from the FileOutputStream below, which the catch
            // drops.
            if (!tempDir.isDirectory() || !tempDir.exists()) {
                tempDir.mkdirs();
            }
            file = new File(tempDir, "temporary.gif");
            if (file.exists()) {
                file.delete();
            }
            try {
                os = new FileOutputStream(file);
                int bytesRead = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1,024-byte chunks until read no longer returns a positive count; -1
                // marks the end of the stream.
                while ((bytesRead = is.read(buffer)) > 0) {
                    os.write(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
                // the streams are closed below
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                    }
                }

            }
            return file;
        }
        return file;
    }

    public static Uri loadDrawableUri(Context context, String stickerPack, String name) {
        Uri stickerUri = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            // CONTEXT_IGNORE_SECURITY lets the context for the other package be created regardless
            // of that package's security settings, which gives access to its resources.
            Context mContext = context.createPackageContext(stickerPack, Context.CONTEXT_IGNORE_SECURITY);
            int resid = mContext.getResources().getIdentifier(name, "drawable", stickerPack);
            inputStream = mContext.getResources().openRawResource(resid);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                //将Buffer中的数据写到outputStream对象中
                outputStream.write(buffer, 0, len);
            }
            //将outputStream转化为String
            String base64str = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
            stickerUri = Uri.parse("data:image/*;base64," + base64str);
        } catch (Exception e) {
            // the streams are closed below
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return stickerUri;
    }
    /**
     * Returns a context for the installed package stickerPack, or null when it cannot be created,
     * for example when no such package is installed; loadStickers stops early on that null.
     */
    public static Context createPackageContext(Context sourceContext, String stickerPack) {
        Context mContext = null;
        try {
            mContext = sourceContext.createPackageContext(stickerPack, Context.CONTEXT_IGNORE_SECURITY);
        } catch (Exception e) {

        }
        return mContext;
    }

    /**
     * Reads the asset sceneName as UTF-8 text, sizing the buffer from available() and filling it
     * with a single read; a 2,048-byte asset gives a 2,048-byte buffer. Returns null and prints
     * the stack trace if the asset cannot be opened or read.
     */
    public static String readAsset(AssetManager am, String sceneName) {
        InputStream is = null;
        String text = null;

        try {
            is = am.open(sceneName);

            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);

            // Convert the buffer into a string.
            text = new String(buffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception er) {

                }
            }
        }

        return text;
    }

    /**
     * The list comes from the first object of the "sticker" array only. For each element of its
     * "data" array, the first key the iterator yields becomes the sticker text, and the object's
     * imageType is stored on every sticker with no uri yet. Elements with no keys are skipped. The
     * method returns null if the package, the string resource or the asset is missing, if the JSON
     * is malformed, if "name", "imageType" or "data" is absent, or if "sticker" is empty.
     */
    public static ArrayList loadStickers(Context sourceContext, String stickerPack) {
        Resources res = sourceContext.getResources();
        Context mContext = createPackageContext(sourceContext, stickerPack);
        if (mContext == null) {
            return null;
        }
        AssetManager am = null;
        Resources resources = null;
        resources = mContext.getResources();
        if (resources == null) {
            return null;
        }
        am = resources.getAssets();
        final String rotal_action_description_str_name = "sticker_json_data";
        // getIdentifier returns 0 when the pack defines no such string, which ends the load with
        // null.
        int action_description_id = resources.getIdentifier(rotal_action_description_str_name, "string", stickerPack);
        if (action_description_id == 0) {
            return null;
        }
        String rotal_action_description_str = resources.getString(action_description_id);
        // A null text from readAsset makes the JSON parse below throw, which is caught and turned
        // into a null result.
        String text = readAsset(am, rotal_action_description_str);
        JSONObject jObj = null;
        JSONArray jsonArray = null;
        try {
            jObj = new JSONObject(text);
            jsonArray = jObj.getJSONArray("sticker");
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        // For example, {"sticker":[{"name":"a","imageType":"gif","data":[{"happy":1},{"sad":2}]}]}
        // yields two stickers whose texts are happy and sad, both with image type gif.
        if (jsonArray.length() > 0) {
            ArrayList items = new ArrayList();
            try {
                JSONObject objectAction = jsonArray.getJSONObject(0);
                String stickerName = objectAction.getString("name");
                String imageType = objectAction.getString("imageType");
                JSONArray objectPic = objectAction.getJSONArray("data");
                for (int i = 0; i < objectPic.length(); i++) {
                    JSONObject actionObj = objectPic.getJSONObject(i);
                    Iterator it = actionObj.keys();
                    if (!it.hasNext()) {
                        continue;
                    }
                    String key = (String) it.next();
                    // The third argument carries the image type; the uri starts null and all four
                    // flags start false.
                    GifSticker ele = new GifSticker(stickerPack, key, imageType, null, false, false, false, false);
                    items.add(ele);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return items;
        }

        return null;
    }
}
