/*
 * Builds a hint dialog from the new_remote_hint_dlg layout and holds its title, message, icon and
 * two button views for callers to fill in. The constructor inflates the layout and looks up every
 * view at once, so each setter can be called right after construction. Text setters delegate to
 * BaseHintDialog helpers, while the icon and OK background setters skip null input.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.drawable.FontCache;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.ViewIds;

public class RemoteHintDialog extends BaseHintDialog {
	private TextView cancelButton = null;
	private TextView okButton = null;
	private TextView titleView;
	private TextView messageView;
	private ImageView iconView;

	public RemoteHintDialog(Context context) {
		super(context);
		initViews();		
	}
	
	private void initViews(){
		
		// The layout is inflated with a null parent, so its root's XML layout params are not
		// resolved against any parent.
		this.setContentView( LayoutInflater.from(getContext()).inflate(LayoutIds.new_remote_hint_dlg, null) );
		
		 cancelButton = (TextView)findViewById(ViewIds.remote_hint_dlg_btn_cancel);
		 
		 titleView = (TextView)findViewById(ViewIds.remote_hint_dlg_title);
		 
		 messageView = (TextView)findViewById(ViewIds.remote_hint_dlg_msg);
		 
		 okButton = (TextView)findViewById(ViewIds.remote_hint_dlg_btn_ok);
		 
		 iconView = (ImageView)findViewById(ViewIds.guide_icon);
		 
	}
	
	public void applyTypeface(Context context){

		// When FontCache returns no typeface, all four text views keep their current fonts.
		Typeface typeface = FontCache.getInstance(context).getTimesTypeface();
		if(typeface != null){
			titleView.setTypeface(typeface);
			messageView.setTypeface(typeface);
			cancelButton.setTypeface(typeface);
			okButton.setTypeface(typeface);
		}
	}
	
	
	/**
	 * Cancel goes through the default-click variant of the binder, unlike the OK button, which
	 * uses plain bindTextView.
	 */
	public void setCancelButton(String title, View.OnClickListener listener){
		super.bindTextViewWithDefaultClick(cancelButton, title, listener);	
	}
	
	public void setOkButton(String title,View.OnClickListener listener){
		super.bindTextView( okButton, title, listener);
	}

	public void setMessage(String msg){
		super.setTextIfNotEmpty(messageView, msg);
	}
	
	public void setTitle(String title){
		super.setTitleIfNotEmpty(titleView, title);
	}
	
	public void setIcon(Drawable icon){
		if(icon != null && iconView!=null){
			iconView.setImageDrawable(icon);
		}
	}	
	
	public void setOkBackground(Drawable drable){
		if(drable != null && okButton != null){
			// setBackgroundDrawable is the older API form of setBackground.
			okButton.setBackgroundDrawable(drable);
		}
	}
}
