/*
 * Adds an HTTP Range header so a download resumes after the bytes already saved in the file
 * inherited from FileRequest.
 */
package com.melnetec.plugin.http;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 
 * 支持下载文件请求的基类
 * 
 */
public abstract class ResumableRequest extends FileRequest {

	// 是否需要断点续传
	private boolean rangeSet;

	// 需要断点续传的开始位置，也就是文件大小
	private long resumeOffset;

	/**
	 * 加入断点续传支持
	 */
	public void addRangeHeader(HttpUriRequest request) {

		if (file.exists() && file.canWrite()) {
			resumeOffset = file.length();
		}
		if (resumeOffset > 0) {
			rangeSet = true;
			// For a 1024-byte file this sends "bytes=1024-", which asks for byte 1024 through the
			// end. A fresh instance whose file is missing, unwritable or empty keeps offset 0 and
			// sends no header.
			request.setHeader("Range", "bytes=" + resumeOffset + "-");
		}
	}

}
