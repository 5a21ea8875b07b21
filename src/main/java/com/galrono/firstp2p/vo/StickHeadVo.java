/*
 * Builds and caches the list of top menu entries for the home page. The first call to
 * getArraylist_headsticks creates the list and runs ParseJson. ParseJson reads the homepage config
 * from SiteConfig and picks the array keyed by the running app's version name, or else the
 * "default" array. parseJsonObj2Vo turns each JSON object into a StickHeadVo. An empty config, no
 * usable array, or any parse failure falls back to four built-in entries. getTitleByType and
 * getImgUrlByType then scan that cached list.
 */
package com.galrono.firstp2p.vo;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页顶部菜单项数据
 * 
 */
public class StickHeadVo {
	/**
	 * Shared instance from getInstances; the list is parsed lazily on whichever instance is asked
	 * for it, so going through this one parses the config once.
	 */
	static StickHeadVo mSingleInstance;
	/**
	 * Stays null until the first getArraylist_headsticks call; entries stored in it never set
	 * their own list.
	 */
	ArrayList<StickHeadVo> arraylist_headsticks; // 头部菜单项集合（默认的和读取配置的集合）
	String title = "";
	/**
	 * Stays 0 when the config gives no numeric type; 0 matches none of the TYPE_ constants, so
	 * such items are dropped by initStockHeadsFromJson.
	 */
	int type = 0;
	String imageUrl = "";
	boolean needLogin = false; // 是否需要登录
	String h5;
	String version;
	int defaultDrawableid; // 默认的drawable-id
	public final static int TYPE_NEWP2P = 8; // p2p机构
	public final static int TYPE_STOCK = 2; // 证券机构
	public final static int TYPE_NEWDIR = 7; // 私享投资 机构
	public final static int TYPE_FUND = 4; // 基金机构
	public final static int TYPE_GQZC = 5; // 股权直投机构
	public final static int TYPE_H5 = 6; // H5页面

	public static StickHeadVo getInstances() {
		if (mSingleInstance == null) {
			mSingleInstance = new StickHeadVo();
		}
		return mSingleInstance;
	}

	/**
	 * 解析首页配置，读取自定义的顶部菜单配置（优先当前版本的配置，其次default）
	 * */
	private void ParseJson() {
		String jsonString = SiteConfig.getHomepageConfig();
		if (StringUtil.isEmpty(jsonString)) {
			initDefaultStickHeads(); // 初始化默认的顶部菜单配置
		} else {
			try {
				JSONObject jas = new JSONObject(jsonString);
				// getJSONArray throws when "default" is missing, so a config without it goes to
				// the catch branch and gets the built-in entries even if a version array exists.
				JSONArray defaultArray = jas.getJSONArray("default");
				String versionNamer = CommonUtil.getVersionName(MobileApplication.myApplication);
				JSONArray currentVersionArray = null;
				// The version array wins only if its key equals the app's version name and it is
				// non-empty; an empty array for this version falls back to "default".
				if (jas.has(versionNamer)) {
					currentVersionArray = jas.getJSONArray(versionNamer);
				}
				if (currentVersionArray != null && currentVersionArray.length() > 0) {
					initStockHeadsFromJson(currentVersionArray);
				} else if (defaultArray != null && defaultArray.length() > 0) {
					initStockHeadsFromJson(defaultArray);
				} else {
					initDefaultStickHeads();
				}
			} catch (Exception e) {
				e.printStackTrace();
				initDefaultStickHeads(); // 初始化默认列表项
			}
		}

	}

	/**
	 * 根据配置(Json)初始化菜单项，只保留支持的type
	 * 
	 * */
	private void initStockHeadsFromJson(JSONArray array) throws JSONException {
		int length = array.length();
		for (int i = 0; i < length; i++) {
			// The cast requires every element to be a JSON object; anything else throws
			// ClassCastException, which ParseJson's catch turns into the default list.
			JSONObject headObj = (JSONObject) array.get(i);
			StickHeadVo itemVo = parseJsonObj2Vo(headObj);
			// Only types 2, 4, 5, 6, 7 and 8 are kept, so if no item qualifies the list stays
			// empty and no default entries are added.
			if (StringUtil.containsInt(itemVo.getType(), new int[] { TYPE_NEWP2P, TYPE_STOCK, TYPE_NEWDIR, TYPE_FUND, TYPE_GQZC, TYPE_H5 })) {
				getArraylist_headsticks().add(itemVo);
			}

		}
	}

	/**
	 * 解析item
	 * */
	private StickHeadVo parseJsonObj2Vo(JSONObject obj) throws JSONException {
		StickHeadVo headVo = new StickHeadVo();
		Object title = getParamFromKey("title", obj);
		if (!StringUtil.isEmpty(title)) {
			headVo.setTitle(title.toString());
		}

		Object typeObj = getParamFromKey("type", obj);
		// For example "8" becomes TYPE_NEWP2P, while a value isNumeric rejects leaves type at 0.
		if (!StringUtil.isEmpty(typeObj) && StringUtil.isNumeric(typeObj.toString())) {
			headVo.setType(Integer.parseInt(typeObj.toString()));
		}

		Object img = getParamFromKey("imageurl", obj);
		if (!StringUtil.isEmpty(img)) {
			headVo.setImageUrl(img.toString());
		}

		Object needLogin = getParamFromKey("needLogin", obj);
		if (!StringUtil.isEmpty(needLogin)) {
			// Boolean.parseBoolean is true only for "true" in any case, so "1" or "yes" gives
			// false.
			headVo.setNeedLogin(Boolean.parseBoolean(needLogin.toString()));
		}

		Object h5 = getParamFromKey("h5", obj);
		if (!StringUtil.isEmpty(h5)) {
			headVo.setH5(h5.toString());
		}

		Object version = getParamFromKey("version", obj);
		if (!StringUtil.isEmpty(version)) {
			headVo.setVersion(version.toString());
		}
		// 设置默认drawable
		setDefaultDrawableIDByType(headVo, headVo.getType());
		return headVo;
	}

	/**
	 * 根据key 从obj取出相应的值
	 * */
	private Object getParamFromKey(String key, JSONObject obj) throws JSONException {
		// Returns null for an absent key, where get would throw, so callers can test with
		// StringUtil.isEmpty.
		if (obj.has(key)) {
			return obj.get(key);
		}
		return null;
	}

	/** 初始化默认的Sticks值 */
	private void initDefaultStickHeads() {
		// The list is already non-null here, so this call does not re-enter ParseJson.
		getArraylist_headsticks().clear();
		StickHeadVo item_home = new StickHeadVo(); // 初始化，P2P
		item_home.setTitle("P2P");
		item_home.setType(TYPE_NEWP2P);
		item_home.setImageUrl("");
		setDefaultDrawableIDByType(item_home, item_home.getType()); // 根据type 设置默认的图片

		StickHeadVo item_stock = new StickHeadVo(); // 初始化，证券
		item_stock.setTitle("证券");
		item_stock.setType(TYPE_STOCK);
		item_stock.setImageUrl("");
		setDefaultDrawableIDByType(item_stock, item_stock.getType()); // 根据type 设置默认的图片

		StickHeadVo item_dir = new StickHeadVo(); // 初始化，专享
		item_dir.setTitle("专享");
		item_dir.setType(TYPE_NEWDIR);
		item_dir.setImageUrl("");
		setDefaultDrawableIDByType(item_dir, item_dir.getType()); // 根据type 设置默认的图片

		StickHeadVo item_fund = new StickHeadVo(); // 初始化，基金
		item_fund.setTitle("基金");
		item_fund.setType(TYPE_FUND);
		item_fund.setImageUrl("");
		setDefaultDrawableIDByType(item_fund, item_fund.getType()); // 根据type 设置默认的图片

		// Default order is P2P, stock, dir, fund; TYPE_GQZC and TYPE_H5 entries come only from the
		// config.
		getArraylist_headsticks().add(item_home);
		getArraylist_headsticks().add(item_stock);
		getArraylist_headsticks().add(item_dir);
		getArraylist_headsticks().add(item_fund);
	}

	/**
	 * 设置默认的drawable-id的值
	 * */
	private void setDefaultDrawableIDByType(StickHeadVo headVo, int type) {
		if (type == TYPE_NEWP2P) {
			headVo.setDefaultDrawableid(R.drawable.headicon_p2p); // P2P
		} else if (type == TYPE_STOCK) {
			headVo.setDefaultDrawableid(R.drawable.headicon_stock); // 证券
		} else if (type == TYPE_NEWDIR) {
			headVo.setDefaultDrawableid(R.drawable.headicon_dir); // 专享
		} else if (type == TYPE_FUND) {
			headVo.setDefaultDrawableid(R.drawable.headicon_fund); // 基金
		} else if (type == TYPE_GQZC) {
			headVo.setDefaultDrawableid(R.drawable.headicon_gqzc); // 股权直投
		} else if (type == TYPE_H5) {
			headVo.setDefaultDrawableid(R.drawable.headicon_bankloan); // H5
		} else {
			headVo.setDefaultDrawableid(R.drawable.headicon_p2p); // P2P
		}
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Empty values are ignored, so the field keeps its previous value.
	 */
	public void setTitle(String title) {
		if (!StringUtil.isEmpty(title))
			this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		if (!StringUtil.isEmpty(imageUrl))
			this.imageUrl = imageUrl;
	}

	public boolean isNeedLogin() {
		return needLogin;
	}

	public void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

	public String getH5() {
		return h5;
	}

	public void setH5(String h5) {
		this.h5 = h5;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public ArrayList<StickHeadVo> getArraylist_headsticks() {
		// The list is assigned before ParseJson because the parsing helpers call this getter
		// again; assigning it afterwards would recurse without end.
		if (arraylist_headsticks == null) {
			arraylist_headsticks = new ArrayList<StickHeadVo>();
			ParseJson(); // 解析配置，读取自定义的顶部菜单配置
		}
		return arraylist_headsticks;
	}

	public int getDefaultDrawableid() {
		return defaultDrawableid;
	}

	public void setDefaultDrawableid(int defaultDrawableid) {
		this.defaultDrawableid = defaultDrawableid;
	}

	/**
	 * 根据类型type取对应的标题title
	 * */
	public String getTitleByType(int type) {
		// Returns "" rather than null when no entry has the type.
		StickHeadVo obj = getStickHeadVoByType(type);
		if (obj != null) {
			return obj.getTitle();
		}else{
			return "";
		}
	}

	/**
	 * 根据类型type取对应的图片url
	 * */
	public String getImgUrlByType(int type) {
		StickHeadVo obj = getStickHeadVoByType(type);
		if (obj != null) {
			return obj.getImageUrl();
		}else{
			return "";
		}
	}

	private StickHeadVo getStickHeadVoByType(int type) {
		StickHeadVo obj;
		// Returns the first entry with a matching type, so with duplicate types the later ones are
		// never found.
		for (int i = 0; i < getArraylist_headsticks().size(); i++) {
			obj = getArraylist_headsticks().get(i);
			if (obj.getType() == type) {
				// 取到以后直接返回
				return obj;
			}
		}
		return null;
	}
	
}
