package com.lantavel.common.artemojimodule.view;

/**
 * 艺术表情事件监听器
 */
public interface ArtEmojiActionListener
{
  /**
   * 点击艺术表情时的回调方法
   *
   * @param pArtEmojiUnicode 被点击的表情
   */
  void onArtEmojiClick(String pArtEmojiUnicode);

  /**
   * 请求关闭
   */
  void requestClose();

  /**
   * 请求关闭容器
   */
  void requestCloseContainer();
}
