package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one native-ad row, found by the lists and filled by the host: the row itself
 * (container), the poster (cover image or media view) in its sized container, the ad-choices
 * tag, icon, title, description and call-to-action.
 */
public class AdsItemHolder {
    public ViewGroup container;
    public View posterContainer;
    public ViewGroup tagContainer;
    public ImageView tag;
    public View poster;
    public ImageView icon;
    public TextView title;
    public TextView desc;
    public TextView action;
}
