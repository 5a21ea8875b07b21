/*
 * Holds one home-screen category entry (title, icon, h5 link and title, login flag, nested image
 * items) and parses a list of such entries from JSON.
 */
package com.galrono.firstp2p.bean;

import com.galrono.firstp2p.network.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeOtherItemBean {
	int needLogin;
	String h5;
	String title;
	String icon;
	List<HomeImgItemBean> items;
    String h5Title;

    public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getH5() {
		return h5;
	}

	public void setH5(String h5) {
		this.h5 = h5;
	}

	public int getNeedLogin() {
		return needLogin;
	}

	public void setNeedLogin(int needLogin) {
		this.needLogin = needLogin;
	}

	public List<HomeImgItemBean> getItems() {
		return items;
	}

	public void setItems(List<HomeImgItemBean> items) {
		this.items = items;
	}
    public String getH5Title() {
        return h5Title;
    }

    public void setH5Title(String h5Title) {
        this.h5Title = h5Title;
    }

	/**
	 * Takes the "catInfo" field of the top-level object and lets JsonParser build
	 * HomeOtherItemBean instances from it. Malformed JSON prints the stack trace and returns null,
	 * so callers must handle null.
	 */
	public static List<HomeOtherItemBean> parse(String json) {
		List<HomeOtherItemBean> beans = null;
		try {
			JSONObject dataObj = new JSONObject(json);
			beans = (List<HomeOtherItemBean>) JsonParser.parseField(dataObj, HomeOtherItemBean.class, "catInfo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beans;
	}
}
