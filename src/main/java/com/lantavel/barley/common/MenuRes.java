/*
 * Two menu resource ids, declared out of numeric order.
 */
package com.lantavel.barley.common;

public final class MenuRes {

    public static final int remote_menu_theme = 0x7f10000b;

    public static final int menu_rate_more = 0x7f100006;
}
