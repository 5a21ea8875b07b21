/*
 * Holds a parsed response object together with a Header built from the return code and message;
 * all fields are final and are set only by the constructor.
 */
package com.galrono.firstp2p.vo;

/**
 * 股票交易请求的结果：解析后的对象及返回头（返回码、返回信息）
 */
public class AppVo {

	private final Object obj;
	private final Header header;

	public AppVo(Object obj, int returnCode, String returnMessage) {
		this.obj = obj;
		this.header = new Header(returnCode, returnMessage);
	}

	/**
	 * Typed as Object, so callers cast it to the type they expect.
	 */
	public Object getObj() {
		return obj;
	}

	public Header getHeader() {
		return header;
	}

	public static class Header {
		private final int returnCode;
		private final String returnMessage;

		Header(int returnCode, String returnMessage) {
			this.returnCode = returnCode;
			this.returnMessage = returnMessage;
		}

		public int getReturnCode() {
			return returnCode;
		}

		public String getReturnMessage() {
			return returnMessage;
		}
	}
}
