package com.lantavel.common.remotemodule.core.data;

/**
 * The ad page of a poster carousel: the host fills its container; index is the page position the
 * ad takes among the posters.
 */
public class SuggestList {

	public int index;
}
