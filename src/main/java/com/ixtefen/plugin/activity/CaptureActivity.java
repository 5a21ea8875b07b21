/*
 * Runs a code scanner screen. Once the preview surface exists, the camera opens and the on-screen
 * crop frame is converted into camera coordinates, stored in the crop fields, and a CaptureHandler
 * is created with this activity. handleDecode ends the screen with RESULT_OK and the text under
 * the "result" extra, while the back view or back key ends it with RESULT_CANCELED. onResume and
 * surfaceCreated both lead to initCamera, coordinated by hasSurface. onPause stops the handler and
 * closes the camera driver, so the next resume starts over.
 */
package com.ixtefen.plugin.activity;

import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;
import com.ixtefen.plugin.utils.ViewManager;
import com.melnetec.plugin.verify.utils.Logger;
import com.zbar.lib.b.CameraManager;
import com.zbar.lib.c.CaptureHandler;
import com.zbar.lib.c.InactivityTimer;

import java.io.IOException;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback
{
	private CaptureHandler handler;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it lets onResume open the camera at once
	 * instead of waiting for the surface callback.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean vibrate;
	private int cropX = 0;
	private int cropY = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;
	private RelativeLayout mContainer = null;
	private RelativeLayout mCropLayout = null;
	private boolean isNeedCapture = false;
	/**
	 * Inverted sense: true means the next light() call turns the light on, so the first call after
	 * creation switches it on.
	 */
	boolean lightOn = true;
	private static final float BEEP_VOLUME = 0.5F;
	private static final long VIBRATE_DURATION = 200L;
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

	private void initBeepSound()
	{
	}

	private void initCamera(SurfaceHolder holder)
	{
		try
		{
			CameraManager.getInstance().openDriver(holder);
			Point resolution = CameraManager.getInstance().getCameraResolution();
			// Width is taken from resolution.y and height from resolution.x, the axes swapped
			// relative to the Point.
			int cameraWidth = resolution.y;
			int cameraHeight = resolution.x;
			// map the crop frame from view coordinates to camera coordinates
			int left = cameraWidth * this.mCropLayout.getLeft() / this.mContainer.getWidth();
			// Each value scales a view measure by camera size over container size, multiplying
			// before the integer division. For example, a 1280x720 resolution gives cameraHeight
			// 1280, and a crop top of 300 in a 1920-high container maps to 1280*300/1920 = 200.
			int top = cameraHeight * this.mCropLayout.getTop() / this.mContainer.getHeight();
			// A container of zero width or height makes these divisions throw ArithmeticException,
			// which the RuntimeException branch below handles.
			int width = cameraWidth * this.mCropLayout.getWidth() / this.mContainer.getWidth();
			int height = cameraHeight * this.mCropLayout.getHeight() / this.mContainer.getHeight();
			setX(left);
			setY(top);
			Logger.log("==>cropWidth:" + width);
			Logger.log("==>cropHeight:" + height);
			setCropWidth(width);
			setCropHeight(height);
			setNeedCapture(false);
			// A handler already present is kept; onPause clears it, so each resume builds a fresh
			// one.
			if (this.handler == null)
				this.handler = new CaptureHandler(this);
		}
		catch (IOException e)
		{
			// An IOException from openDriver leaves the screen open with no handler and no
			// message.
			return;
		}
		catch (RuntimeException e)
		{
			// Any RuntimeException ends here: a short toast about camera permissions is shown and
			// the screen finishes.
			Toast.makeText(this, "打开相机出错，请检查是否开启照相的相关权限", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void playBeepSoundAndVibrate()
	{
		// Vibrates for VIBRATE_DURATION, 200 ms, only when vibrate is set, which onResume does on
		// every resume.
		if (this.vibrate)
		{
			((Vibrator) getSystemService("vibrator")).vibrate(VIBRATE_DURATION);
		}
	}

	public int getCropHeight()
	{
		return this.cropHeight;
	}

	public int getCropWidth()
	{
		return this.cropWidth;
	}

	public Handler getHandler()
	{
		return this.handler;
	}

	public int getX()
	{
		return this.cropX;
	}

	public int getY()
	{
		return this.cropY;
	}

	/**
	 * Returns no data with RESULT_CANCELED; the back view and the back key both use it.
	 */
	public void goback()
	{
		setResult(RESULT_CANCELED, null);
		finish();
	}

	public void handleDecode(String result)
	{
		// An empty result is ignored and the screen stays open; otherwise the inactivity timer is
		// notified before the text is returned to the caller.
		if (!WalletUtils.isEmpty(result))
		{
			this.inactivityTimer.onActivity();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	public boolean isNeedCapture()
	{
		return this.isNeedCapture;
	}

	protected void light()
	{
		if (lightOn)
		{
			lightOn = false;
			CameraManager.getInstance().openLight();
		}
		else
		{
			this.lightOn = true;
			CameraManager.getInstance().offLight();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "qb_qr_scan"));
		ViewManager.getInstance().addActivity(this);
		// CameraManager is initialised with the application here, before initCamera calls
		// getInstance.
		CameraManager.init(getApplication());
		this.hasSurface = false;
		this.inactivityTimer = new InactivityTimer(this);
		// mContainer gets the outer container view, and the next line reassigns mCropLayout to the
		// crop frame.
		this.mCropLayout = this.mContainer = (RelativeLayout) findViewById(ResourceUtils.getViewId(this, "capture_containter"));
		this.mCropLayout = ((RelativeLayout) findViewById(ResourceUtils.getViewId(this, "capture_crop_layout")));
		WindowManager windowManager = (WindowManager) getSystemService("window");
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mCropLayout.getLayoutParams();
		// The crop frame width becomes five sixths of the screen width, so 1080 pixels gives 900;
		// its height is left as laid out.
		layoutParams.width = (screenWidth * 5 / 6);
		ImageView back = (ImageView) findViewById(ResourceUtils.getViewId(this, "back"));
		back.setOnClickListener(new CaptureBackClickListener(this));
	}

	@Override
	public void onDestroy()
	{
		// The timer is shut down before the base class dismisses the dialog and unregisters the
		// exit receiver.
		this.inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// goback sets the result and finishes, and then super still handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			goback();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The handler is stopped and dropped before the driver closes, and initCamera builds a new
		// one on the next resume.
		if (this.handler != null)
		{
			this.handler.quitSynchronously();
			this.handler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(ResourceUtils.getViewId(this, "capture_preview"))).getHolder();
		// If the surface survived the pause the camera opens now; otherwise surfaceCreated opens
		// it once the callback is registered.
		if (this.hasSurface)
		{
			initCamera(surfaceHolder);
		}
		else
		{
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(3);
		}
		this.vibrate = true;
	}

	public void setCropHeight(int cropHeight)
	{
		this.cropHeight = cropHeight;
	}

	public void setCropWidth(int cropWidth)
	{
		this.cropWidth = cropWidth;
	}

	public void setNeedCapture(boolean isNeedCapture)
	{
		this.isNeedCapture = isNeedCapture;
	}

	public void setX(int cropX)
	{
		this.cropX = cropX;
	}

	public void setY(int cropY)
	{
		this.cropY = cropY;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// The flag check keeps a repeated callback from opening the camera a second time.
		if (!this.hasSurface)
		{
			this.hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Clearing the flag makes the next onResume wait for surfaceCreated again.
		this.hasSurface = false;
	}
}
