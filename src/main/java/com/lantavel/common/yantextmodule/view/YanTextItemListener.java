/*
 * Callback that YanTextListAdapter fires when one text cell is tapped, passing the cell's text and
 * the group's name.
 */
package com.lantavel.common.yantextmodule.view;

public interface YanTextItemListener {
    void onItemClick(String text, String pkg);
}
