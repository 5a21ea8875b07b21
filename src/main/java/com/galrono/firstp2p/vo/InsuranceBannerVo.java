/*
 * Describes one insurance banner as two strings, the image address to show and the address to
 * open, with plain accessors; both stay null until set.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * 理财保险banner
 */
public class InsuranceBannerVo implements Serializable{
    private String url_address;
    private String img_address;
     public String getUrl_address() {
		return url_address;
	}
	public void setUrl_address(String url_address) {
		this.url_address = url_address;
	}
	public String getImg_address() {
		return img_address;
	}
	public void setImg_address(String img_address) {
		this.img_address = img_address;
	}
}
