/*
 * Scans installed applications for packages whose names start with one of the fragment's themeList
 * prefixes, and feeds each match to the fragment's grid. requestScan sends code 100 to
 * workerHandler, and handleWorkerMessage runs the scan on it. The scan posts each built ThemeItem
 * as code 200 to uiHandler, and handleUiMessage hands it to deliverResult. The controller fragment
 * supplies the context, the prefix list, the listener that builds items and the grid that receives
 * them.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.pm.ApplicationInfo;
import android.os.Message;

import com.lantavel.common.handler.BaseMessageHandler;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.InstalledPackageCache;

import java.util.ArrayList;
import java.util.List;

class PackageScanHandler extends BaseMessageHandler {

	final CompatThemeFragment controller;
	
	public PackageScanHandler(CompatThemeFragment controller){		
		this.controller = controller;
	}

	@Override
	protected boolean handleWorkerMessage(Message msg) {
		boolean handled = false;
		switch(msg.what){
		case 100:
			scanInstalledPackages();
			handled = true;	
			break;
		}
		
		return handled;
	}

	@Override
	protected boolean handleUiMessage(Message msg) {
		try{
			switch(msg.what){
			
			// Code 200 carries a ThemeItem in obj; a wrong type throws ClassCastException, which
			// is caught and reported as not handled.
			case 200:
				deliverResult( (ThemeItem) msg.obj);
				return true;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	private void scanInstalledPackages() {
		final CompatThemeFragment fragment = this.controller;
		// Without a package manager there is nothing to query, so the scan ends without posting
		// anything.
		if( fragment.appContext.getPackageManager() == null){
			return;
		}		

		List<ApplicationInfo> apps = InstalledPackageCache.getInstance().getInstalledApplications2( fragment.appContext);
		
		// Post every installed package whose name starts with one of the known prefixes.
		for(String pkg : (Iterable<String>) fragment.themeList){
			if(pkg == null){
				continue;
			}			
			
			for(ApplicationInfo app : apps){
				if(app == null){
					continue;
				}
				if(app.packageName == null){
					continue;
				}
				if(fragment.listener == null){
					continue;
				}
				
				if( app.packageName.startsWith(pkg) ){
					ThemeItem item =fragment.listener.createInstalledThemeItem(app.packageName);
					
					if(item!=null){
						postResult(item);
					}
					// A stop is checked after each match so the inner loop ends early; the same
					// check after the inner loop then ends the prefix loop as well.
					if(isStopped()){
						break;
					}	
				}
			} // end for
			
			if(isStopped()){
				break;
			}
		}//end for
		
	}
	
	
	private void deliverResult(ThemeItem item){
		if(  this.controller.adsGridView != null ){
			this.controller.adsGridView.addOrUpdateTheme(item);
		}
	}
	
	public void requestScan(){
		if( workerHandler != null){
			// removePendingMessage is called before pendingMessage is reassigned, so it still sees
			// the earlier scan message.
			removePendingMessage();
			pendingMessage = Message.obtain(workerHandler, 100 , 0, 0, null);
			workerHandler.sendMessage(pendingMessage);
		}
	}
	
	private void postResult(ThemeItem item){
		if( uiHandler != null){
			Message msg =Message.obtain(uiHandler, 200 ,  0, 0, item);
			uiHandler.sendMessage(msg);
		}
	}

}
