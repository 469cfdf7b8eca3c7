/*
 * Parcelable creator callbacks for CoolViewPager.SavedState. The generic createFromParcel and
 * newArray delegate to typed helpers. One helper builds the state from the parcel with the given
 * class loader, and the other allocates an array of the requested size.
 */
package com.lantavel.common.uimodule.coolviewpager;

import android.os.Parcel;

final class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks {

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classloader)
    {
        return createSavedState(parcel, classloader);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newSavedStateArray(i);
    }

    public com.lantavel.common.uimodule.coolviewpager.CoolViewPager.SavedState createSavedState(Parcel parcel, ClassLoader classloader)
	{
		return new com.lantavel.common.uimodule.coolviewpager.CoolViewPager.SavedState(parcel, classloader);
	}

	public com.lantavel.common.uimodule.coolviewpager.CoolViewPager.SavedState[] newSavedStateArray(int i) {
		// Every element of the returned array is null.
		return new com.lantavel.common.uimodule.coolviewpager.CoolViewPager.SavedState[i];
	}
}
