/*
 * Shows a PDF by binding to StockPDFDownloadService while a loading dialog stays up. createIntent
 * stores the URL and title under key_pdfurl and key_pdftitle. initData reads them and binds with
 * BIND_AUTO_CREATE, which creates the service if it is not running. PdfServiceConnection and
 * PdfDownloadListener each receive this activity. onDestroy removes the listener and unbinds only
 * when downloadBinder is non-null.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.service.StockPDFDownloadService;
import com.galrono.firstp2p.util.StringUtil;

public class PDFActivity extends BaseActivity {
    public static Intent createIntent(Context fromContext, String pdfTitle, String pdfUrl) {
        Intent intent = new Intent(fromContext, PDFActivity.class);
        intent.putExtra("key_pdfurl", pdfUrl);
        intent.putExtra("key_pdftitle", pdfTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.pdf_activity);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    String pdfUrl;
    String pdfTitle;

    @Override
    protected void initData() {
        pdfUrl = getIntent().getStringExtra("key_pdfurl");
        pdfTitle = getIntent().getStringExtra("key_pdftitle");
        // The title is set only when non-empty; otherwise the title bar keeps its existing text.
        if (!StringUtil.isEmpty(pdfTitle)) {
            setTitleText(pdfTitle);
        }
        Intent downloadIntent = new Intent(this, StockPDFDownloadService.class);
        bindService(downloadIntent, serviceConnection, BIND_AUTO_CREATE);

        getDialogHelper().showLoading();
    }

    // defines callbacks for service binding, passed to bindService()
    private ServiceConnection serviceConnection = new PdfServiceConnection(this);
    /**
     * Not assigned in this class; onDestroy treats null as nothing to release.
     */
    protected StockPDFDownloadService.DownloadBinder downloadBinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadBinder != null) {
            downloadBinder.removeListener(downloadListener);
            try {
                // unbindService throws IllegalArgumentException when the connection is not bound;
                // any exception is swallowed here.
                unbindService(serviceConnection);
            } catch (Exception e) {

            }
            // Cleared so a second teardown skips the release steps.
            downloadBinder = null;
        }
    }

    @Override
    protected void onClickEvent(View v) {
    }


    StockPDFDownloadService.ProgressListener downloadListener = new PdfDownloadListener(this);
}
