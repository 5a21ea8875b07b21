/*
 * A plain mutable bean holding four string values: roomJid, questionEX, version and
 * externalVideoProxy. Fill it either all at once through the four-argument constructor or field by
 * field through the setters. Nothing is checked, so any value may be null or empty.
 */
package com.evvirio.vchat.param;

public class AgentAudioServerParam {
	private String roomJid;
	private String questionEX;
	private String version;	
	private String externalVideoProxy;
	
	/**
	 * Leaves every field null until a setter runs.
	 */
	public AgentAudioServerParam(){}
	public AgentAudioServerParam(String roomJid,String questionEX,String version,String externalVideoProxy){
		this.roomJid=roomJid;
		this.questionEX=questionEX;
		this.version=version;
		this.externalVideoProxy=externalVideoProxy;
	}
	
	public String getRoomJid() {
		return roomJid;
	}
	public void setRoomJid(String roomJid) {
		this.roomJid = roomJid;
	}
	public String getQuestionEX() {
		return questionEX;
	}
	public void setQuestionEX(String questionEX) {
		this.questionEX = questionEX;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getExternalVideoProxy() {
		return externalVideoProxy;
	}
	public void setExternalVideoProxy(String externalVideoProxy) {
		this.externalVideoProxy = externalVideoProxy;
	}
	
	
	
	
	
}
