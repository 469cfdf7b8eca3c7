/*
 * Handles the panel's close button by asking the panel's listener, when one is set, to close its
 * container, then always reporting the click as btn_close for the panel's source.
 */
package com.lantavel.common.yantextmodule.view;

import android.view.View;

import com.lantavel.common.yantextmodule.report.ClickReporter;

class YanTextPanelCloseListener implements View.OnClickListener {
    final YanTextPanel panel;

    YanTextPanelCloseListener (YanTextPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick (View view) {
        if (this.panel.panelListener != null) {
            this.panel.panelListener.requestCloseContainer();
        }
        ClickReporter.reportButtonClick(this.panel.context, this.panel.source, "btn_close");
    }
}
