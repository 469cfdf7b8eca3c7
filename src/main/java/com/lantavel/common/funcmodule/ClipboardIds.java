/*
 * Two blocks of named int constants. As static final compile-time constants they are copied into
 * every class that reads them, so an edited value only takes effect in classes that are
 * recompiled.
 */
package com.lantavel.common.funcmodule;

public final class ClipboardIds
{
  /**
   * The fifteen values in this block are distinct and fill 2131558823 through 2131558837 with no
   * gaps, though declaration order differs from numeric order.
   */
  public static final int key_up      = 2131558829;
  public static final int key_down    = 2131558831;
  public static final int key_choose  = 2131558830;
  public static final int key_paste   = 2131558832;
  public static final int key_right   = 2131558833;
  public static final int key_cut     = 2131558834;
  public static final int key_delet   = 2131558835;
  public static final int key_back    = 2131558837;
  public static final int key_space   = 2131558836;
  public static final int key_clipboard = 2131558823;
  public static final int key_home    = 2131558824;
  public static final int key_end     = 2131558825;
  public static final int key_copy    = 2131558826;
  public static final int key_left    = 2131558827;
  public static final int key_all     = 2131558828;

  /**
   * These six fill 2131558623 through 2131558628 and do not overlap the block above.
   */
  public static final int hideClipBar  = 2131558623;
  public static final int hideClip     = 2131558625;
  public static final int clear        = 2131558626;
  public static final int ClipBoardTitle  = 2131558624;
  public static final int ClipGridView    = 2131558627;
  public static final int ClipText   = 2131558628;
}
