/*
 * Shows a local PDF whose path arrives in the launching intent, loading it into a PDFView in
 * initData and wiring its own back button when the base class leaves none.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;

import java.io.File;

public class StockPDFActivity extends StockBaseActivity {

    private PDFView pdfView;

    /**
     * The path is stored under the "file" extra, which initData reads back to build the File.
     */
    public static Intent newIntent(Activity activity, String path) {
        Intent intent = new Intent(activity, StockPDFActivity.class);
        intent.putExtra("file", path);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_pdf_activity);
    }

    @Override
    protected void initViews() {
        pdfView = (PDFView) findViewById(R.id.stock_v3_pdfview);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        setTitle("详情");
        File file = new File(getIntent().getStringExtra("file"));
        // A missing file only shows a long toast; the PDF view stays empty and the activity stays
        // open.
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_LONG).show();
        } else {
            try {
                pdfView.fromFile(file)
                        .a(1)
                        .b(true)
                        .c(false)
                        .a(true)
                        .load();
            } catch (Exception ex) {
                // Any exception while configuring or loading the view deletes the file from disk
                // and then shows the same toast as the missing-file case, so a later launch with
                // this path takes that branch.
                file.delete();
                Toast.makeText(this, "文件不存在", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void initBackButton() {
        super.initBackButton();
        // The base class gets the first chance; only if backButton is still null are the back
        // button and title view looked up in this layout and given the close listener.
        if (backButton == null) {
            backButton = findViewById(R.id.stock_v3_btn_back);
            titleView = (TextView) findViewById(R.id.stock_v3_tv_title);
            if (backButton!=null) {
                backButton.setOnClickListener(new PdfCloseClickListener(this));
            }

        }
    }

}
