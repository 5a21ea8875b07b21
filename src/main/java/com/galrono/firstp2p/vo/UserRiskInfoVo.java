/*
 * Holds a user's risk assessment: the level and its display text, whether it has expired, whether
 * the assessment entry is shown, the update time, and an instruction with a title and content.
 */
package com.galrono.firstp2p.vo;

public class UserRiskInfoVo {
	
	/**
	 * Package-private, unlike the other fields; code outside the package reaches it through its
	 * getter.
	 */
	RiskInfoInstruction instruction;
	private String riskability;
	private String riskabilityShow;
	/**
	 * Both booleans default to false when never set.
	 */
	private boolean riskexpired;
	private boolean riskFlag; //显示风险评估入口
	private String riskUpdateTime;
	
	public RiskInfoInstruction getInstruction() {
		return instruction;
	}

	public void setInstruction(RiskInfoInstruction instruction) {
		this.instruction = instruction;
	}

	public void setRiskability(String riskability) {
		this.riskability = riskability;
	}

	public void setRiskabilityShow(String riskabilityShow) {
		this.riskabilityShow = riskabilityShow;
	}

	public void setRiskexpired(boolean riskexpired) {
		this.riskexpired = riskexpired;
	}

	public void setRiskFlag(boolean riskFlag) {
		this.riskFlag = riskFlag;
	}

	public void setRiskUpdateTime(String riskUpdateTime) {
		this.riskUpdateTime = riskUpdateTime;
	}

	public String getRiskability() {
		return this.riskability;
	}
	public String getRiskabilityShow() {
		return this.riskabilityShow;
	}
	public boolean isRiskexpired() {
		return this.riskexpired;
	}
	public boolean isRiskFlag() {
		return this.riskFlag;
	}
	public String getRiskUpdateTime() {
		return riskUpdateTime;
	}

	/**
	 * Non-static inner class, so every instance needs an enclosing UserRiskInfoVo to be created.
	 */
	public class RiskInfoInstruction {

		String title;
		String content;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
	}

}
