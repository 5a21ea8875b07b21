/*
 * Response to a risk questionnaire submission: a riskability value, its display text and
 * questionpoint, all strings set through bean setters that a binder can fill by property name.
 */
package com.galrono.firstp2p.vo;

public class FundRiskSubmitRespVo {
    private String riskability;

    private String riskabilityShow;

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
