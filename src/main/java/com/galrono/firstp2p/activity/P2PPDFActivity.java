/*
 * Shows a local PDF file named in the launching intent, under a title bar. createIntent stores the
 * path under file and the title under key_title. initData reads both, falls back to the title 详情
 * when the title is empty, and either shows the toast 文件不存在 for a missing file or loads the file
 * into the PDFView.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.StringUtil;

import java.io.File;

public class P2PPDFActivity extends BaseActivity {
    public static Intent createIntent(Activity context, String title, String url) {
        Intent i = new Intent(context, P2PPDFActivity.class);
        i.putExtra("file", url);
        i.putExtra("key_title", title);
        return i;
    }

    private PDFView pdfView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_p2ppdf);
    }

    @Override
    protected void initViews() {
        pdfView = (PDFView) findViewById(R.id.p2ppdf_pdfview);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("key_title");
        if (!StringUtil.isEmpty(title)) {
            setTitleText(title);
        }else{
            setTitleText("详情");
        }
        initTitleBar(true, true);
        // The file extra must be present; File throws on a null path.
        File file = new File(getIntent().getStringExtra("file"));
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_LONG).show();
        } else {
            try {
                // 从文件加载并显示pdf
                pdfView.fromFile(file)
                        .a(1)
                        .b(true)
                        .c(false)
                        .a(true)
                        .load();
            } catch (Exception e) {
                // If loading throws, the file is deleted from disk and the same not-found toast is
                // shown.
                file.delete();
                Toast.makeText(this, "文件不存在", Toast.LENGTH_LONG).show();
            }
        }
    }
}
