/*
 * Image downloader that lets drawable URIs name a raw resource in another installed package; other
 * URIs keep the base downloader's behavior.
 */
package com.lantavel.common.remotemodule.core.url;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;

public class PackageResourceLoader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader
{
	public PackageResourceLoader(Context context)
	{
		super(context);
	}
	
	/**
	 * drawable uris of the form "package+resId" are opened from that package's resources
	 */
	@Override
	protected InputStream getStreamFromDrawable(String imageUri, Object extra) 
	{
		InputStream resourceStream = null;
		String uri = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.DRAWABLE.crop(imageUri);
		if(null == uri){
			resourceStream = super.getStreamFromDrawable(imageUri, extra);
		}else{
			String pfPkg = null;
			String resId = null;
			int flgPos = uri.indexOf('+');
			if(flgPos > -1){				
				try 
				{
					pfPkg = uri.substring(0, flgPos);
					resId = uri.substring(flgPos + 1, uri.length());
					Resources rs = context.getPackageManager().getResourcesForApplication(pfPkg);
					resourceStream = rs.openRawResource(Integer.parseInt(resId));
				} catch (Exception e) {
					e.printStackTrace();
					resourceStream = super.getStreamFromDrawable(imageUri, extra);
				}
			}else{
				resourceStream = super.getStreamFromDrawable(imageUri, extra);
			}
		}
		return resourceStream;
	}
}
