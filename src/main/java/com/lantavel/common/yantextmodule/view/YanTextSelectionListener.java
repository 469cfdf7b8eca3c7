/*
 * Receives selection and removal events for an item, each carried as two strings.
 */
package com.lantavel.common.yantextmodule.view;

public interface YanTextSelectionListener {
    void onItemSelected (String s, String s1);

    void onItemRemoved (String s, String s1);
}
