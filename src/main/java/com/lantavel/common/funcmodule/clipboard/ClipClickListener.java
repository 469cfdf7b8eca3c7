package com.lantavel.common.funcmodule.clipboard;

import android.view.View;

/**
 * Interface extending {@link View.OnClickListener} for clip board interaction.
 */
public interface ClipClickListener extends View.OnClickListener {
}
