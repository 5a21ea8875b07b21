/*
 * Holds a flag and a tip; FLAG_YES (1) and FLAG_NO (0) name the two flag values, while setFlag
 * stores any int unchecked.
 */
package com.galrono.firstp2p.vo;

public class FundCheckTimeVo {

	private int flag;
	private String tip;
	
	public static final int FLAG_YES = 1;
	public static final int FLAG_NO = 0;
	
	public void setFlag(int flag) {
		
		this.flag = flag;
	}
	
	public void setTip(String tip) {
		
		this.tip = tip;
	}
	
	public int getFlag() {
		
		return flag;
	}
	
	public String getTip() {
		
		return tip;
	}
	
}
