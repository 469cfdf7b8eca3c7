/*
 * Holds 12 int constants, 0x7f100000 through 0x7f10000b without gaps, in ascending name order, so
 * each value's low 16 bits are the field's zero-based position. As constant variables, their
 * values are copied into referencing code when it compiles.
 */
package com.app.res;

// Menu resource ids.
public final class MenuRes {
  public static final int action = 0x7f100000;
  public static final int actions = 0x7f100001;
  public static final int colorthemeactions = 0x7f100002;
  public static final int fontactions = 0x7f100003;
  public static final int fontmenu = 0x7f100004;
  public static final int giftfontactions = 0x7f100005;
  public static final int menu_rate_more = 0x7f100006;
  public static final int menu_star_rate = 0x7f100007;
  public static final int menu_theme = 0x7f100008;
  public static final int menugift = 0x7f100009;
  public static final int previewaction = 0x7f10000a;
  public static final int remote_menu_theme = 0x7f10000b;
}
