// Part of the Facebook Audience Network stand-in (com.facebook.ads): nothing goes over the network.
// A non-empty placement id loads one plain ad (title, body, call-to-action word, a solid image);
// an empty id fails with NO_FILL. Results are posted to the main looper, as the SDK does.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class StandIn {
    static final String TITLE = "Sample ad";
    static final String CALL_TO_ACTION = "Install";
    static final int COVER_COLOR = Color.rgb(0x3b, 0x59, 0x98);
    static final int ICON_COLOR = Color.rgb(0xf5, 0xa6, 0x23);


    private StandIn() {
    }

    static String body(String placementId) {
        return "A plain ad for placement " + placementId;
    }

    /** What a load reports to: the ad's current listener, and the ad itself on success. */
    interface Target {
        AdListener listener();

        void loaded();
    }

    /**
     * Reports a load of the ad for placementId: success when the id is non-empty. The listener is
     * read when the result arrives, so one set after loadAd gets it.
     */
    static void load(final Ad ad, final String placementId, final Target target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = target.listener();
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) {
                        listener.onError(ad, AdError.NO_FILL);
                    }
                    return;
                }
                target.loaded();
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A file:// URL of a solid PNG of the given size and colour, written once to the cache dir. */
    static String imageUrl(Context context, String name, int width, int height, int color) {
        File dir = new File(context.getCacheDir(), "standin_ads");
        File file = new File(dir, name + "_" + width + "x" + height + ".png");
        if (!file.exists()) {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(png(width, height, color));
            } catch (IOException e) {
                return null;
            }
        }
        return "file://" + file.getAbsolutePath();
    }

    static byte[] png(int width, int height, int color) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) Color.red(color);
                raw[i++] = (byte) Color.green(color);
                raw[i++] = (byte) Color.blue(color);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
