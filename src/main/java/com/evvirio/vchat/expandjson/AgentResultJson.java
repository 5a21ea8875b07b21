package com.evvirio.vchat.expandjson;

/**
 * The result part of a notification about a video witness: room, agent, whether it passed and
 * why not; the screen reads them as roomId, agentId, pass and reason.
 */
public class AgentResultJson {
	private String roomId;
	private String agentId;
	/**
	 * Written to JSON as pass. It is true only when the agent's param was "1".
	 */
	private boolean pass;
	private String reason;

	public AgentResultJson(String roomId, String agentId, boolean pass, String reason) {
		this.roomId = roomId;
		this.agentId = agentId;
		this.pass = pass;
		this.reason = reason;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getAgentId() {
		return agentId;
	}

	public boolean isPass() {
		return pass;
	}

	public String getReason() {
		return reason;
	}
}
