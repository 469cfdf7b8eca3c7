package com.android.keyboard.scanfonts;

import java.util.List;

/**
 * Told of each font file a scan finds (status = the file's path), and once more when the scan
 * ends (status "-1"). The list holds the FontItem entries found so far.
 */
public interface FontScanListener {
    void onScanFinished(List result, String status);
}
