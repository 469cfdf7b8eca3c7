/*
 * Task that sets the pager's scroll state to 0, then repopulates its pages.
 */
package com.lantavel.common.uimodule.coolviewpager;

class ScrollIdleRunnable implements Runnable {
	final CoolViewPager pager;

	ScrollIdleRunnable(CoolViewPager coolviewpager) {
		pager = coolviewpager;
	}

	public void run() {
		pager.setScrollState(0);
		pager.populate();
	}

}
