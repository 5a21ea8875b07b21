package com.ixtefen.plugin.views;

/**
 * Told when a pull on the ElasticScrollView starts and ends, so the page can pause its banner.
 */
public interface ElasticScrollView$CallBack {
	/**
	 * stopScroll is called on every touch down, even when no pull starts.
	 */
	void stopScroll();

	void startScroll();
}
