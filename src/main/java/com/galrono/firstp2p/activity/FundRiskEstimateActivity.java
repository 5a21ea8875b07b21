/*
 * Runs a risk questionnaire that shows one question at a time. loadRiskInfo requests the
 * questions, and showCurrentQuestion draws the question at currentIndex, with its options listed
 * through an AnswerAdapter. Navigation only moves currentIndex and redraws; updateButtons then
 * clamps the index into range and decides whether the previous link and the submit button appear.
 * Option state lives on the RiskEstimateVo.QitemEntity objects themselves, so the adapter and
 * submitAnswers read the same checked flags. submitAnswers turns each question's checked value
 * into one JSON object keyed by question number, posts it, and passes the reply to
 * RiskSubmitCallback.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.view.StockLoadStateLayout;
import com.galrono.firstp2p.vo.FundRiskSubmitRespVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.RiskEstimateVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FundRiskEstimateActivity extends BaseActivity { 

	ListView answerList;
	TextView questionText;
	TextView previousText;
	TextView progressText;
	Button submitBtn;
	StockLoadStateLayout loadStateLayout;
	
	/**
	 * Questions of the loaded questionnaire; read them through getQuestions so callers never see
	 * null.
	 */
	List<RiskEstimateVo>questions;
	/**
	 * Zero-based position of the question on screen; it can briefly step outside the list until
	 * updateButtons clamps it.
	 */
	int currentIndex=0;
	
	AnswerAdapter answerAdapter;
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_fundriskestimate);
	}

	@Override
	protected void initView() {
		loadStateLayout=(StockLoadStateLayout) findViewById(R.id.resiestimate_loadstate);
		questionText=(TextView) findViewById(R.id.resiestimate_tv_question);
		previousText=(TextView) findViewById(R.id.resiestimate_tv_previous);
		progressText=(TextView) findViewById(R.id.resiestimate_tv_progress);
		answerList=(ListView) findViewById(R.id.resiestimate_lv_answers);
		submitBtn=(Button) findViewById(R.id.resiestimate_btn_submit);
	}

	@Override
	protected void initListener() {
		previousText.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}
	
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			showExitDialog();
			break;
		case R.id.resiestimate_tv_previous:
			previousQuestion();
			break;
		case R.id.resiestimate_btn_submit:
			submitAnswers();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		setTitle("风险评估");
		loadStateLayout.showCustom(0, "");
		setTitleBarButtons(true, false);
		// Both controls stay hidden until questions exist, since updateButtons only shows them for
		// a non-empty list.
		submitBtn.setVisibility(View.INVISIBLE);
		previousText.setVisibility(View.INVISIBLE);
		updateProgress();
		// Starts with no options; getItems substitutes an empty list, so getCount returns 0 until
		// a question is shown.
		answerAdapter=new AnswerAdapter(null);
		answerList.setAdapter(answerAdapter);
		loadRiskInfo();
	}

	
	/**
	 * 提交答案
	 */
	public void submitAnswers(){
		getDialogHelper().showLoading();
		// Maps each question's qno to its chosen itemvalue; an unanswered question is sent with
		// the empty string that getCheckedValue returns.
		JSONObject qnoAndAnswer=new JSONObject();
		try {
			 int count=getQuestions().size();
			 for(int i=0;i<count;i++){
				 RiskEstimateVo resVo=getQuestions().get(i);
				 qnoAndAnswer.put(resVo.getQno(),  getCheckedValue(resVo));
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		String answerStr=qnoAndAnswer.toString();
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/modify-risk-info");
		requestVo.requestDataMap = new HashMap<String, String>();
		// The whole answer set travels as one JSON string in a single form field.
		requestVo.requestDataMap.put("qnoAndAnswer", answerStr);
		requestVo.type = "post";
		requestVo.context = getBaseActivity();
		requestVo.flag = RequestVo.FLAG_FUND;
		requestVo.obj = FundRiskSubmitRespVo.class;
		RequestDispatcher.dispatch(requestVo, new RiskSubmitCallback(this, getBaseActivity()), getBaseActivity().getRequestTag());
	}
	
	/**
	 * 加载风险评估问卷
	 */
	public void loadRiskInfo(){		
		getDialogHelper().showLoading();
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/get-risk-info");
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.type = "post";
		requestVo.context = getBaseActivity();
		requestVo.flag = RequestVo.FLAG_FUND;
		requestVo.obj = RiskEstimateVo.class;
		RequestDispatcher.dispatch(requestVo, new RiskListCallback(this, getBaseActivity()), getBaseActivity().getRequestTag());
	}
	
	/**
	 * 显示exit对话框
	 */
	public void showExitDialog(){
		GeneralDialogBean dlgBean = new GeneralDialogBean();
		dlgBean.setStr_title("退出当前评估进度将不会保存,确定退出?");
		dlgBean.setStr_okbtn("继续评估");
		dlgBean.setStr_cancelbtn("退出");
		dlgBean.setListener(new RiskEstimateDialogListener(this));
		getDialogHelper().showDialog(dlgBean);
	}
	
	
	/**
	 * 更新进度指示
	 */
	public void updateProgress(){
		// Shows a one-based position, so index 2 of 10 questions reads 3/10.
		progressText.setText((currentIndex+1)+"/"+getQuestions().size());
	}
	
	public void nextQuestion(){		
		// May run past the last question; showCurrentQuestion calls updateButtons, which pulls the
		// index back to size-1.
		currentIndex++;
		showCurrentQuestion();
	}
	
	public void previousQuestion(){		
		// May reach -1 on the first question; updateButtons resets it to 0 before the list is
		// read.
		currentIndex--;
		showCurrentQuestion();
	}
	
	
	
	/**
	 * 更新Button
	 */
	public void updateButtons(){
		int size=getQuestions().size();
		// With no questions both controls hide and the index resets, so a later load starts from
		// the first question.
		if(size<=0){
			submitBtn.setVisibility(View.INVISIBLE);
			previousText.setVisibility(View.INVISIBLE);
			currentIndex=0;
		}else{
			// On or past the last question the index is clamped and submit shows; with 5 questions
			// an index of 5 becomes 4.
			if(currentIndex>=(size-1)){
				currentIndex=size-1;
				submitBtn.setVisibility(View.VISIBLE);
				boolean bool= false;
				for(int i=0;i<getQuestions().get(currentIndex).getQitem().size();i++){
					RiskEstimateVo.QitemEntity o_qitem;
					o_qitem=getQuestions().get(currentIndex).getQitem().get(i);
					if(o_qitem.isChecked()){
						bool=true;
						break;
					}	
				}
				// Submit is enabled only when at least one option of the last question is checked.
				submitBtn.setEnabled(bool);
			}else{
				submitBtn.setVisibility(View.INVISIBLE);
			}
			// Clamping from below here is what lets previousQuestion step to -1 without an
			// out-of-range get.
			if(currentIndex<=0){
				currentIndex=0;
				previousText.setVisibility(View.INVISIBLE);
			}else{
				previousText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 显示当前题目
	 */
	public void showCurrentQuestion(){
		int size=getQuestions().size();
		// Must run before currentIndex is used, because it clamps the index into 0..size-1.
		updateButtons();
		// Nothing is drawn for an empty list, leaving the previous question text and options in
		// place.
		if(size>0 && currentIndex<size){
			updateProgress();
			RiskEstimateVo currentVo=getQuestions().get(currentIndex);
			questionText.setText(currentVo.getQtitle());
			answerAdapter.updateItems(currentVo.getQitem());
		}
	}
	
	public String getCheckedValue(RiskEstimateVo vo){
		// Scans every option and keeps the itemvalue of the last checked one; with none checked
		// the result stays the empty string.
		String value="";
		for(int i=0;i<vo.getQitem().size();i++){
			RiskEstimateVo.QitemEntity o_qitem=vo.getQitem().get(i);
			value=o_qitem.isChecked()?o_qitem.getItemvalue():value;
		}
		return value;
	}
	
	
	/**
	 * Lists the options of the current question. It holds the caller's list itself, so setChecked
	 * on its items changes the question data that submitAnswers later reads.
	 */
	class AnswerAdapter extends BaseAdapter{
		final FundRiskEstimateActivity activity = FundRiskEstimateActivity.this;
		Handler handler=new RiskEstimateHandler(this);
		List<RiskEstimateVo.QitemEntity>items;
		public AnswerAdapter(List<RiskEstimateVo.QitemEntity>items){
			setItems(items);
		}
		public void updateItems(List<RiskEstimateVo.QitemEntity>items){
			setItems(items);
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return getItems().size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final RiskEstimateVo.QitemEntity answerVo=getItems().get(position);
			ViewHolder vh=null;
			// Rows are recycled: a view is inflated and its children cached in a ViewHolder only
			// when convertView is null.
			if(convertView==null){
				vh=new ViewHolder();
				convertView=View.inflate(getBaseActivity(), R.layout.item_fundriskestimate, null);
				vh.itemLayout=(LinearLayout) convertView.findViewById(R.id.itemrisketimate_lin_parent);
				vh.answerText=(TextView) convertView.findViewById(R.id.itemrisketimate_tv_answer);
				vh.checkedIcon=(ImageView) convertView.findViewById(R.id.itemrisketimate_img_checked);
				
				convertView.setTag(vh);
			}else{
				vh=(ViewHolder) convertView.getTag();
			}
			vh.answerText.setText(answerVo.getItemtitle());
			// The click listener is replaced on each bind because a recycled row may now show a
			// different option.
			vh.itemLayout.setOnClickListener(new RiskOptionClickListener(this,answerVo));
			// INVISIBLE rather than GONE keeps the icon's space in the row layout.
			vh.checkedIcon.setVisibility(answerVo.isChecked()?View.VISIBLE:View.INVISIBLE);
			return convertView;
		}
		public void selectByValue(String answervalue){
			// Checks every option whose itemvalue equals answervalue and unchecks the rest, so
			// with distinct values one call leaves exactly one choice; answervalue must not be
			// null, since equals is called on it.
			for(int i=0;i<getItems().size();i++){
				RiskEstimateVo.QitemEntity o_qitem=getItems().get(i);
				o_qitem.setChecked(answervalue.equals(o_qitem.getItemvalue()));
			}
			// Redraws the list with the same, now updated, items.
			updateItems(getItems());
		}
		public List<RiskEstimateVo.QitemEntity> getItems() {
			// Falls back to an empty list when none was given, so getCount and selectByValue work
			// before the first question arrives.
			if(items==null){
				items=new ArrayList<RiskEstimateVo.QitemEntity>();
			}
			return items;
		}
		public void setItems(List<RiskEstimateVo.QitemEntity> items) {
			this.items = items;
		}
	}
	class ViewHolder{
		LinearLayout itemLayout;
		TextView answerText;
		ImageView checkedIcon;
	}
	public List<RiskEstimateVo> getQuestions() {
		// Lazily replaces a missing or null list with an empty one, so every size call is safe.
		if(questions==null){
			questions=new ArrayList<RiskEstimateVo>();
		}
		return questions;
	}
	public void setQuestions(List<RiskEstimateVo> questions) {
		this.questions = questions;
	}
	
	
}
