/*
 * Models one risk assessment question: its number, title, answer score, the score the user chose,
 * and a list of options. Each QitemEntity option pairs a display title with a value string. It
 * also carries an isChecked flag, which is not among the keys in the example item.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

/**风险评估*/
public class RiskEstimateVo {
	/**题目序号*/
	private String qno;
	/**问题标题*/
	private String qtitle;
	/**可出题的分数*/
	private String qanswer;
	/**我回答的分数*/
	private String myanswer;

	/**题目item item eg:{"itemvalue":"10","itemtitle":"3万元以下"}*/
	private List<QitemEntity> qitem;
	public void setQno(String qno) {
		this.qno = qno;
	}

	public void setQtitle(String qtitle) {
		this.qtitle = qtitle;
	}

	public void setQanswer(String qanswer) {
		this.qanswer = qanswer;
	}

	public void setMyanswer(String myanswer) {
		this.myanswer = myanswer;
	}

	public void setQitem(List<QitemEntity> qitem) {
		this.qitem = qitem;
	}

	public String getQno() {
		return qno;
	}

	public String getQtitle() {
		return qtitle;
	}

	public String getQanswer() {
		return qanswer;
	}

	public String getMyanswer() {
		return myanswer;
	}

	public List<QitemEntity> getQitem() {
		return qitem;
	}

	public static class QitemEntity {

		private String itemtitle;
		private String itemvalue;
		/**
		 * Starts false on every option and changes only through setChecked, so the selection state
		 * lives on each option object.
		 */
		private boolean isChecked = false;

		public void setItemtitle(String itemtitle) {
			this.itemtitle = itemtitle;
		}

		public void setItemvalue(String itemvalue) {
			this.itemvalue = itemvalue;
		}

		public String getItemtitle() {
			return itemtitle;
		}

		public String getItemvalue() {
			return itemvalue;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

	}
}
