/*
 * Adds nothing, so the verify package has a BaseModel of its own with the same fields.
 */
package com.melnetec.plugin.verify.model;

/**
 * 接口返回的公共部分，同 com.melnetec.plugin.model.BaseModel
 */
public class BaseModel extends com.melnetec.plugin.model.BaseModel {
	private static final long serialVersionUID = 1L;
}
