package com.lantavel.common.yantextmodule.data;

import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Packs texts into rows that fit a width: four texts to a row when each fits a quarter of it,
 * two when each fits a half, otherwise one.
 */
public class YanTextRows {
    public static ArrayList<String[]> build(int width, Paint paint, ArrayList<String> texts) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        int i = 0;
        while (i < texts.size()) {
            if (fits(texts, i, 4, width / 4, paint)) {
                rows.add(new String[] {texts.get(i), texts.get(i + 1), texts.get(i + 2), texts.get(i + 3)});
                i += 4;
            } else if (fits(texts, i, 2, width / 2, paint)) {
                rows.add(new String[] {texts.get(i), texts.get(i + 1)});
                i += 2;
            } else {
                rows.add(new String[] {texts.get(i)});
                i += 1;
            }
        }
        return rows;
    }

    private static boolean fits(ArrayList<String> texts, int start, int count, int cellWidth, Paint paint) {
        if (start + count > texts.size()) {
            return false;
        }
        for (int i = start; i < start + count; i++) {
            if (paint.measureText(texts.get(i)) > cellWidth) {
                return false;
            }
        }
        return true;
    }
}
