/*
 * Holds the result of a repeated risk assessment: the risk tolerance level, its descriptive text
 * and the score. All three are strings that stay null until set.
 */
package com.galrono.firstp2p.vo;

/**
 * 重新评估风险
 */
public class ResetFundRiskVo {


    /**风险承受级别*/
    private String riskability;
    /**描述*/
    private String riskabilityShow;
    /**得分*/
    private String questionpoint;

    public void setRiskability(String riskability) {
        this.riskability = riskability;
    }

    public void setRiskabilityShow(String riskabilityShow) {
        this.riskabilityShow = riskabilityShow;
    }

    public void setQuestionpoint(String questionpoint) {
        this.questionpoint = questionpoint;
    }

    public String getRiskability() {
        return riskability;
    }

    public String getRiskabilityShow() {
        return riskabilityShow;
    }

    public String getQuestionpoint() {
        return questionpoint;
    }
}
