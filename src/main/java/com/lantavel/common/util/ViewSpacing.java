package com.lantavel.common.util;

import android.widget.GridView;

/**
 * The spacing between the cells of a grid, as the grid lays them out.
 */
public class ViewSpacing {

    public static int getHorizontalSpacing(GridView grid) {
        return grid == null ? 0 : grid.getHorizontalSpacing();
    }

    public static int getVerticalSpacing(GridView grid) {
        return grid == null ? 0 : grid.getVerticalSpacing();
    }
}
