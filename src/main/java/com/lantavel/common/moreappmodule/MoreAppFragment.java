/*
 * Fragment that inflates the more-app layout, connects its MoreAppContainer to a
 * ContainerDataListener and ties image loading to its lifecycle. Loaded items go first to the
 * host's DataListener. They then get installed flags, pending apps merged by priority and a
 * selection before the container shows them. setDataListener and setSelectPkg reach the container,
 * so they work only after onCreateView.
 */
package com.lantavel.common.moreappmodule;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;

import java.util.ArrayList;

public class MoreAppFragment extends Fragment {
	private MoreAppContainer container;
	private MoreAppListView listView;
	DataListener dataListener;
	String selectedPkg;
	ArrayList pendingApps;
	
	public void setTypefaceListener(ItemTitleStyle typefaceListener) {
		if(listView != null) {
			listView.setTypefaceListener(typefaceListener);
		}
	}
	public void setDataListener(DataListener dataListener) {
		// refresh() reads the app id through this listener, so it must be assigned before the
		// call.
		this.dataListener = dataListener;
		container.refresh();
	}
	
	public void setSelectPkg(String select) {
		// Empty values are ignored, keeping the previous selection.
		if(!TextUtils.isEmpty(select)) {
			this.selectedPkg = select;
			container.setSelectPkg(selectedPkg);
		}
		
	}
	
	/**
	 * Read by each MoreAppListView when it is constructed, so set it before onCreateView inflates
	 * the layout.
	 */
	public static boolean useNewLayout = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.more_app_fragment, null);
		listView = (MoreAppListView) view.findViewById(IdRes.more_app_list);
		this.container = (MoreAppContainer) view.findViewById(IdRes.more_app_comtainer);
		this.container.setContainerDataListener(new ContainerDataListener() {
			
			@Override
			public String getAppId() {
				return dataListener.getAppId();
			}
			
			@Override
			public void onItemsLoaded(ArrayList items) {
				if(dataListener != null) {
					dataListener.onItemsLoaded(items);
				}
				// Runs after the host hook, so the flags cover any items the host added.
				markInstalled(items);
				
				if(pendingApps != null) {
					if(items != null) {
						for(int i=0; i < pendingApps.size(); i++) {
							boolean added = false;
							for(int j=0; j < items.size(); j++) {
								// Each pending app goes before the first item whose priority is
								// not higher; for example, priorities 5,3,1 with a pending 3 give
								// 5, 3 (pending), 3, 1, and a pending 0 is appended.
								if(((MoreAppItem)pendingApps.get(i)).appInfo.priority >= ((MoreAppItem)items.get(j)).appInfo.priority) {
									items.add(j, pendingApps.get(i));
									added = true;
									break;
								}
							}
							if(!added) {
								items.add(items.size(), pendingApps.get(i));
							}
						}
					}
				}
				if(!TextUtils.isEmpty(selectedPkg)) {
					setSelectPkg(selectedPkg);
				} else {
					// With no stored package, selection uses the name "default", which deselects
					// every item not named that.
					setSelectPkg("default");
				}
				
			}
			
			@Override
			public void prepareItems(ArrayList items) {
				if(dataListener != null) {
					dataListener.prepareItems(items);
				}
			}
			
			@Override
			public void handleItemClick(MoreAppItem item, ArrayList items) {
				if(dataListener != null) {
					dataListener.handleItemClick(item, items);
				}
			}
		});
		// Finds the list view and registers with the cache; no cache read is queued until
		// setDataListener calls refresh().
		this.container.reload();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		container.startTracking();
	}

	@Override
	public void onPause() {
		super.onPause();
		container.stopTracking();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release stops cache callbacks before the listener is cleared, so no response reaches a
		// null listener.
		container.release();
		container.setContainerDataListener(null);
	}

	/**
	 * Recomputes installed for each non-null item from the device's package state.
	 */
	private void markInstalled(ArrayList items) {
		if(items == null) return;
		
		for(int i=0; i < items.size(); i++) {
			MoreAppItem item = (MoreAppItem) items.get(i);
			if(item != null) {
				// appInfo must be non-null here; only null entries are skipped. Installed state is
				// checked with the key from PackageHelper.parsePackage.
				String pkg = PackageHelper.parsePackage(item.appInfo.packageName);
				if(PackageHelper.isInstalled(getActivity(), pkg)) {
					item.installed = true;
				} else {
					item.installed = false;
				}
			}
		}
	}

	public void setLoadingDrawables(Drawable loading, Drawable error, Drawable background) {
		if(listView != null) {
			listView.setButtonDrawables(loading, error, background);
		}
		
	}

	public void setItemSpacing(int x, int y) {
		if(listView != null) {
			listView.setItemSpacing(x, y);
		}
		
	}
}
