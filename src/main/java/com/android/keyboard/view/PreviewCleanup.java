/*
 * Callback that ThemePreviewDialog invokes from onDismiss when the preview closes.
 */
package com.android.keyboard.view;

public interface PreviewCleanup {
                public void onPreviewDismiss();
}
