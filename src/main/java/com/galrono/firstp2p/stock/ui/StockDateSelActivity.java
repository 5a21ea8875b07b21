/*
 * Lets the user pick a start and end date and returns them to the caller. The intent builders put
 * the initial range and an optional day limit into the extras, and initData reads them back into
 * StockDateRangeView. initViews adds two 60x30 dp text buttons to the title bar, one at the right
 * and one at the left, and hides the standard back button. Tapping OK checks that the start is not
 * after the end and that the span is below dayLimit. It then returns both dates with RESULT_OK
 * under the same keys.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.MyDateBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.view.StockDateRangeView;

/**
 * 日期选择界面
 *
 */
public class StockDateSelActivity extends StockBaseActivity.StockTransactionBaseActivity {

    /** 特定日期范围选择控件 */
    StockDateRangeView dateRangeView;
    /** 确定按钮 */
    Button okButton;

    /** 选择天数限制 */
    long dayLimit;

    /**
     * 创建日期范围选择Activity的Intent
     *
     * @param context   上下文对象
     * @param startDate 初始显示的开始日期
     * @param endDate   初始显示的结束日期
     * @return 基于参数的Intent
     */
    public static Intent newIntentWithRange(Context context, MyDateBean startDate, MyDateBean endDate) {
        Intent intent = new Intent(context, StockDateSelActivity.class);
        intent.putExtra("key_daterange_startdate", startDate);
        intent.putExtra("key_daterange_enddate", endDate);
        return intent;
    }

    /**
     * 默认查找5年内日期
     *
     * @return 基于默认参数创建的Intent
     */
    public static Intent newIntentWithDefaultRange(Context context) {
        MyDateBean dateNow = MyDateBean.getLocDate();
        // 1825 is 5 * 365, so the range runs from that many days before today up to today.
        Intent intent = newIntentWithRange(context, MyDateBean.getDateBefore(dateNow, 1825), dateNow);

        // 默认查询天数限制60天
        intent.putExtra("key_day_limit", 60);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_datesel_activity);
    }

    @Override
    protected void initViews() {
        dateRangeView = (StockDateRangeView) findViewById(R.id.stockdatesel_sdr_seldate);
        dateRangeView.setDelegate(new DateRangeChangeListener(StockDateSelActivity.this));

        okButton = (Button) findViewById(R.id.stockdatesel_btn_ok);

        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        // Width and height go through dpToPx, so both added buttons measure 60x30 dp on every
        // screen density.
        RelativeLayout.LayoutParams lypa = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(getActivityContext(), 60), CommonUtil.dpToPx(getActivityContext(), 30));
        lypa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lypa.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView cancelButton = new TextView(this);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setText("重设");
        cancelButton.setTextColor(getResColor(R.color.stock_v3_font_yellow));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cancelButton.setOnClickListener(new DateSelConfirmClickListener(StockDateSelActivity.this));
        titleBar.addView(cancelButton, lypa);

        RelativeLayout.LayoutParams lypa2 = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(getActivityContext(), 60), CommonUtil.dpToPx(getActivityContext(), 30));
        // With no horizontal rule, this button sits at the left edge of the title bar, opposite
        // the one aligned to the right.
        lypa2.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView confirmButton = new TextView(this);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setText("取消");
        confirmButton.setTextColor(getResColor(R.color.stock_v3_font_yellow));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        confirmButton.setOnClickListener(new DateSelCloseClickListener(StockDateSelActivity.this));
        titleBar.addView(confirmButton, lypa2);

        findViewById(R.id.stock_v3_btn_back).setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        okButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.stockdatesel_btn_ok:

                MyDateBean startDate = dateRangeView.getStartDate();
                MyDateBean endDate = dateRangeView.getEndDate();

                // Each date is packed as year * 10000 + month * 100 + day; for example, year 2,
                // month 3, day 4 gives 20304. Integer order then follows calendar order as long as
                // months and days stay below 100.
                if (startDate.getYear() * 10000 + startDate.getMonth() * 100 + startDate.getDay() > endDate.getYear() * 10000
                        + endDate.getMonth() * 100 + endDate.getDay()) {
                    Toast.makeText(this, "请选择正确的查询时段", Toast.LENGTH_LONG).show();
                } else if (endDate.compareTo(startDate) >= dayLimit * 24L * 60L * 60L * 1000L) {
                    Toast.makeText(this, "查询时段设置请不要超过60天", Toast.LENGTH_LONG).show();
                } else {
                    Intent rsp = new Intent();
                    // The result uses the same keys as the input extras, so the returned dates can
                    // be passed back into newIntentWithRange.
                    rsp.putExtra("key_daterange_startdate", dateRangeView.getStartDate());
                    rsp.putExtra("key_daterange_enddate", dateRangeView.getEndDate());
                    setResult(RESULT_OK, rsp);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // 初始设置
        MyDateBean startDate = (MyDateBean) getIntent().getSerializableExtra("key_daterange_startdate");
        MyDateBean endDate = (MyDateBean) getIntent().getSerializableExtra("key_daterange_enddate");

        dayLimit = getIntent().getIntExtra("key_day_limit", 10 * 365);

        // Both dates set a range, and a start date alone selects that single date. Any other
        // combination, including an end date alone, resets the view with null dates.
        if (startDate != null && endDate != null) {
            dateRangeView.setDateRange(startDate, endDate);
        } else if (startDate != null && endDate == null) {
            dateRangeView.setSelectedDate(startDate);
        } else {
            dateRangeView.setDateRange(null, null);
        }
    }

    @Override
    protected void onLoginSuccess() {
    }
}
