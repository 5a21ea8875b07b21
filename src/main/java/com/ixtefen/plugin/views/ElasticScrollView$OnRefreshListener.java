package com.ixtefen.plugin.views;

/**
 * Called when the user pulls the ElasticScrollView down far enough and lets go.
 */
public interface ElasticScrollView$OnRefreshListener {
	/**
	 * Not called again until onRefreshComplete, however often the user pulls.
	 */
	void onRefresh();
}
