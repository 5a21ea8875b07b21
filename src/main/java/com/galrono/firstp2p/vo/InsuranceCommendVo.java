package com.galrono.firstp2p.vo;

/**
 * A recommended insurance product on the home card: the product list entry plus its key words.
 */
public class InsuranceCommendVo extends InsuranceListVo {

	/**
	 * 关键词
	 */
	private String keywords;

	/**
	 * The only field added to the inherited list entry.
	 */
	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}
