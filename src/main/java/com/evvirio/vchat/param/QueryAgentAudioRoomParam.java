/*
 * Bundles nine string settings for a room query into a mutable bean with no logic of its own.
 * Flag-like values such as record and twowayvideo are kept as strings, so their format is fixed
 * only by the code that sets and reads them.
 */
package com.evvirio.vchat.param;

public class QueryAgentAudioRoomParam {
	private String mode;
	private String id;
	private String record;//是否录制
	private String ip;
	private String twowayvideo;//是否双向视频
	private String role;
	private String videodesc;//视频描述
	private String videotype;//视频类型
	private String client_version;//客户端版本号

	/**
	 * All nine fields start as null here and are filled through the setters.
	 */
	public QueryAgentAudioRoomParam(){}
	/**
	 * Arguments are assigned strictly by position, in the same order as the field declarations.
	 * Since all nine are String, swapping two of them, for example ip and role, still compiles and
	 * silently stores each value in the wrong field.
	 */
	public QueryAgentAudioRoomParam(String mode,String id,String record,String ip,String twowayvideo,
											String role,String videodesc,String videotype,String client_version){
		this.mode=mode;
		this.id=id;
		this.record=record;	
		this.ip=ip;
		this.twowayvideo=twowayvideo;	
		this.role=role;
		this.videodesc=videodesc;	
		this.videotype=videotype;	
		this.client_version=client_version;	
	}
	
	
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRecord() {
		return record;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}	
	

	public String getTwowayvideo() {
		return twowayvideo;
	}
	public void setTwowayvideo(String twowayvideo) {
		this.twowayvideo = twowayvideo;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	
	public String getVideodesc() {
		return videodesc;
	}
	public void setVideodesc(String videodesc) {
		this.videodesc = videodesc;
	}
	public String getVideotype() {
		return videotype;
	}
	public void setVideotype(String videotype) {
		this.videotype = videotype;
	}
	
	
	
	public String getClient_version() {
		return client_version;
	}
	public void setClient_version(String client_version) {
		this.client_version = client_version;
	}
	
	
	
}
