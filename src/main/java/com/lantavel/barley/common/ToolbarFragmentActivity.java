/*
 * Base activity for settings-style screens. onCreate installs the settings layout with a toolbar
 * whose back icon calls onBackPressed, and subclasses then place fragments into the settings
 * content container. Fragments added through addFragment are remembered in mFragmentList, so
 * showFragment adds a fragment only when it is not yet in that list. Each helper commits its own
 * transaction and ignores a null fragment.
 */
package com.lantavel.barley.common;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.res.ResourceIds;

import java.util.ArrayList;

public abstract class ToolbarFragmentActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private TextView mToolbarTitleView;

    private FragmentManager mFragmentManager;
    private ArrayList mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.settings_layout);

        mToolbar = (Toolbar)findViewById(ResourceIds.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.return_icon);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        mToolbarTitleView = (TextView)findViewById(ResourceIds.toolbar_title);

        mFragmentManager = getFragmentManager();
        mFragmentList = new ArrayList();
    }

    public void addFragment(Fragment fragment){
        if(fragment != null){
            mFragmentManager.beginTransaction().add(ResourceIds.settings_content, fragment).commit();
            mFragmentList.add(fragment);
        }

    }

    public void replaceFragment(Fragment fragment){
        if(fragment != null){
            // replaceFragment does not record the fragment in mFragmentList, so a later
            // showFragment call for it adds it again.
            mFragmentManager.beginTransaction().replace(ResourceIds.settings_content, fragment).commit();
        }
    }

    public void showFragment(Fragment fragment){
        if(fragment != null){
            if(!mFragmentList.contains(fragment)){
                addFragment(fragment);
            }
            // Add and show are separate commits. commit only schedules each transaction, so the
            // fragment appears once the main thread runs them.
            mFragmentManager.beginTransaction().show(fragment).commit();
        }

    }

    public void hideFragment(Fragment fragment){
        if(fragment != null){
            mFragmentManager.beginTransaction().hide(fragment).commit();
        }

    }

    protected void setActionBarTitle(String title) {
        // Null or empty titles are ignored and the previous text stays. This needs onCreate to
        // have set mToolbarTitleView.
        if (!TextUtils.isEmpty(title)) {
            mToolbarTitleView.setText(title);
        }
    }

    public void setActionBarOverFlowIcon(Drawable drawable) {
        if (mToolbar != null && drawable != null) {
            mToolbar.setOverflowIcon(drawable);
        }

    }
}
