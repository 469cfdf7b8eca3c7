/*
 * Holds five raw identifiers, 2131099648 through 2131099652, consecutive in name order and lying
 * between the layout and menu ranges.
 */
package com.privirix.theme.whiteblue;

public final class R$raw {
    public static final int empty = 2131099648;
    public static final int gtm_analytics = 2131099649;
    public static final int main = 2131099650;
    public static final int main_en = 2131099651;
    public static final int setup_welcome_image = 2131099652;

    public R$raw() {
    }
}
