/*
 * A mutable bean carrying a room id plus a domain and a description string, set together by the
 * three-argument constructor or one at a time through the setters. The accessors keep the fields'
 * underscored names, for example getRoom_id, and no value is validated.
 */
package com.evvirio.vchat.param;

public class AgentVideoWitnessParam {
	
	private String room_id;//视频id
	private String agentaudioserver_domain;//坐席系统视频见证domain
	private String agentaudioserver_desc;//坐席系统视频见证描述

	/**
	 * With this constructor every field stays null until its setter is called.
	 */
	public AgentVideoWitnessParam(){}
	public AgentVideoWitnessParam(String room_id,String agentaudioserver_domain,
			String agentaudioserver_desc){		
		this.room_id=room_id;
		this.agentaudioserver_domain=agentaudioserver_domain;
		this.agentaudioserver_desc=agentaudioserver_desc;
	}
	
	public String getRoom_id() {
		return room_id;
	}
	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}
	public String getAgentaudioserver_domain() {
		return agentaudioserver_domain;
	}

	public void setAgentaudioserver_domain(String agentaudioserver_domain) {
		this.agentaudioserver_domain = agentaudioserver_domain;
	}

	public String getAgentaudioserver_desc() {
		return agentaudioserver_desc;
	}

	public void setAgentaudioserver_desc(String agentaudioserver_desc) {
		this.agentaudioserver_desc = agentaudioserver_desc;
	}
	
	
	
	
	
	
	
}
