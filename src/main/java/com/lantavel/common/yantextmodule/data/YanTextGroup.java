package com.lantavel.common.yantextmodule.data;

import java.util.ArrayList;

/**
 * A titled group of texts laid out in rows of 1, 2 or 4. A name starting with "." marks the
 * history group; the name is also the group's file name.
 */
public class YanTextGroup {
    public String name;
    public String title;
    public ArrayList<String[]> rows;

    public YanTextGroup(String name, String title, ArrayList<String[]> rows) {
        this.name = name;
        this.title = title;
        this.rows = rows;
    }

    @Override
    public String toString() {
        return name;
    }
}
