/*
 * Shows a saved screenshot in a drawable image view, lets the user draw on it or clear the
 * drawing, and saves the marked-up image before opening the feedback screen. The base activity
 * calls setLayout, bindViews, setListeners and initData, and bindViews must come before the other
 * two because both use the bound views. Clicks arrive in onClickEvent, the drawing view reports
 * through a redraw callback, and back presses go to a finish listener. The ImageSaver created in
 * initData both loads the source picture and writes the result, so saveScreenshot depends on
 * initData having run.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.GuideHelper;
import com.galrono.firstp2p.util.ImageSaver;
import com.galrono.firstp2p.view.DrawImageView;

/**
 * 截屏反馈
 */
public class CutScreenActivity extends BaseActivity {
	@Bind(R.id.cutscreen_img_redraw)
	ImageView img_redraw;
	@Bind(R.id.cutscreen_img_content)
	DrawImageView img_content;
	@Bind(R.id.cutscreen_btn_reback)
	Button btn_reback;
	ImageSaver imageStore;

	/**
	 * 得到该页面的Intent
	 */
	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, CutScreenActivity.class);
		return intent;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.cutscreen_activity);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setListeners() {
		img_redraw.setOnClickListener(this);
		btn_reback.setOnClickListener(this);
		img_content.setCallback(new CutScreenRedrawListener(this));
		setOnBackListener(new CutScreenFinishListener(this));
		img_redraw.setEnabled(false);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.cutscreen_img_redraw:
			img_content.clearDrawing();
			break;
		case R.id.cutscreen_btn_reback:
			saveScreenshot();
			Intent intent = FeedbackActivity.createIntent(getActivity(), true);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		imageStore = new ImageSaver(this);
		setTitleText("意见反馈");
		showTitleBar(true, true);
		// 显示截屏图
		Bitmap bitmap = imageStore.loadBitmap("cutscreen.jpg");
		img_content.setImageBitmap(bitmap);
		// Clearing right after the bitmap is set means the user starts from the plain screenshot
		// with no strokes on it.
		img_content.clearDrawing();
		showGuide();
	}
	
	private void showGuide() {
		if(GuideHelper.isGuideNeeded("guidekey_cutscreen")) {
			getDialogHelper().showGuide(R.drawable.cutscreenguide, new CutScreenGuideListener(this));
		}
	}

	/**
	 * 保存用户画完涂鸦后的截屏图
	 */
	public void saveScreenshot() {
		// The drawing cache captures the view as it is drawn, screenshot plus strokes, and is
		// turned on only for this save. It is then disabled and destroyed so the bitmap is not
		// kept. The result is written at quality 50 under a different file name, so the loaded
		// screenshot file is not overwritten.
		img_content.setDrawingCacheEnabled(true);
		img_content.buildDrawingCache();
		imageStore.saveWithQuality(img_content.getDrawingCache(), "cutscreendrawer.jpg", 50);
		img_content.setDrawingCacheEnabled(false);
		img_content.destroyDrawingCache();
	}
}
