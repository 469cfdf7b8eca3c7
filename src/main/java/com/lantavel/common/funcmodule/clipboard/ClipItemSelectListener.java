package com.lantavel.common.funcmodule.clipboard;

import android.widget.AdapterView;

/**
 * Interface extending {@link AdapterView.OnItemClickListener} for clip board function.
 */
public interface ClipItemSelectListener extends AdapterView.OnItemClickListener {
}
