/*
 * Shows a popup ad with a title, a message and confirm, cancel and close buttons. Each button
 * press goes to the listener with code 0, 1 or 4; with no listener the dialog dismisses itself.
 * Confirm runs the actions' onConfirm before that report. Given an anchor, the window is placed at
 * x, y with size w by h from the top-left corner. matchesTarget lets a caller find the dialog by
 * its host context, its anchor or its URL.
 */
package com.lantavel.common.remotemodule.core.zero.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.RemoteIdRes;
import com.lantavel.common.remotemodule.core.RemoteLayoutRes;
import com.lantavel.common.remotemodule.core.StyleRes;
import com.lantavel.common.remotemodule.core.zero.request.AdsInfo;

/**
 * The zero popup: title, message, a confirm and a cancel button and a close button. Anchored to a
 * view it takes the given position and size; otherwise it is a plain dialog of its context (an
 * Activity). The listener hears when it is shown (onDialogAction) and which button was pressed
 * (onDialogActionWithCode: 0 yes, 1 no, 4 close).
 */
public class AdsDialog extends Dialog {
    private final Context hostContext;
    private final View anchor;
    private final AdsDialogActions actions;
    private final String url;
    private final String key;
    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    private AdsInfo adsInfo = null;
    private AdsDialogListener listener = null;

    public AdsDialog(Context context, View anchor, int x, int y, int w, int h, AdsDialogActions actions,
            String url, String key) {
        super(context, StyleRes.ZeroDlgStyle);
        this.hostContext = context;
        this.anchor = anchor;
        this.actions = actions;
        this.url = url;
        this.key = key;
        // The layout is inflated with the dialog's own themed context and no parent, and then
        // becomes the whole content view.
        View content = LayoutInflater.from(getContext()).inflate(RemoteLayoutRes.zero_ads_dlg_full_screen, null);
        setContentView(content);
        titleView = (TextView) content.findViewById(RemoteIdRes.zero_ads_dlg_title);
        messageView = (TextView) content.findViewById(RemoteIdRes.zero_ads_dlg_msg);
        confirmButton = (Button) content.findViewById(RemoteIdRes.zero_ads_dlg_btn_yes);
        cancelButton = (Button) content.findViewById(RemoteIdRes.zero_ads_dlg_btn_no);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdsDialog.this.actions != null) {
                    AdsDialog.this.actions.onConfirm();
                }
                // onConfirm runs first, so the action happens even when the listener or the
                // fallback then dismisses the dialog.
                report(0);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(1);
            }
        });
        content.findViewById(RemoteIdRes.zero_ads_dlg_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(4);
            }
        });
        // This sets the title only at construction; a later setTitle call replaces it.
        if (actions != null) {
            titleView.setText(actions.getTitle());
        }
        if (anchor != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // With TOP|LEFT gravity, lp.x and lp.y are offsets from the top-left corner. Without
            // an anchor the window keeps the style's placement.
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.x = x;
            lp.y = y;
            lp.width = w;
            lp.height = h;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * When a listener is set, dismissing is left to it; the dialog closes itself only when there
     * is no listener.
     */
    private void report(int code) {
        if (listener != null) {
            listener.onDialogActionWithCode(this, code);
        } else {
            dismiss();
        }
    }

    @Override
    public void show() {
        // The listener is told only after super.show(), so the dialog is already showing when
        // onDialogAction runs.
        super.show();
        if (listener != null) {
            listener.onDialogAction(this);
        }
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public Object getAdsInfo() {
        return adsInfo;
    }

    /** Whether this dialog belongs to the context, anchor view or pending request URL given. */
    public boolean matchesTarget(Object target) {
        if (target == null) {
            return false;
        }
        // The context and the anchor match only as the same instance. The URL matches by string
        // equality, so a dialog built with a null url never matches on it.
        return target == hostContext || target == anchor || target.equals(url);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmButton(String text, AdsInfo info) {
        confirmButton.setText(text);
        // Both button setters store the info, so getAdsInfo returns whichever was set last.
        adsInfo = info;
    }

    public void setCancelButton(String text, AdsInfo info) {
        cancelButton.setText(text);
        adsInfo = info;
    }

    public void setListener(AdsDialogListener listener) {
        this.listener = listener;
    }
}
