package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * One option of the SMS settings; no caller reads its fields yet.
 */
public class SmsSettingOptionVo implements Serializable {

	private static final long serialVersionUID = 1L;
}
