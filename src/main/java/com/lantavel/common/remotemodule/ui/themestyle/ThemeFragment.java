/*
 * Base for the theme screens, handling their lifecycle hooks and a host ThemeViewListener.
 * showFragment builds one of five subclasses from a class name and puts it into a container.
 * onCreateView runs the subclass's createView and then notifies the listener through
 * onFragmentConfig. onDestroy calls releaseResources and then drops the context and listener. The
 * many setters and display methods do nothing here, so subclasses can override the ones they need.
 * setListener must be called before onCreateView for onFragmentConfig to fire, and the toast
 * helpers work only between onCreate and onDestroy, while appContext is set.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.drawable.GlobalFlag;
import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;

import java.util.ArrayList;

public abstract class ThemeFragment extends Fragment {
    /**
     * ThemeListAdapter reads this only when it inflates a new row, so a change affects rows
     * created afterwards and not recycled ones.
     */
    public static boolean useNewLayout = false;

    protected boolean initialized = false;
    protected Context appContext = null;
    protected ThemeViewListener listener = null;
    protected ItemTitleStyle themeData;
    protected boolean editable = false;

    /**
     * Returns null when activity is null or when fragmentName is not the full Class.getName() of
     * one of the five subclasses. commitAllowingStateLoss is permitted even after the activity has
     * saved its state, at the cost of the change possibly being lost on restore. Commits are
     * scheduled rather than run at once, so the returned fragment can still be configured before
     * its view is created.
     */
    public static ThemeFragment showFragment(Activity activity, int containerId, String fragmentName) {
        ThemeFragment fragment = null;
        Fragment target = null;

        if (activity == null) {
            // do nothing.
        } else {
            target = null;
            if (OnlineThemeFragment.class.getName().equals(fragmentName)) {
                target = new OnlineThemeFragment();
            } else if (BaseThemeFragment.class.getName().equals(fragmentName)) {
                target = new BaseThemeFragment();
            } else if (LocalThemeFragment.class.getName().equals(fragmentName)) {
                target = new LocalThemeFragment();
            } else if (CompatThemeFragment.class.getName().equals(fragmentName)) {
                target = new CompatThemeFragment();
            } else if (SoundThemeFragment.class.getName().equals(fragmentName)) {
                target = new SoundThemeFragment();
            }

            if (target == null) {
                // do nothing.
            } else {
                FragmentManager fm = activity.getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(containerId, target);
                ft.commitAllowingStateLoss();
                fragment = (ThemeFragment) target;
            }
        }

        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createView(inflater, container, savedInstanceState);
        if (listener != null) {
            listener.onFragmentConfig();
        }
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        initialized = GlobalFlag.isEnabled();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs after super.onDestroy but before appContext and listener are
        // cleared, so it can still use both.
        releaseResources();
        appContext = null;
        listener = null;
    }

    protected void releaseResources() {
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void setListener(ThemeViewListener l) {
        listener = l;
    }

    public void setThemeData(ItemTitleStyle data) {
        // The first non-null value wins and later calls are ignored; passing null leaves the slot
        // open for a later call.
        if (themeData == null) {
            themeData = data;
        }
    }

    public final void showMessage(String message, int showType) {
        // showMessage and showMessageWithFlag are final and both lead to showMessageWithLists,
        // with a progress flag of true and null lists, so subclasses override only that one
        // method.
        showMessageWithFlag(message, showType, true);
    }

    public final void showMessageWithFlag(String message, int showType, boolean flagProgressBar) {
        showMessageWithLists(message, showType, flagProgressBar, null, null);
    }

    public void showMessageWithLists(String message, int showType, boolean flagProgressBar, ArrayList toShow, ArrayList toHide) {
        // default, do nothing.
    }

    public void setDrawables5(Drawable bkDrawable, Drawable edgeBkDrawable, Drawable errDrawable, Drawable noCntDrawable, Drawable verticalDivider) {
        // default, do nothing.
    }

    public void applyFlags(boolean sortEnabled, boolean flagA2, boolean flagA3) {
        // default, do nothing.
    }

    public void setDrawables4(Drawable bkDrawable, Drawable edgeBkDrawable, Drawable errDrawable, Drawable noCntDrawable) {
        // default, do nothing.
    }

    public void setSize(int width, int height) {
        // default, do nothing.
    }

    public void setScale(float pagerScale, float listScale) {
        // default, do nothing.
    }

    public final void showList(String title, ArrayList list) {
        // The single title is wrapped in a one-element list for updateLists; the list is cleared
        // afterwards, so an override that keeps the reference will find it empty.
        ArrayList titles = new ArrayList(1);
        titles.add(title);
        updateLists(titles, list);
        titles.clear();
    }

    public void updateLists(ArrayList titles, ArrayList list) {
        // default, do nothing.
    }

    public void refresh() {
        // default, do nothing.
    }

    public void onFilterChanged(String filter) {
        // default, do nothing.
    }

    public void setStatusListener(AdsInfo aInfo) {
        // default : do nothing
    }

    protected void showToast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToastResource(int resId) {
        Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public void setEditable(boolean canEdit) {
        editable = canEdit;
    }
}
