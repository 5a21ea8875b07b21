/*
 * Shows one research-report item passed in by newIntent. The screen holds the title, the date with
 * the institution, an optional rating tag, text content fetched over HTTP and an entry to an
 * attached PDF. onCreate binds StockPDFDownloadService; downloadBinder and downloadListener link
 * download progress to the progress, error and cancel views. initData chooses which parts to show
 * from which of mContentPath and mPdfPath are set, and loadContent starts the OkHttp request whose
 * Call is kept in contentCall. onDestroy detaches the listener, unbinds the service and cancels
 * that request.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockConsultationResponse;
import com.galrono.firstp2p.stock.service.StockPDFDownloadService;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * F10个股信息-研报资讯-详情
 *
 */
public class StockConsultationDetailActivity extends StockBaseActivity.StockMarketBaseActivity {

    /* 资讯标题 */
    private TextView titleView3;
    /* 资讯时间 */
    private TextView timeView;
    private View pdfView;
    /* 查看pdf文件 */
    private TextView pdfTextView;
    /* 加载状态 */
    StockV3LoadStateLayout loadStateLayout;
    /* 资讯内容 */
    TextView contentView;

    /**
     * The content request in flight, kept so onDestroy can cancel it.
     */
    private Call contentCall;
    /* PDF下载进度 */
    View pdfProgressLayout;
    TextView pdfProgressText;
    ProgressBar pdfProgressBar;

    /* PDF下载错误重试 */
    View pdfErrorLayout;
    private TextView pdfRetryText;
    /* PDF下载取消 */
    private View pdfCancelLayout;

    /* 下载服务Binder */
    protected StockPDFDownloadService.DownloadBinder downloadBinder;

    /* 主线程Handler */
    Handler handler = new Handler(Looper.getMainLooper());

    /* 资讯实体 */
    StockConsultationResponse.ConsultationItem consultationItem;

    /**
     * Passed to both bindService and unbindService; the same instance must be used for the unbind
     * to match the binding.
     */
    private ServiceConnection serviceConnection = new StockPdfServiceConnection(StockConsultationDetailActivity.this);

    /**
     * 下载进度监听
     */
    StockPDFDownloadService.ProgressListener downloadListener = new ConsultationDownloadProgressListener(StockConsultationDetailActivity.this);

    /**
     * @param activity activity
     * @param item     资讯
     * @return intent
     */
    public static Intent newIntent(Activity activity, StockConsultationResponse.ConsultationItem item) {
        Intent intent = new Intent(activity, StockConsultationDetailActivity.class);
        intent.putExtra("item", item);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so it is already set for any code the superclass runs in its
        // onCreate. The extras must hold a serializable under "item", as newIntent puts it.
        consultationItem = (StockConsultationResponse.ConsultationItem) getIntent().getExtras().getSerializable("item");
        super.onCreate(savedInstanceState);
        // 绑定下载服务
        Intent intent = new Intent(this, StockPDFDownloadService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binding is released in onDestroy only
        // when downloadBinder is non-null.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_f10_consultation_detail_activity);
    }

    @Override
    protected void initViews() {
        titleView3 = (TextView) findViewById(R.id.stock_v3_tv_consultation_title);
        timeView = (TextView) findViewById(R.id.stock_v3_tv_consultation_time);
        pdfView = findViewById(R.id.stock_v3_view_consultation_pdf);
        pdfTextView = (TextView) findViewById(R.id.stock_v3_tv_consultation_pdf);
        loadStateLayout = (StockV3LoadStateLayout) findViewById(R.id.stock_v3_lsl_consultation);
        contentView = (TextView) findViewById(R.id.stock_v3_tv_consultation_content);

        pdfProgressLayout = findViewById(R.id.stock_v3_ll_consultation_pdf_progress);
        pdfErrorLayout = findViewById(R.id.stock_v3_rl_consultation_pdf_error);
        pdfProgressText = (TextView) findViewById(R.id.stock_v3_tv_consultation_pdf_progress);
        pdfProgressBar = (ProgressBar) findViewById(R.id.stock_v3_pb_consultation_pdf_progress);
        pdfRetryText = (TextView) findViewById(R.id.stock_v3_tv_consultation_pdf_retry);
        pdfCancelLayout = findViewById(R.id.stock_v3_ll_consultation_pdf_cancel);
    }

    @Override
    protected void initListeners() {
        // 下载失败后重新下载
        pdfRetryText.setOnClickListener(new ConsultationPdfClickListener(StockConsultationDetailActivity.this));
        // 取消PDF下载
        pdfCancelLayout.setOnClickListener(new ConsultationHideClickListener(StockConsultationDetailActivity.this));
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        setTitleText("详情");
        titleView3.setText(consultationItem.mTitle);
        timeView.setText(consultationItem.mDate);

        // 信息标签
        if (!TextUtils.isEmpty(consultationItem.mInvRating)) {
            TextView rateView = (TextView) findViewById(R.id.stock_v3_tv_consultation_rate);
            rateView.setText(consultationItem.mInvRating);
            // mColorCode must be a string that Color.parseColor accepts, otherwise it throws
            // IllegalArgumentException.
            rateView.setBackgroundColor(Color.parseColor(consultationItem.mColorCode));
        }

        // 研报机构
        if (!TextUtils.isEmpty(consultationItem.mInstitutionName)) {
            // The institution name is appended to the date already shown, with one space between
            // them.
            timeView.setText(timeView.getText() + " " + consultationItem.mInstitutionName);
        }

        // With no PDF path, every PDF entry is hidden. With a PDF path, both labels show mPdfSize.
        // The large PDF box stays visible only when there is also no content path, because the
        // content branch below hides it.
        if (TextUtils.isEmpty(consultationItem.mPdfPath)) {
            pdfView.setVisibility(View.GONE);
            pdfTextView.setVisibility(View.GONE);
            findViewById(R.id.stock_v3_ll_consultation_pdf_large).setVisibility(View.GONE);
        } else {
            pdfTextView.setText("查看PDF文档 (" + consultationItem.mPdfSize + ") ");
            ((TextView) findViewById(R.id.stock_v3_tv_consultation_pdf_large)).setText("查看PDF文档 (" + consultationItem.mPdfSize + ") ");
            // 详情区域点击
            ConsultationPdfOpenListener pdfOpenListener = new ConsultationPdfOpenListener(StockConsultationDetailActivity.this);
            findViewById(R.id.stock_v3_ll_consultation_detail).setOnClickListener(pdfOpenListener);
            // PDF大框点击
            findViewById(R.id.stock_v3_ll_consultation_pdf_large).setOnClickListener(pdfOpenListener);

            if (TextUtils.isEmpty(consultationItem.mContentPath)) {
                // With a PDF but no content, the load-state view is hidden, since nothing will be
                // loaded into it.
                loadStateLayout.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(consultationItem.mContentPath)) {
            findViewById(R.id.stock_v3_ll_consultation_pdf_large).setVisibility(View.GONE);
            // 请求数据
            loadContent();
            // Taps on the load-state view go to ConsultationRetryListener with this activity.
            loadStateLayout.setStatusClickListener(new ConsultationRetryListener(StockConsultationDetailActivity.this));
        }

        SpannableString spannableString = new SpannableString(pdfRetryText.getText());
        // The span covers the last four characters of the retry text, so that text must be at
        // least four characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.stock_v3_font_blue)), spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 重试文字末尾4个字标蓝
        pdfRetryText.setText(spannableString);
    }

    /**
     * 加载资讯内容
     */
    final void loadContent() {
        loadStateLayout.showLoading();
        // initData calls this only when mContentPath is set; the empty state covers the case where
        // neither path is set.
        if (TextUtils.isEmpty(consultationItem.mContentPath) && TextUtils.isEmpty(consultationItem.mPdfPath)) {
            loadStateLayout.showCustom(R.drawable.stock_v3_img_state_empty_hold, "暂无数据");
        } else {
            // Each call builds a new OkHttpClient and replaces contentCall, so only the latest
            // request is cancelled in onDestroy.
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient
                    .newCall(new Request.Builder().url(consultationItem.mContentPath).build());
            contentCall = call;
            call.enqueue(new ConsultationResponseCallback(StockConsultationDetailActivity.this));
        }
    }

    @Override
    protected void onDestroy() {
        // 清除监听
        if (downloadBinder != null) {
            // The listener is removed before unbinding so the service no longer reports progress
            // to this activity; an exception from the unbind is swallowed.
            downloadBinder.removeListener(downloadListener);
            try {
                unbindService(serviceConnection);
            } catch (Exception ignore) {
            }

            downloadBinder = null;
        }

        super.onDestroy();

        // 取消正在进行中的内容请求
        if (contentCall != null) {
            // A null contentCall means loadContent never sent a request, so there is nothing to
            // cancel.
            contentCall.cancel();
        }
    }
}
