/*
 * Starts the dialog's rate shake when the handler delivers message 100, which onShow posts. Any
 * other message is left unhandled by returning false.
 */
package com.android.keyboard.view;

import android.os.Handler;
import android.os.Message;

class ThemePreviewHandlerCallback implements Handler.Callback {
		final ThemePreviewDialog dialog;
		ThemePreviewHandlerCallback(ThemePreviewDialog d) {
			dialog = d;
		}
		
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
				case 100:
					dialog.rateAnimator.start();
					return true;
				default:
					break;
			}
			return false;
		}
		
	}
