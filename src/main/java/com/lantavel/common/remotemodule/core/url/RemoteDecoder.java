/*
 * Decodes server JSON of the form {"data": [...]} into lists of ThemeItem or PosterAds. Each
 * parser clears the output list only after the data array is found. It then adds one object per
 * element that parses and returns true only when every element parsed. A bad element is logged and
 * skipped and turns the result false, while later elements are still read. The theme parsers also
 * mark whether each package is installed and whether it equals the current package.
 */
package com.lantavel.common.remotemodule.core.url;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteDecoder 
{
	private static final String logTag = RemoteDecoder.class.getSimpleName();

	public static boolean parseThemeList(ArrayList output, JSONObject rawList, Context context, String currentPkg)
	{
		boolean success = false;
		// Null output or input returns false without touching output.
		if(null == output || null == rawList){
			Log.w(logTag, "decodeThemeListRaw output or input null !!");
		}else{
			// parse it
			JSONArray rawData = null;
			try {
				rawData = rawList.getJSONArray("data");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// A missing or non-array "data" leaves output unchanged and returns false.
			if(null == rawData){
				Log.w(logTag, "decode error: get theme list error !");
			}else{
				// Clearing only at this point keeps the previous list when the response is
				// malformed.
				output.clear();
				// parse it
				success = true;
				int rawLen = rawData.length();
				for(int index = 0; index < rawLen; index++){
					try {
						JSONObject jsonInfo = rawData.getJSONObject(index);
						if(null != jsonInfo){
							ThemeItem item = new ThemeItem();
							// getString throws when a key is absent, so an element missing title,
							// package or smallpreview is not added.
							item.title = jsonInfo.getString("title");
							item.pkg   = jsonInfo.getString("package");
							item.previewUrl = jsonInfo.getString("smallpreview");
							
							item.install = PackageHelper.isInstalled(context, item.pkg);
							// With a null currentPkg, used stays false for every item.
							if(null != currentPkg){
								item.used = currentPkg.equals(item.pkg);
							}
							output.add(item);
						}
					} catch (Exception e) {
						e.printStackTrace();
						success = false;
						Log.w(logTag, "decode error: get theme info values in theme index: " + index);
					}
				}
			}
		}
		return success;
	}
	
	public static boolean parseThemeListWithColor(ArrayList output, JSONObject rawList, Context context, String currentPkg)
	{
		boolean success = false;
		if(null == output || null == rawList){
			Log.w(logTag, "decodeThemeListRaw output or input null !!");
		}else{
			// parse it
			JSONArray rawData = null;
			try {
				rawData = rawList.getJSONArray("data");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if(null == rawData){
				Log.w(logTag, "decode error: get theme list error !");
			}else{
				output.clear();
				// parse it
				success = true;
				int rawLen = rawData.length();
				for(int index = 0; index < rawLen; index++){
					try {
						JSONObject jsonInfo = rawData.getJSONObject(index);
						if(null != jsonInfo){
							ThemeItem item = new ThemeItem();
							item.title = jsonInfo.getString("title");
							item.previewUrl = jsonInfo.getString("smallpreview");
							String pkg = jsonInfo.getString("package");
							// A package value containing "color" is parsed as a JSON object, e.g.
							// {"pkg":"a.b","color":"#FF0000"} gives pkg a.b and color 0xFFFF0000
							// (-65536). A plain name that merely contains "color" fails to parse,
							// and its element is skipped.
							if(pkg.contains("color")){
								JSONObject jo = new JSONObject(pkg);
								item.pkg = jo.getString("pkg");
								int c = Color.parseColor(jo.getString("color"));
								// parseColor gives 0 only for fully transparent black such as
								// "#00000000", which leaves the default 0 unchanged.
								if(c != 0){
									item.color = c;
								}
							}else{
								item.pkg = pkg;
							}
							item.install = PackageHelper.isInstalled(context, item.pkg);
							if(null != currentPkg){
								item.used = currentPkg.equals(item.pkg);
							}
							output.add(item);
						}
					} catch (Exception e) {
						e.printStackTrace();
						success = false;
						Log.w(logTag, "decode error: get theme info values in theme index: " + index);
					}
				}
			}
		}
		return success;
	}
	
	public static boolean parseSuggestList(ArrayList output, JSONObject rawList)
	{
		boolean success = false;
		if(null == output || null == rawList){
			Log.w(logTag, "decodeRemoteListRaw output or input null !!");
		}else{
			// parse it
			JSONArray rawData = null;
			try {
				rawData = rawList.getJSONArray("data");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if(null == rawData){
				Log.w(logTag, "decode error: get suggest list error !");
			}else{
				// NOTE: clear previous get infos
				output.clear();
				// parse it
				success = true;
				int rawLen = rawData.length();
				for(int index = 0; index < rawLen; index++){
					try {
						JSONObject jsonInfo = rawData.getJSONObject(index);
						if(null != jsonInfo){
							PosterAds info = new PosterAds();
							info.imageUrl = jsonInfo.getString("ad_img");
							info.title 	  = jsonInfo.getString("title");
							info.desc	  = jsonInfo.getString("desc");
							// The package name comes from each element's "data" key.
							info.packageName = jsonInfo.getString("data");
							info.clickUrl = jsonInfo.getString("ad_url");
							// rank is read with getString, so a missing key throws and skips the
							// element, while an unparsable value gives priority 0.
							int rank = parseIntOrDefault(jsonInfo.getString("rank"), 0);
							info.priority = rank;
							output.add(info);
						}
					} catch (Exception e) {
						e.printStackTrace();
						success = false;
						Log.w(logTag, "decode error: get remote info values in suggest index: " + index);
					}
				}
			}
		}
		return success;
	}
	
    /**
     * Integer.decode accepts decimal, hex ("0x1A" gives 26) and leading-zero octal ("010" gives
     * 8); null, empty or invalid input returns defValue.
     */
    private static int parseIntOrDefault(String value, int defValue){
    	int ret = defValue;
    	if(null != value && !TextUtils.isEmpty(value)){			    		
    		try {
    			ret = Integer.decode(value);
    		} catch (Exception e2) {
    		}
    	}
    	return ret;
    }
}
