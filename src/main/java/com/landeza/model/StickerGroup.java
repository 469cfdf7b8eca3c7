/*
 * Plain holder for a sticker group's name, image type and uri list.
 */
package com.landeza.model;

import java.util.ArrayList;

public class StickerGroup {
    public String name;
    public String imageType;
    public ArrayList uris;

}
