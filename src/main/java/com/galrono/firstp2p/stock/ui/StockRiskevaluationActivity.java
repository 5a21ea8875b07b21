/*
 * Builds the risk questionnaire page from the StockRisk held by the controller. loadQuestions
 * flattens each question into parallel lists: numbered text, type, id, option texts and option
 * values. These lists and two answer maps feed a RiskEvaluationAdapter, shown in an expandable
 * list with every group opened. The submit button follows the risk's checked flag and later
 * setSubmitEnabled calls, and submitting posts the questionnaire id with the controller's answers
 * as JSON. When the controller's reviewing flag is set, onResume resets the adapter and clears the
 * flag.
 */
package com.galrono.firstp2p.stock.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.adapter.RiskEvaluationAdapter;
import com.galrono.firstp2p.stock.bean.StockRisk;
import com.galrono.firstp2p.stock.bean.StockRiskInfoDetail;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StockRiskevaluationActivity extends StockBaseActivity.StockOpenAccountBaseActivity {
	ExpandableListView expandableList;
	RiskEvaluationAdapter adapter;
	StockRisk stockRisk;
	private String questionnaireId;
	/**
	 * These five lists share one index per question and are filled together in loadQuestions, so
	 * position i in each describes the same question.
	 */
	private List<String> questionTexts;/*问题文本*/
	private List<String> questionTypes;/*问题类型*/
	private List<String> questionIds;/*问题ids*/
	private List<List<String>> optionTexts;/*选项文本*/
	private List<List<String>> optionValues;/*选项值*/
	List<String> currentOptionTexts;/*当前问题的选项文本*/
	List<String> currentOptionValues;/*当前问题的选项值*/
	/**
	 * Both maps are created empty in initViews and handed to the adapter. This class never reads
	 * them itself.
	 */
	HashMap<String,String> selectedAnswers;
	HashMap<String,List<String>> selectedOptions;
	RelativeLayout bottomLayout;
	LinearLayout contentLayout;
	
	/**
	 * Overwritten by loadQuestions from stockRisk.getChecked(). It is then passed to the adapter
	 * at construction and again on reset.
	 */
	private boolean checked = true;
	/**
	 * After loading, this holds the number of the last question, which equals the question count.
	 */
	int questionNumber = 0;
	@Override
	protected void initContentView() {
		setContentView(R.layout.stockriskevaluation);		
	}
	@Override
	protected void initViews() {
		setTitle("8/10");
		StockUtils.setStepProgressWidth(this,8);
		bottomLayout = (RelativeLayout)findViewById(R.id.bottomrel);
		contentLayout = (LinearLayout)findViewById(R.id.borel);
		// Alpha 245 out of 255 leaves the content background almost opaque.
		contentLayout.getBackground().setAlpha(245);
		expandableList = (ExpandableListView)findViewById(R.id.el);		
		stockRisk = controller.getRisk();
		// Must run after bottomLayout is looked up, because it calls setSubmitEnabled. It must
		// also run before the adapter is built, since it creates the lists the adapter receives.
		loadQuestions();
		expandableList.setCacheColorHint(0);
		expandableList.setChildDivider(null);
		ColorDrawable transparentColor = new ColorDrawable(0);
		expandableList.setSelector(transparentColor);
		selectedAnswers = new HashMap<String, String>();
		selectedOptions = new HashMap<String, List<String>>();
		adapter = new RiskEvaluationAdapter(this, questionTexts, optionTexts, questionTypes, questionIds,controller,optionValues,selectedAnswers,selectedOptions,checked);
		expandableList.setAdapter(adapter);
		// Groups start collapsed, so the count equals the number of questions. With 10 questions,
		// groups 0 to 9 are expanded, and the count is read once before expansion changes it.
		int count = expandableList.getCount();
		for (int i = 0; i < count; i++)
			expandableList.expandGroup(i);
		expandableList.setGroupIndicator(null);
		expandableList.setOnGroupClickListener(new RiskGroupClickListener(this));
	}
	public void setSubmitEnabled(boolean isEnabled){
		if(isEnabled){
			StockUtils.setBottomButtonState(true, bottomLayout, this);
		} else {
			StockUtils.setBottomButtonState(false, bottomLayout, this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The reviewing flag comes from the regrade action on the result screen. The button is
		// disabled and the adapter reset with the current checked value. The list scrolls to the
		// top and the flag is cleared, so this runs once per regrade.
		if(controller.isReviewing()){
			StockUtils.setButtonEnabled(false, bottomLayout);
			adapter.reset(checked);
			adapter.notifyDataSetChanged();
			expandableList.setSelection(0);
			controller.setReviewing(false);
		}
	}
	
	private void loadQuestions(){
		questionnaireId = stockRisk.getInitData().getWjid();
		List<StockRiskInfoDetail> questions = stockRisk.getInitData().getQuestionList();
		// With no questions, the lists are never created and keep their previous values.
		if(questions.size()!=0){
			questionTexts = new ArrayList<String>();
			questionTypes = new ArrayList<String>();
			questionIds = new ArrayList<String>();
			optionTexts = new ArrayList<List<String>>();
			optionValues = new ArrayList<List<String>>();
			for(int i=0;i<questions.size();i++){
				StockRiskInfoDetail question = questions.get(i);
				questionNumber = i + 1;
				// The index is shifted to 1-based, so the first question "Age?" is stored as
				// "1、Age?".
				questionTexts.add(questionNumber+"、"+question.getQuestion());
				questionTypes.add(question.getType());
				questionIds.add(question.getQuestionID());
				List<List<String>> options = question.getOptionList();
				currentOptionTexts = new ArrayList<String>();
				currentOptionValues = new ArrayList<String>();
				for(int j=0;j<options.size();j++){
					List<String> option = options.get(j);
					// Each option is a list holding the value at index 0 and the display text at
					// index 1. For example, ["A","Low"] adds "Low" to the texts and "A" to the
					// values.
					currentOptionTexts.add(option.get(1));
					currentOptionValues.add(option.get(0));
				}
				optionTexts.add(currentOptionTexts);
				optionValues.add(currentOptionValues);
			}
		}
		// A checked value of exactly 1 starts the submit button enabled; any other value starts it
		// disabled.
		if(stockRisk.getChecked()==1){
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
		switch(v.getId()){
		case R.id.bottomrel:
			submitAnswers();
			break;
		}
	}
	@Override
	protected void initData() {

	}
	private void submitAnswers(){
		getLoadingHelper().showLoading(false);
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("stock-account/submit-risk-assessment");
		requestVo.type = "post";
		requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
		requestVo.context = getRequestContext();
		requestVo.obj = Object.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("wjid",""+questionnaireId);
		// The answers come from the controller rather than the adapter maps. They are serialized
		// with fastjson's pretty-format option.
		requestVo.requestDataMap.put("answer", JSON.toJSONString(controller.getAnswers(), true));
		RequestDispatcher.dispatch(requestVo, new RiskSubmitCallback(this,this), getRequestTag());
	}
	
}
