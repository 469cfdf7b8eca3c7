/*
 * A base dialog that opens with the RemoteDlgStyle theme, sized in pixels from dimension resources
 * and centered on screen. The constructor reads the size so that onCreate can write it into the
 * window attributes. Helper methods put text and click listeners on views, and the dialog is the
 * fallback listener: a view bound through a default-click helper with a null listener dismisses
 * the dialog when its id is the cancel button id.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class BaseHintDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Pixel sizes set by readDimensions and copied into the window attributes in onCreate; both
	 * are zero until readDimensions runs.
	 */
	private int dialogWidth = 0;
	private int dialogHeight = 0;

	public BaseHintDialog(Context context)
	{
		super(context, 
				com.lantavel.common.remotemodule.ui.StyleIds.RemoteDlgStyle);
		readDimensions(context);
	}

	public void readDimensions(Context context)
	{
		Resources resources = context.getResources();
		// getDimension returns a float in pixels and the cast truncates it, so 280.7 becomes 280.
		dialogWidth = (int)resources.getDimension(
				com.lantavel.common.remotemodule.ui.RemoteDimens
				.remote_hint_dlg_w);
		dialogHeight = (int)resources.getDimension(
				com.lantavel.common.remotemodule.ui.RemoteDimens
				.remote_hint_dlg_h);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if(window != null)
		{
			WindowManager.LayoutParams params = window.getAttributes();
			if(params != null)
			{
				params.width = dialogWidth;
				params.height = dialogHeight;
				params.gravity = Gravity.CENTER;
				// Writing the params back is what applies the new size and gravity to the window.
				window.setAttributes(params);
			}
		}
	}

	public void bindTextView(TextView textView, String title, 
			View.OnClickListener listener)
	{
		if(textView != null)
		{
			textView.setText(title);
			textView.setOnClickListener(listener);
		}
	}

	public void bindButton(Button button, String caption, 
			View.OnClickListener listener)
	{
		if(button != null)
		{
			button.setText(caption);
			// A null listener is passed on unchanged, unlike in the default-click helpers below.
			button.setOnClickListener(listener);
		}
	}
	
	public void bindButtonWithDefaultClick(Button button, String caption, 
			View.OnClickListener listener)
	{
		if(button != null)
		{
			button.setText(caption);
			if(listener != null)
			{
				button.setOnClickListener(listener);
			}
			else
			{
				// Falls back to this dialog's onClick, which reacts only to the cancel id.
				button.setOnClickListener(this);
			}
		}
	}

	public void bindTextViewWithDefaultClick(TextView textView, String caption, 
			View.OnClickListener listener)
	{
		if(textView != null)
		{
			textView.setText(caption);
			if(listener != null)
			{
				textView.setOnClickListener(listener);
			}
			else
			{
				textView.setOnClickListener(this);
			}
		}
	}

	public void setTextIfNotEmpty(TextView textView, String title)
	{
		// title must not be null, because isEmpty is called on it directly; an empty string leaves
		// the current text in place.
		if(!title.isEmpty())
		{
			textView.setText(title);
		}
	}

	public void setTitleIfNotEmpty(TextView titleView, String title)
	{
		if(!title.isEmpty())
		{
			titleView.setText(title);
		}
	}

	@Override
	public void onClick(View view)
	{
		if(view.getId() == com.lantavel.common.remotemodule.ui.ViewIds
				.remote_hint_dlg_btn_cancel)
		{
			dismiss();
		}
	}

}
