package com.sms.common.fontpickermodule;

/**
 * Hooks for the host: whether to skip a font, and the key of a clicked font.
 */
public interface FontItemListener {
    public boolean isIgnoreFont(String packageName, String itemName);
    public void fontItemClick(String fontKey);
}
