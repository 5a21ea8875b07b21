/*
 * Shows the follow-up questionnaire step of account opening as an expandable list, one group per
 * question with its options as children. The questions come from the response the controller holds
 * and are flattened into parallel lists indexed by question position, which go to
 * RiskEvaluationAdapter along with the controller. Answers are later read back from the controller
 * and posted as JSON, and a separate confirm request is available afterwards. The response's
 * checked flag sets the submit bar's initial state.
 */
package com.galrono.firstp2p.stock.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.adapter.RiskEvaluationAdapter;
import com.galrono.firstp2p.stock.bean.StockQuestionResponse;
import com.galrono.firstp2p.stock.bean.StockRiskInfoDetail;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StockQuestionnaireActivity extends StockBaseActivity.StockOpenAccountBaseActivity {

    RelativeLayout bottomLayout;

    LinearLayout bodyLayout;

    StockQuestionResponse questionnaireResponse;

    private List<String> questionIds;

    ExpandableListView expandableList;

    TextView bottomText, titleText;

    /**
     * Filled while loading with each question's preselected option codes, keyed by question id.
     */
    private HashMap<String, List<String>> selectedAnswers;
    List<String> currentOptionTexts;
    List<String> currentOptionCodes;
    private List<String> questionTexts;
    /**
     * For question i, optionTexts.get(i) and optionCodes.get(i) hold its option labels and codes
     * in the same order, matching questionTexts, questionTypes and questionIds at index i.
     */
    private List<List<String>> optionTexts, optionCodes;
    private List<String> questionTypes;

    private String evaluationId;

    /**
     * loadQuestions overwrites this from the response before the adapter is built, so the adapter
     * receives the loaded value, not this default.
     */
    private boolean checked = true;

    int questionIndex = 0;

    @Override
    protected void initLayout() {
        setContentView(R.layout.stockriskevaluation);
    }

    @Override
    protected void initViews() {
        setTitle("9/10");
        StockUtils.setStepProgressWidth(this, 9);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottomrel);

        bodyLayout = (LinearLayout) findViewById(R.id.borel);
        // 245 of 255 keeps the body background nearly opaque.
        bodyLayout.getBackground().setAlpha(245);
        bottomText = (TextView) findViewById(R.id.bottom_text);
        bottomText.setText("提交开户申请");
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("用户回访");
        expandableList = (ExpandableListView) findViewById(R.id.el);

        questionnaireResponse = controller.getQuestionResponse();
        // Must run after bottomLayout and bottomText are found, because loadQuestions ends by
        // calling setSubmitEnabled, which uses both.
        loadQuestions();

        expandableList.setCacheColorHint(0);
        expandableList.setChildDivider(null);
        ColorDrawable sage = new ColorDrawable(0);
        expandableList.setSelector(sage);

        HashMap<String, String> position = new HashMap<>();
        HashMap<String, List<String>> answerPosition = new HashMap<>();
        RiskEvaluationAdapter adapter = new RiskEvaluationAdapter(this, questionTexts, optionTexts, questionTypes,
                questionIds, controller, optionCodes, position, answerPosition, checked);
        expandableList.setAdapter(adapter);
        // No group is expanded yet, so the list's count equals the number of questions and every
        // group gets expanded.
        int groupCount = expandableList.getCount();

        for (int i = 0; i < groupCount; i++) {
            expandableList.expandGroup(i);
        }

        expandableList.setGroupIndicator(null);

        expandableList.setOnGroupClickListener(new QuestionnaireGroupClickListener(this));
    }

    public void setSubmitEnabled(boolean enable){
        if (enable) {
            StockUtils.setBottomButtonState(true, bottomLayout, this);
        } else {
            StockUtils.setBottomButtonState(false, bottomLayout, this);
        }
        // Compound drawables on the label are cleared in both states.
        bottomText.setCompoundDrawables(null, null, null, null);
    }

    private void loadQuestions() {
        evaluationId = questionnaireResponse.getInitData().getHfwjid();

        List<StockRiskInfoDetail> question = questionnaireResponse.getInitData().getQuestionList();
        if (question.size() != 0) {
            questionTexts = new ArrayList<>();
            questionTypes = new ArrayList<>();
            questionIds= new ArrayList<>();
            optionTexts = new ArrayList<>();
            optionCodes = new ArrayList<>();
            selectedAnswers = new HashMap<>();
            for (int i = 0; i < question.size(); i++) {
                List<String> defaultSelectedAnswers = new ArrayList<>();
                StockRiskInfoDetail detail = question.get(i);
                questionIndex = i + 1;
                // Numbers are 1-based, so the third question is shown as "3、" followed by its
                // text.
                questionTexts.add(questionIndex+"、"+detail.getQuestion());
                questionTypes.add(detail.getType());
                questionIds.add(detail.getQuestionID());

                List<List<String>> options = detail.getOptionList();
                currentOptionTexts = new ArrayList<>();
                currentOptionCodes = new ArrayList<>();
                // Each option is a list of strings: index 0 the code, 1 the label, 2 a number. For
                // example ["B", label, "1"] adds "B" to the codes and, since 1 > 0, to the
                // question's default answers; a non-numeric third entry makes parseInt throw.
                for (int j = 0; j < options.size(); j++) {
                    List<String> optionItem = options.get(j);
                    currentOptionTexts.add(optionItem.get(1));
                    currentOptionCodes.add(optionItem.get(0));
                    if (Integer.parseInt(optionItem.get(2)) > 0) {
                        defaultSelectedAnswers.add(optionItem.get(0));
                    }
                }
                optionTexts.add(currentOptionTexts);
                optionCodes.add(currentOptionCodes);
                selectedAnswers.put(detail.getQuestionID(), defaultSelectedAnswers);
            }
        }

        // A checked value of 1 enables submission; any other value disables it.
        if (questionnaireResponse.getChecked() == 1) {
            checked = true;
            setSubmitEnabled(true);
        } else {
            checked = false;
            setSubmitEnabled(false);
        }

    }

    @Override
    protected void initListeners() {
        bottomLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bottomrel:
                submitAnswers();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    // 提交答卷
    private void submitAnswers() {
        getLoadingHelper().showLoading(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/submit-questionnaire");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.context = getPageContext();
        requestVo.obj = Object.class;
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("hfwjid", "" + evaluationId);
        // The answers come from the controller, not from selectedAnswers, and are serialized with
        // fastjson's pretty-print option.
        requestVo.requestDataMap.put("answer", JSON.toJSONString(controller.getAnswers(), true));
        RequestDispatcher.dispatch(requestVo, new QuestionnaireSubmitCallback(this, this), getRequestTag());
    }

    final void submitConfirm() {
        RequestVo requestVo = new RequestVo();
        // Posts to the confirm endpoint with no request data; the reply is typed as Object and
        // handled by QuestionnaireResultCallback.
        requestVo.setRequestUrl("stock-account/confirm");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.context = getPageContext();
        requestVo.obj = Object.class;
        RequestDispatcher.dispatch(requestVo, new QuestionnaireResultCallback(this, this), getRequestTag());
    }
}
