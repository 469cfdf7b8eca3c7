package com.android.keyboard.scanfonts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;
import com.android.keyboard.resources.StringResources;

import java.util.List;

/**
 * A dialog-styled screen that runs a font scan (extra "scantype": "simple" or "" for the whole
 * storage), shows each font file found and the count, and closes when the scan ends, passing
 * every report on to the listener set through setScanListener.
 */
public class ScanTtfFontsDialog extends Activity implements FontScanListener {

    private static FontScanListener scanListener = null;

    private TextView fileView;
    private TextView resultView;

    public static void setScanListener(FontScanListener listener) {
        scanListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.scan_ttf);
        fileView = (TextView) findViewById(IdResources.ttffile);
        resultView = (TextView) findViewById(IdResources.scanresult);

        String type = getIntent().getStringExtra("scantype");
        if (type == null) {
            type = "";
        }
        setTitle("simple".equals(type) ? StringResources.title_scanfont_simple
                : StringResources.title_scanfont);
        FontScanner.startScan(this, type, this);
    }

    @Override
    public void onScanFinished(List result, String status) {
        if (FontScanner.STATUS_FINISHED.equals(status)) {
            finish();
        } else {
            fileView.setText(status);
            resultView.setText(String.valueOf(result.size()));
        }
        if (scanListener != null) {
            scanListener.onScanFinished(result, status);
        }
    }
}
