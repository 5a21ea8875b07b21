/*
 * Creates the shared UpdateStrategy once, with 1 selecting Umeng and 0 or any other value
 * selecting Iflytek. Later calls return that first instance whatever type they pass.
 */
package com.galrono.firstp2p.util;

public class UpdateStrategyFactory {

	public static UpdateStrategy instance;
	
	public static UpdateStrategy create(int type) {
		if (instance == null) {
			switch(type) {
			case 0:
				instance = new IflytekUpdateStrategy();
				break;
			case 1:
				instance = new UmengUpdateStrategy();
				break;
			default:
				instance = new IflytekUpdateStrategy();
			}
		}
		return instance;
	}
}
