package com.lantavel.common.yantextmodule.view;

/**
 * Selected reports a tapped text entry; removed is reached from a poster tap.
 */
public interface YanTextListener {
    void onItemSelected(String text, String pkg);

    void onItemRemoved(String text, String pkg);
}
