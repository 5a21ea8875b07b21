package cn.com.dorrario.android.controller;

/**
 * Holds one fingerprint string and its trace id per process through a holder-created instance.
 */
public class FingerPrintData {

	/**
	 * 获取类的单例实例
	 * 
	 * @return
	 */
	public static FingerPrintData getInstance() {
		return FingerPrintDataHolder.instance;
	}

	/**
	 * 指纹
	 */
	private String fingerPrint = null;

	/**
	 * 获取指纹
	 * 
	 * @return
	 */
	public String getFingerPrint() {
		// Null until setFingerPrint is called.
		return fingerPrint;
	}

	/**
	 * 设置指纹
	 * 
	 * @param fingerPrint
	 */
	public void setFingerPrint(String fingerPrint) {
		this.fingerPrint = fingerPrint;
	}

	/**
	 * 请求追踪号
	 */
	private String traceId = null;

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}
}
