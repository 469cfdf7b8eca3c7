/*
 * Holds twelve menu identifiers as static final int constants, numbered 2131755008 to 2131755019
 * without gaps in the alphabetical order of their names. That range lies above both the layout and
 * raw ranges, so no menu value equals any other constant shown.
 */
package com.privirix.theme.whiteblue;

public final class R$menu {
    public static final int action = 2131755008;
    public static final int actions = 2131755009;
    public static final int colorthemeactions = 2131755010;
    public static final int fontactions = 2131755011;
    public static final int fontmenu = 2131755012;
    public static final int giftfontactions = 2131755013;
    public static final int menu_rate_more = 2131755014;
    public static final int menu_star_rate = 2131755015;
    public static final int menu_theme = 2131755016;
    public static final int menugift = 2131755017;
    public static final int previewaction = 2131755018;
    public static final int remote_menu_theme = 2131755019;

    public R$menu() {
    }
}
