/*
 * Holds two error counters as strings; callers must parse them.
 */
package com.melnetec.plugin.model;

public class AuthError extends BaseModel {
	private static final long serialVersionUID = -5552663862453285206L;
	public String errorTimes;
	public String errorTotalTimes;
}
