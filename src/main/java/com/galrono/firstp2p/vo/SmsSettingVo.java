/*
 * Holds SMS settings as a list of SmsSettingOptionVo options plus a list of static configuration
 * strings. It is Serializable with serialVersionUID 1, and both lists stay null until set.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;
import java.util.List;

public class SmsSettingVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SmsSettingOptionVo> options;

	private List<String> static_conf;

	public List<SmsSettingOptionVo> getOptions() {
		return options;
	}

	public void setOptions(List<SmsSettingOptionVo> options) {
		this.options = options;
	}

	public List<String> getStatic_conf() {
		return static_conf;
	}

	public void setStatic_conf(List<String> static_conf) {
		this.static_conf = static_conf;
	}

}
