/*
 * Sorts ItemInfo records by ascending position; the untyped compare casts both arguments to
 * ItemInfo.
 */
package com.lantavel.common.uimodule.coolviewpager;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator {

	public int compare(Object obj, Object obj1) {
		return compareItems((ItemInfo) obj, (ItemInfo) obj1);
	}

	public int compareItems(ItemInfo itemlhs, ItemInfo itemrhs) {
		return itemlhs.position - itemrhs.position;
	}
}
