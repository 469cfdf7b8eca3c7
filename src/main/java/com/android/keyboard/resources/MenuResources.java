/*
 * Names seven fixed int values, 2131755009 to 2131755018 with gaps, all above every value in the
 * other three resource tables.
 */
package com.android.keyboard.resources;

public final class MenuResources {

    public static final int actions = 2131755009;
    public static final int colorthemeactions = 2131755010;
    public static final int fontactions = 2131755011;
    public static final int giftfontactions = 2131755013;
    public static final int menu_star_rate = 2131755015;
    public static final int menugift = 2131755017;
    public static final int previewaction = 2131755018;

}
