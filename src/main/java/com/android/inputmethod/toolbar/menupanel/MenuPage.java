/*
 * Holds one menu page: an id, its item list and the view showing it.
 */
package com.android.inputmethod.toolbar.menupanel;

import android.view.View;

import java.util.ArrayList;

public class MenuPage {

	public int mId;
	public ArrayList  mDatas;
	public View mHostView;

	public void clear(){
		if(mDatas != null){
			mDatas.clear();
		}
	}
	
}
