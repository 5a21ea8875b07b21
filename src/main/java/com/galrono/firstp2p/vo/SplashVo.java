/*
 * Describes a splash screen: an image address, an H5 title, an H5 address to open and an expiry
 * value kept as a long. It is Serializable with serialVersionUID 1, so instances can go through
 * Java serialization and be read back while the fields stay compatible.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

public class SplashVo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String imageurl;//图片地址
	private String h5title;//h5标题
	private String h5url;//h5跳转地址
	private long expire;//过期时间

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getH5title() {
		return h5title;
	}

	public void setH5title(String h5title) {
		this.h5title = h5title;
	}

	public String getH5url() {
		return h5url;
	}

	public void setH5url(String h5url) {
		this.h5url = h5url;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}
}
