/*
 * One serializable question of the risk questionnaire: its id, text, type, and a list of options.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 风险测评的一道题；每个选项是 [代码, 文字, 是否默认选中]
 */
public class StockRiskInfoDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String questionID;
    private String question;
    /**
     * type is kept as an unparsed string.
     */
    private String type;
    /**
     * Options are plain string lists read by position rather than typed objects. A reader takes
     * index 0 for the code, 1 for the text and 2 for the preselected flag, which is also text.
     */
    private List<List<String>> optionList;

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<List<String>> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<List<String>> optionList) {
        this.optionList = optionList;
    }
}
