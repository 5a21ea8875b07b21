/*
 * Shows the outcome of a transfer-in as a three-step timeline built from the WXBSubscribe in the
 * intent: transfer time and amount, the earnings start time, and an arrival time one day later.
 * Each step is derived from the one before, and the steps animate in one after another. The page
 * is left only through the finish button, which sends the exit broadcast and opens
 * BaoHomePageActivity with the same gate model and result receiver.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.WXBSubscribe;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.UcfTitleView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BaoResultDetailActivity extends BaseActivity {
    /**
     * Gap in milliseconds between animation start offsets, so the five animations begin at 0, 1,
     * 2, 3 and 4 seconds.
     */
    private static final int TIME_INTERVAL = 1000;

    Context mContext;
    PayGateModel mPayGate;
    ResultReceiver mCallback;

    private WXBSubscribe mSubscribe;

    /**
     * Same layout as the texts built below (date, newline, hours:minutes), so calculateTime can be
     * parsed back and arriveTime is formatted the same way.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd\nHH:mm", Locale.CHINA);

    /**
     * Leaving the page happens only through the finish button.
     */
    @Override
    public void onBackPressed() {
        // 结果页面不返回
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutResId(this, "up_bao_result_detail_activity"));
        mContext = this;
        UcfTitleView titleview = (UcfTitleView) findViewById(ResourceUtils.getIdResId(this, "title"));
        titleview.setTitle(ResourceUtils.getString(this, "up_title_result_detail"));
        titleview.setLeftButtonVisible(false);
        Intent intent = getIntent();
        if (intent != null) {
            mSubscribe = (WXBSubscribe) intent.getSerializableExtra("subscribe");
            mPayGate = (PayGateModel) intent.getSerializableExtra("data");
            mCallback = intent.getParcelableExtra("key_receiver");
        }

        String payTime = mSubscribe.payTime;
        TextView transferTimeView = (TextView) findViewById(ResourceUtils.getIdResId(mContext, "transfer_time"));
        String transferTime = "";
        try {
            // Takes the first 10 characters as the date and the five characters ending three
            // before the end as the time. For a value laid out as yyyy-MM-dd HH:mm:ss, this keeps
            // HH:mm and drops the seconds. A string that is too short throws, and the raw payTime
            // is shown instead.
            transferTime = payTime.substring(0, 10) + "\n" + payTime.substring(payTime.length() - 8, payTime.length() - 3);
        } catch (Exception e) {
            e.printStackTrace();
            transferTime = PayUtils.isEmpty(payTime) ? "" : payTime;
        }
        transferTimeView.setText(transferTime);

        TextView amountView = (TextView) findViewById(ResourceUtils.getIdResId(mContext, "amount"));
        String amount = "";
        try {
            amount = mSubscribe.totalFee;
            // The BigDecimal round trip normalises the number before formatting. A non-number keeps the
            // raw totalFee.
            BigDecimal value = new BigDecimal(amount.trim()).stripTrailingZeros();
            // For example, "100.00" strips to 1E+2 with scale -2, and setScale(max(-2,1)) gives
            // 100.0. "12.50" becomes 12.5, whose scale 1 stays. The scale is only ever raised, so
            // setScale never needs rounding.
            amount = value.setScale(Math.max(value.scale(), 1)).toPlainString();
            amount = PayUtils.parseAmount(amount, 1);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, amount still holds the raw totalFee, or "" when it is empty.
            amount = PayUtils.isEmpty(amount) ? "" : amount;
        }
        amountView.setText(ResourceUtils.getString(mContext, "up_bao_transfer_in") + amount + ResourceUtils.getString(mContext, "up_yuan"));

        TextView calculateTimeView = (TextView) findViewById(ResourceUtils.getIdResId(mContext, "calculate_time"));
        String calculateTime = mSubscribe.returnDate;
        try {
            // Appends the HH:mm from the end of transferTime to the return date, giving the same
            // layout as mSdf.
            calculateTime = calculateTime + "\n" + transferTime.substring(transferTime.length() - 5, transferTime.length());
        } catch (Exception e) {
            calculateTime = PayUtils.isEmpty(calculateTime) ? "" : calculateTime;
        }
        calculateTimeView.setText(calculateTime);

        TextView arriveTimeView = (TextView) findViewById(ResourceUtils.getIdResId(mContext, "arrive_time"));
        String arriveTime = "";
        try {
            // Adds 24 hours (86,400,000 ms) to the parsed time. If the parse fails, arriveTime
            // stays empty.
            Date defaultDate = mSdf.parse(calculateTime);
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            cal.setTime(defaultDate);
            cal.setTimeInMillis(cal.getTimeInMillis() + 24 * 60 * 60 * 1000);
            arriveTime = mSdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        arriveTimeView.setText(arriveTime);

        TextView state2View = (TextView) findViewById(ResourceUtils.getIdResId(mContext, "state2"));
        TextView state3View = (TextView) findViewById(ResourceUtils.getIdResId(mContext, "state3"));

        View line1View = findViewById(ResourceUtils.getIdResId(mContext, "line1"));
        View line2View = findViewById(ResourceUtils.getIdResId(mContext, "line2"));
        ImageView icon2View = (ImageView) findViewById(ResourceUtils.getIdResId(mContext, "icon2"));
        ImageView icon3View = (ImageView) findViewById(ResourceUtils.getIdResId(mContext, "icon3"));
        // 动画
        Animation opacityAnim = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimResId(mContext, "up_opacity_from_transparent"));
        Animation in1Anim = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimResId(mContext, "up_in_from_top"));
        in1Anim.setStartOffset(TIME_INTERVAL);
        Animation opacity2Anim = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimResId(mContext, "up_opacity_from_transparent"));
        opacity2Anim.setStartOffset(TIME_INTERVAL * 2);
        Animation in2Anim = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimResId(mContext, "up_in_from_top"));
        in2Anim.setStartOffset(TIME_INTERVAL * 3);
        Animation opacity3Anim = AnimationUtils.loadAnimation(this, ResourceUtils.getAnimResId(mContext, "up_opacity_from_transparent"));
        opacity3Anim.setStartOffset(TIME_INTERVAL * 4);

        // Each Animation instance is shared by several views, so they move together. The transfer
        // time and amount start at once, line1 starts after 1 s, step 2 after 2 s, line2 after 3 s
        // and step 3 after 4 s.
        transferTimeView.startAnimation(opacityAnim);
        amountView.startAnimation(opacityAnim);

        line1View.startAnimation(in1Anim);
        icon2View.startAnimation(opacity2Anim);
        calculateTimeView.startAnimation(opacity2Anim);
        state2View.startAnimation(opacity2Anim);

        line2View.startAnimation(in2Anim);
        icon3View.startAnimation(opacity3Anim);
        arriveTimeView.startAnimation(opacity3Anim);
        state3View.startAnimation(opacity3Anim);

        Button btn = (Button) findViewById(ResourceUtils.getIdResId(mContext, "finish_button"));
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit broadcast is sent before the home page is started, and the home page is
                // passed the same gate model and receiver.
                PayUtils.sendExitBroadcast(mContext);
                Intent mIntent = new Intent(mContext, BaoHomePageActivity.class);
                mIntent.putExtra("data", mPayGate);
                mIntent.putExtra("key_receiver", mCallback);
                startActivity(mIntent);
            }
        });
    }

}
