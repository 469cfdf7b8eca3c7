/*
 * Plain holder for one ad's icon and two text lines.
 */
package com.android.common.inbuymodule;

import android.graphics.drawable.Drawable;

public class AdItem
{
  public Drawable icon;
  public String primaryText;
  public String secondaryText;
}
