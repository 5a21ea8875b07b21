/*
 * Detects repeated taps by comparing the current time with a stored timestamp and, in
 * isRepeatClick, a stored key. The timestamp is refreshed only when a check falls outside its
 * window or the clock has moved backwards. Taps inside the window are therefore all measured from
 * the tap that opened it.
 */
package com.galrono.firstp2p.util;

public class RepeatClickGuard {

	private long lastClickTime = 0;
	private String lastClickKey = "";

	// 最近一次点击的时间差在1s内
	public boolean isWithinOneSecond(){
		boolean withinOneSecond = false;
		long now = System.currentTimeMillis();
		long interval = now - lastClickTime;
		if (interval < 0){
			resetTimestamp();
		} else if (interval < 1000){
			withinOneSecond = true;
		} else {
			resetTimestamp();
		}
		return withinOneSecond;
	}

	// 最近一次点击的时间差在 300 毫秒内
	public boolean isWithin300Ms() {
		boolean within300Ms = false;
		long now = System.currentTimeMillis();
		long interval = now - lastClickTime;
		if (interval < 0) {
			resetTimestamp();
		} else if (interval < 300) {
			within300Ms = true;
		} else {
			resetTimestamp();
		}
		return within300Ms;
	}

	/**
	 * 是否在重复点击
	 * @param key
	 * @return
	 */
	public boolean isRepeatClick(String key){
		boolean repeat = false;
		// A new key is remembered and starts a fresh window, so the first tap on any key is never
		// a repeat.
		if (key.equals(lastClickKey)){
			repeat = isWithinOneSecond();
		} else {
			lastClickKey = key;
			resetTimestamp();
		}
		return repeat;
	}

	//更新时间戳
	private void updateTimestamp(){
		lastClickTime = System.currentTimeMillis();
	}
	//重置时间戳
	private void resetTimestamp(){
		updateTimestamp();
	}

}
