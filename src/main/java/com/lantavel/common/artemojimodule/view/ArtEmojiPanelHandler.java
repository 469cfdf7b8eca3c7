/*
 * Handles panel messages by their what code. 10001 casts obj to ArtEmojiPackage and passes it to
 * handleEmojiItem. 10000 is accepted and does nothing. 10002 moves the pager and calls
 * requestCache. Unknown codes return false, and so does any exception, which is printed and
 * swallowed; either way the Handler falls back to its own handleMessage.
 */
package com.lantavel.common.artemojimodule.view;

import android.os.Handler;
import android.os.Message;

import com.lantavel.common.artemojimodule.data.ArtEmojiPackage;

class ArtEmojiPanelHandler implements Handler.Callback
{
  final ArtEmojiPanel panel;

  ArtEmojiPanelHandler(final ArtEmojiPanel pArtEmojiPanel)
  {
    this.panel = pArtEmojiPanel;
  }

  @Override
  public boolean handleMessage(final Message pMessage)
  {
    boolean isHandlerSuccess = false;
    try
    {
      switch (pMessage.what)
      {
        case 10001:
        {
          this.panel.handleEmojiItem((ArtEmojiPackage)pMessage.obj);
          isHandlerSuccess = true;
          break;
        }
        case 10000:
        {
          isHandlerSuccess = true;
          break;
        }
        case 10002:
        {
          // Page 1 is selected, without animation, only when a second page exists. The cache is
          // requested in both cases.
          if (this.panel.items.size() > 1)
          {
            this.panel.pager.setCurrentItem(1, false);
          }
          this.panel.requestCache();
          isHandlerSuccess = true;
          break;
        }
      }
    }
    catch (final Exception exp)
    {
      exp.printStackTrace();
    }
    return isHandlerSuccess;
  }
}
