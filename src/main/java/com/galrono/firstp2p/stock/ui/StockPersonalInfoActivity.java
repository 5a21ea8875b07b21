/*
 * Collects the holder's identity and profile details for one step of account opening. Fields are
 * prefilled from the profile response the controller holds, and the expiry date, degree and
 * profession fields are edited through a popup, a date picker and a choice dialog. The result is
 * posted to the submit-profile endpoint. Degree and profession are shown as names but submitted as
 * the ids in degreeId and professionId, which the selection callbacks update together with the
 * text. The submit bar is enabled only while all five displayed fields hold text.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockDegreeBean;
import com.galrono.firstp2p.stock.bean.StockGetProfileResponse;
import com.galrono.firstp2p.stock.bean.StockPersonalInfoBean;
import com.galrono.firstp2p.stock.bean.StockProfessionBean;
import com.galrono.firstp2p.stock.util.StockBitmapUtil;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class StockPersonalInfoActivity extends StockBaseActivity.StockOpenAccountBaseActivity {

    private TextView nameEdit;
    private TextView identifyNumEdit;
    private TextView careerEdit;
    private TextView degreeEdit;

    TextView limitTimeEdit;

    RelativeLayout bottomLayout;

    private List<StockProfessionBean> professions;
    private List<StockDegreeBean> degrees;

    /**
     * Both ids stay 0 until fillUserData copies them from the saved profile or a selection
     * callback sets them, and they are sent as strings on submit.
     */
    private int professionId;//职业
    private int degreeId;//学历

    /**
     * Kept outside any view and posted unchanged; both stay null when the profile response carries
     * no user data.
     */
    private String idCardAddress, address;

    private StockPersonalInfoBean personalInfo;

    /**
     * Field initialization runs before initLayout, so this listener exists when the date dialog is
     * built there.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new PersonalInfoDateListener(this);

    com.galrono.firstp2p.stock.view.StockDatePickerDialog datePickerDialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_stock_personal_info);
        showDatePicker();
    }

    //初始化时间选择器
    private void showDatePicker() {
        // 日期
        Calendar now = Calendar.getInstance();
        // The dialog starts at today's date; Calendar.MONTH is zero-based, so January is passed as
        // 0.
        datePickerDialog = new com.galrono.firstp2p.stock.view.StockDatePickerDialog(this, dateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        TextView text = (TextView) findViewById(R.id.titleText);
        text.setText(R.string.stock_personal_info_title);
        StockUtils.setStepProgressWidth(this, 2);

        nameEdit = (TextView) findViewById(R.id.name_edit);
        identifyNumEdit = (TextView) findViewById(R.id.identify_num_edit);
        limitTimeEdit = (TextView) findViewById(R.id.limit_time_edit);
        careerEdit = (TextView) findViewById(R.id.career_edit);
        degreeEdit = (TextView) findViewById(R.id.degree_edit);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomrel);
        // Starts disabled; updateSubmitButton at the end of this method re-evaluates it once the
        // fields are filled.
        StockUtils.setBottomButtonState(false, bottomLayout, this);

        fillUserData();
        updateSubmitButton();
    }

    private void fillUserData() {
        // The profile response must already be loaded in the controller; its degree and profession
        // lists back both the name lookups here and the selection callbacks.
        personalInfo = controller.getProfileResponse().getUserData();
        degrees = controller.getProfileResponse().getInitData().getDegrees();

        professions = controller.getProfileResponse().getInitData().getProfessions();

        if (personalInfo != null) {
            // When the profile is marked as verified through the platform, the ID number is shown
            // through StringUtil.maskMiddle with 2, 2 and "*"; otherwise it is shown as stored.
            // submitProfile reads this view, so the submitted number is whatever text is
            // displayed.
            if (personalInfo.getAuthByP2p()) {
                if (!StringUtil.isEmpty(personalInfo.getIdCardNumber())) {
                    identifyNumEdit.setText(StringUtil.maskMiddle(personalInfo.getIdCardNumber(), 2, 2, "*"));
                }
            } else {
                if (!StringUtil.isEmpty(personalInfo.getIdCardNumber())) {
                    identifyNumEdit.setText(personalInfo.getIdCardNumber());
                }
            }
            professionId = personalInfo.getProfessionId();
            degreeId = personalInfo.getDegreeId();

            if (!StringUtil.isEmpty(personalInfo.getCustomerName())) {
                nameEdit.setText(personalInfo.getCustomerName());
            }
            if (!StringUtil.isEmpty(personalInfo.getIdCardAddress())) {
                idCardAddress = personalInfo.getIdCardAddress();
            } else {
                // A missing address falls back to a fixed placeholder text, so once user data
                // exists both address keys carry a non-empty value on submit.
                idCardAddress = "未填地址";
            }
            if (!StringUtil.isEmpty(personalInfo.getAddress())) {
                address = personalInfo.getAddress();
            } else {
                address = "未填地址";
            }
            if (!StringUtil.isEmpty(personalInfo.getIdCardExpirationDate())) {
                limitTimeEdit.setText(personalInfo.getIdCardExpirationDate());
            }
            // Ids are resolved to names through the init-data lists; an id with no match yields an
            // empty name, leaving the field blank and the submit bar disabled.
            String careerName = getProfessionName2(personalInfo.getProfessionId());
            if (!StringUtil.isEmpty(careerName)) {
                careerEdit.setText(careerName);
            }

            String degreeEdit = getDegreeName2(personalInfo.getDegreeId());
            if (!StringUtil.isEmpty(degreeEdit)) {
                this.degreeEdit.setText(degreeEdit);
            }
        }
    }

    //获取职业
    private String getProfessionName2(int pid) {
        // Linear scan that returns the first matching name; with professions [{3,"A"},{5,"B"}],
        // pid 5 stops at index 1 and returns "B", while pid 7 or a null list returns "".
        String name = "";
        if (professions != null) {
            for (int i = 0; i < professions.size(); i++) {
                if (professions.get(i).getProfessionId() == pid) {
                    name = professions.get(i).getProfessionName();
                    break;
                }
            }
        }
        return name;
    }

    //获取学历
    private String getDegreeName2(int did) {
        // Same first-match scan over the degree list, returning "" when the list is null or no id
        // matches.
        String name = "";
        if (degrees != null) {
            for (int i = 0; i < degrees.size(); i++) {
                if (degrees.get(i).getDegreeId() == did) {
                    name = degrees.get(i).getDegreeName();
                    break;
                }
            }
        }
        return name;
    }

    @Override
    protected void initListeners() {
        // The three picker fields and the bottom bar all route their clicks to onClickEvent
        // through this activity.
        limitTimeEdit.setOnClickListener(this);
        careerEdit.setOnClickListener(this);
        degreeEdit.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        addTextWatchers();
    }

    private void addTextWatchers() {
        limitTimeEdit.addTextChangedListener(new PersonalInfoTextWatcher1(this));
        careerEdit.addTextChangedListener(new PersonalInfoTextWatcher2(this));
        degreeEdit.addTextChangedListener(new PersonalInfoTextWatcher3(this));
    }

    final void updateSubmitButton() {
        // All five displayed fields must be non-empty; the name and ID number fields get no
        // watcher here, so their text only counts when this method runs.
        if (nameEdit.getText().toString().length() > 0 && identifyNumEdit.getText().toString().length() > 0
                && limitTimeEdit.getText().toString().length() > 0 && degreeEdit.getText().toString().length() > 0
                && careerEdit.getText().toString().length() > 0) {
            StockUtils.setBottomButtonState(true, bottomLayout, this);
        } else {
            StockUtils.setBottomButtonState(false, bottomLayout, this);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.limit_time_edit://有效期
                showDatePopup();
                break;
            case R.id.degree_edit://学历
                // Both choice dialogs share the "infochoose" tag and differ only in the "key_from"
                // argument: 1 for degree, 2 for profession.
                InfoChooseDialog dc = new InfoChooseDialog();
                Bundle b1 = new Bundle();
                b1.putInt("key_from", 1);
                dc.setArguments(b1);

                dc.showSafely(getActivity().getSupportFragmentManager(), "infochoose", getPageContext());
                break;
            case R.id.career_edit://职业
                InfoChooseDialog dc2 = new InfoChooseDialog();
                Bundle b2 = new Bundle();
                b2.putInt("key_from", 2);
                dc2.setArguments(b2);

                dc2.showSafely(getActivity().getSupportFragmentManager(), "infochoose", getPageContext());
                break;
            case R.id.bottomrel:
                submitProfile();
                break;
        }
    }

    public void showDatePopup() {
        // The keyboard is hidden before the popup is shown at the bottom of the window.
        hideKeyboard();

        LinearLayout view1 = (LinearLayout) View.inflate(this, R.layout.stock_date_pop, null);
        final PopupWindow popupwindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View longTip = view1.findViewById(R.id.long_btn);
        View date = view1.findViewById(R.id.date_btn);

        longTip.setOnClickListener(new CardLongTipClickListener(this, popupwindow));
        date.setOnClickListener(new ShowDialogClickListener(this, popupwindow));

        popupwindow.setOnDismissListener(new PopupDismissListener(this));
        // A transparent background drawable together with setOutsideTouchable lets a touch outside
        // the popup dismiss it, and setFocusable lets the popup take key events such as back.
        popupwindow.setBackgroundDrawable(new ColorDrawable(0));
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);

        popupwindow.setAnimationStyle(R.style.stock_pop);
        popupwindow.showAtLocation(limitTimeEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The activity window is dimmed to half alpha while the popup is shown; the dismiss
        // listener was registered on the popup above.
        StockBitmapUtil.setBackgroundAlpha(this, 0.5f);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly; limitTimeEdit only
        // supplies the window token.
        imm.hideSoftInputFromWindow(limitTimeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public List<StockProfessionBean> getProfessions2() {
        // Returns the held list itself, not a copy, so a position taken from it indexes the same
        // entry in onProfessionSelected.
        return professions;
    }

    public List<StockDegreeBean> getDegrees2() {
        return degrees;
    }

    /**
     * 学历选择
     *
     * @param position
     */
    public void onDegreeSelected(int position) {
        // The position must be a valid index into degrees; text and degreeId change together, so
        // the shown name and the submitted id stay matched.
        degreeEdit.setText(degrees.get(position).getDegreeName());
        degreeId = degrees.get(position).getDegreeId();
    }

    /**
     * 职业选择
     *
     * @param position
     */
    public void onProfessionSelected(int position) {
        // Same pairing for professions: the text drives display and the submit check, the id goes
        // into the request.
        careerEdit.setText(professions.get(position).getProfessionName());
        professionId = professions.get(position).getProfessionId();
    }

    public void submitProfile() {
        getLoadingHelper().showLoading(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/submit-profile");
        requestVo.type = "post";
        requestVo.context = getPageContext();
        requestVo.obj = StockGetProfileResponse.class;
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;

        requestVo.requestDataMap = new HashMap<>();
        // The ID card type is always "1"; the ids become strings by concatenation, so an unset id
        // goes out as "0".
        requestVo.requestDataMap.put("idCardType", "1");
        requestVo.requestDataMap.put("customerName", nameEdit.getText().toString());
        requestVo.requestDataMap.put("idCardNumber", identifyNumEdit.getText().toString());
        requestVo.requestDataMap.put("idCardAddress", idCardAddress);
        requestVo.requestDataMap.put("idCardExpirationDate", limitTimeEdit.getText().toString());
        requestVo.requestDataMap.put("professionId", professionId + "");
        requestVo.requestDataMap.put("degreeId", degreeId + "");
        requestVo.requestDataMap.put("address", address);

        // The reply is parsed as StockGetProfileResponse and handed to ProfileLoadCallback along
        // with this activity.
        RequestDispatcher.dispatch(requestVo, new ProfileLoadCallback(this, this), getRequestTag());
    }
}
