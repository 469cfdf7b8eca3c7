/*
 * Lets a panel ask its host to close it or to handle an item click.
 */
package com.lantavel.common.yantextmodule.view;

public interface YanTextPanelListener {
    void requestCloseContainer ();

    void itemOnClickListener (String s);
}
