/*
 * Wraps a list of PushItemStatus entries named switches, which is stored and returned by
 * reference.
 */
package com.galrono.firstp2p.vo;

import java.util.ArrayList;

public class PushItem {

	private ArrayList<PushItemStatus> switches;

	public ArrayList<PushItemStatus> getSwitches() {
		return switches;
	}
	public void setSwitches(ArrayList<PushItemStatus> switches) {
		this.switches = switches;
	}
	
}
