/*
 * Holds the status fields that every response model inherits; subclasses add their own fields and
 * each declares its own serialVersionUID.
 */
package com.melnetec.plugin.model;

import java.io.Serializable;

/**
 * 接口返回的公共部分：状态、返回码、返回信息
 */
public class BaseModel implements Serializable {
	/**
	 * A fixed value keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String status; // 状态，"0"/"00"为成功
	private String respCode; // 返回码
	private String respMsg; // 返回信息

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}
}
