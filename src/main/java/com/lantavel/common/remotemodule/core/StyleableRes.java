/*
 * Attribute constants for a rounded image view: an array of five attribute ids plus index
 * constants that pick entries from it. A reader of the obtained attributes uses an index constant
 * as the position inside that array.
 */
package com.lantavel.common.remotemodule.core;

public final class StyleableRes {

    public static final int[] RoundImageView = new int[]{2130772388, 2130772389, 2130772390, 2130772391, 2130772392};
    /**
     * Example: bottomLeftRound is 3, so it selects the fourth id in RoundImageView. The five
     * indexes run 0 to 4 and must stay in step with the array order.
     */
    public static final int RoundImageView_bottomLeftRound = 3;
    public static final int RoundImageView_bottomRightRound = 4;
    public static final int RoundImageView_roundRadius = 0;

    public static final int RoundImageView_topLeftRound = 1;
    public static final int RoundImageView_topRightRound = 2;
}
