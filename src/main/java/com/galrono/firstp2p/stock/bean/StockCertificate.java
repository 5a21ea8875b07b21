/*
 * Serializable holder for certificate data and a DN string, set and read through plain accessors.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * 存管银行服务器端生成的用户证书
 */
public class StockCertificate implements Serializable{

	/**
	 * Serialization version stamp. Changing it stops previously stored instances from being read
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	private String certData;
	private String DN;
	public String getCertData() {
		return certData;
	}
	public void setCertData(String certData) {
		this.certData = certData;
	}
	public String getDN() {
		return DN;
	}
	public void setDN(String DN) {
		this.DN = DN;
	}

}
