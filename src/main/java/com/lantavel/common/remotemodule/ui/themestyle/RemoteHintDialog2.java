/*
 * A hint dialog with a title, a message, an OK button and a cancel button. Its views are inflated
 * and found in the constructor, so the setters work before the dialog is shown, and each setter
 * hands off to a BaseHintDialog helper.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantavel.common.remotemodule.ui.LayoutIds;

public class RemoteHintDialog2 extends BaseHintDialog
{
	public RemoteHintDialog2(Context context) {
		super(context);
        // Field initializers such as okButton = null run right after super(context) and before
        // this call, so they do not wipe out the views it finds.
        bindViews();
	}

    public TextView titleView;
    public TextView messageView;
    public Button okButton = null;
    private Button cancelButton = null;
    
    private void bindViews() {
    	View contentView = LayoutInflater.from(getContext()).inflate(
                LayoutIds.remote_hint_dlg, null);
    	setContentView(contentView);
    	cancelButton = (Button) findViewById(
        		com.lantavel.common.remotemodule.ui.ViewIds.
        		remote_hint_dlg_btn_cancel);
    	titleView = (TextView) findViewById(
        		com.lantavel.common.remotemodule.ui.ViewIds.
        		remote_hint_dlg_title);
    	messageView = (TextView) findViewById(
        		com.lantavel.common.remotemodule.ui.ViewIds.
        		remote_hint_dlg_msg);
    	okButton = (Button) findViewById(
        		com.lantavel.common.remotemodule.ui.ViewIds.
        		remote_hint_dlg_btn_ok);
    }
    
    public void setCancelButton(String caption,
    		View.OnClickListener listener) {
    	// With a null listener, the cancel button falls back to the dialog's onClick, which
    	// dismisses the dialog.
    	super.bindButtonWithDefaultClick(
    			cancelButton, caption, listener);
    }
    
    public void setOkButton(String caption,
    		View.OnClickListener listener) {
    	super.bindButton(okButton, caption, listener);
    }
    
    public void setMessage(String msg) {
    	super.setTextIfNotEmpty(messageView, msg);
    }
    
    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence), so the text
     * goes to titleView and not to the window title.
     */
    public void setTitle(String title) {
    	super.setTitleIfNotEmpty(titleView, title);
    }

}
