/*
 * Holds five int constants, 0x7f060000 through 0x7f060004, one per name, in ascending name order
 * without gaps.
 */
package com.app.res;

// Raw resource ids.
public final class RawRes {
  public static final int empty = 0x7f060000;
  public static final int gtm_analytics = 0x7f060001;
  public static final int main = 0x7f060002;
  public static final int main_en = 0x7f060003;
  public static final int setup_welcome_image = 0x7f060004;
}
