/*
 * Single-method callback that receives the selected emoji sequence as a string.
 */
package com.lantavel.common.artemojimodule.view;

public interface EmojiSelectListener
{
  void onEmojiSelected(String pEmojiSequence);
}
