package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.ImageSaver;
import com.galrono.firstp2p.vo.RequestVo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 反馈界面
 */
public class FeedbackActivity extends BaseActivity {

    private EditText feedbackEdit;
    private ImageView screenshotView;
    private Button submitButton;

    ImageSaver screenshotHelper;
    File screenshotFile;
    Bitmap screenshot;
    boolean needCutScreen = false;

    public static Intent createIntent(Context context, boolean needCutScreen) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("key_needcutscreen", needCutScreen);
        return intent;
    }

    /**
     * dataUri is a numeric media-store image id, appended to the external images URI in initData.
     */
    public static Intent createIntent(Context context, boolean needCutScreen, int dataUri) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("key_needcutscreen", needCutScreen);
        intent.putExtra("key_screenshot_filepath", dataUri);
        return intent;
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.feedback);
    }

    @Override
    protected void initViews() {
        configTitleBar(true, true);
        setTitleText(getString(R.string.feedback));
        feedbackEdit = (EditText) findViewById(R.id.feedback_edittext);
        submitButton = (Button) findViewById(R.id.feedback_button);
        screenshotView = (ImageView) findViewById(R.id.feedback_img_screencut);


    }

    @Override
    protected void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.feedback_button:
                String feedbacktext = feedbackEdit.getEditableText().toString();
                // Empty text is rejected with a prompt and no request is sent.
                if (!TextUtils.isEmpty(feedbacktext)) {
                    getProgressIndicator().showProgress();
                    submitFeedback(feedbacktext);
                } else {
                    showToast(getString(R.string.feedback_prompt));
                }
                break;
        }
    }

    private void submitFeedback(String feedbacktext) {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/feedback");
        // "postFile" makes a multipart upload; nameList and fileList are parallel, entry i naming
        // file i.
        requestVo.type = "postFile";
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.requestDataMap.put("content", feedbacktext);
        requestVo.requestDataMap.put("sysver", android.os.Build.VERSION.SDK);
        requestVo.requestDataMap.put("softver", CommonUtil.getVersionName(this));
        requestVo.requestDataMap.put("models", android.os.Build.MODEL);

        // imei and mobile are always sent as empty strings.
        requestVo.requestDataMap.put("imei", "");
        requestVo.requestDataMap.put("mobile", "");


        requestVo.nameList = new ArrayList<>();
        requestVo.fileList = new ArrayList<>();
        // The file is attached only when needCutScreen is set; screenshotFile is filled by the
        // upload runnable posted in initData and may still be null.
        if (needCutScreen) {
            requestVo.fileList.add(screenshotFile);
            requestVo.nameList.add("file");
        }


        requestVo.context = this;
        requestVo.obj = Object.class;
        RequestDispatcher.dispatch(requestVo, new FeedbackCallback(this,this),
                getHandler());


    }

    @Override
    protected void initData() {
        screenshotHelper = new ImageSaver(this);
        feedbackEdit.setHint(CommonUtil.getFormattedStringRes(R.string.feedback_text));
        needCutScreen = getIntent().getBooleanExtra("key_needcutscreen", false);
        // 0 means no id was passed, which then points at a nonexistent image and ends in the catch
        // below.
        int dataUri = getIntent().getIntExtra("key_screenshot_filepath", 0);
        screenshotView.setVisibility(needCutScreen ? View.VISIBLE : View.GONE);

        if (needCutScreen) {

            try {
                Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + dataUri);
                screenshot = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                screenshotView.setImageBitmap(screenshot);
                // Posted to the handler so the screenshot is handled after initData returns
                // instead of during setup.
                getHandler().post(new FeedbackUploadRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Compresses to JPEG at quality 30 and overwrites one fixed cache file each time. The finally
     * block returns screenshotFile even after an error, so a file that was not fully written can
     * still be returned.
     */
    File saveScreenshot(Bitmap screenshot) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            screenshot.compress(Bitmap.CompressFormat.JPEG, 30, bos);
            byte[] data = bos.toByteArray();
            if (screenshotFile == null) {
                screenshotFile = new File(CommonUtil.getImageCacheDir(this),
                        "feedback_screenshot");
            }
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return screenshotFile;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScreenshotContentObserver.unregister();
    }

}
