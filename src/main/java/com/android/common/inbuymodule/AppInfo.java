package com.android.common.inbuymodule;

/**
 * One suggested app of the server's app list: its id, title, package and icon address.
 */
public class AppInfo {
    public String id;
    public String title;
    public String packageName;
    public String iconUrl;

    /**
     * The entry's id; the package name when the list gave none.
     */
    public String getId() {
        return id != null ? id : packageName;
    }
}
