/*
 * Carries one insurance product for a list, with its name, target link, sale price, company logo,
 * description and id, all as strings with plain accessors.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * 产品列表信息 实体类
 * 
 */
public class InsuranceListVo implements Serializable{

	/**
	 * 名称
	 */
	private String goods_name;
	/**
	 * 跳转链接
	 */
	private String url_address;
	/**
	 * 销售价格
	 */
    private String sell_price;
	/**
	 * 公司logo
	 */
	private String company_logo;
    /**
     * 产品描述
     */
    private  String goods_descript;

    /**
     * Kept as a string, so ids are compared with equals rather than numerically, and it stays null
     * until setId is called.
     */
    private String id;

    /**
	 * 名称
	 * @return
	 */
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	/**
	 * Same field name, url_address, as the banner value object, holding the link the product
	 * opens.
	 */
	public String getUrl_address() {
		return url_address;
	}
	public void setUrl_address(String url_address) {
		this.url_address = url_address;
	}
	/**
	 * 公司logo
	 * @return
	 */
	public String getCompany_logo() {
		return company_logo;
	}
	public void setCompany_logo(String company_logo) {
		this.company_logo = company_logo;
	}
	/**
	 * 销售价格
	 * @return
	 */
	public String getSell_price() {
		return sell_price;
	}
	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}
	
	public String getGoods_descript() {
		return goods_descript;
	}
	public void setGoods_descript(String goods_descript) {
		this.goods_descript = goods_descript;
	}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
