/*
 * Runs a full-screen camera preview for photographing a document: a landscape guide frame at a
 * 1.59 width-to-height ratio, with a dimmed mask around it, and buttons for closing, capturing,
 * retaking and uploading. initLayout sets the window flags, the cached state and the layout;
 * initViews sizes the guide frame and the mask and registers this class as the surface callback.
 * The camera's lifetime follows the surface: surfaceCreated opens and configures it, and
 * surfaceDestroyed releases it. Capturing, retaking, saving and exiting are done by listener
 * objects that are handed this activity.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.MaskView;

import java.io.File;
import java.util.List;

/**
 * 股票开户拍照
 *
 */
@SuppressWarnings("deprecation")
public class StockCameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Kept so that surfaceCreated can call setFixedSize on it and pass it to setPreviewDisplay.
     */
    private SurfaceHolder surfaceHolder;

    /* 临时拍摄图片文件 */
    File tempPhotoFile;

    /* 摄像头 */
    Camera camera;

    /* 拍照回调 */
    PictureCallback pictureCallback = new StockCameraPictureCallback(StockCameraActivity.this);

    /**
     * 预览SurfaceView
     */
    private SurfaceView surfaceView;

    /* 预览框及其提示语相关 */
    TextView cameraTip;
    /**
     * These fields are package-private, so other classes in this package, such as the listeners,
     * can reach them directly.
     */
    RelativeLayout cameraLayout;
    ImageView cameraImage;
    MaskView maskView;
    private ImageView closeImage;
    ImageView snapshotImage;
    Button reshotButton;
    Button uploadButton;
    /** 屏幕总面积  */
    int screenArea;

    /**
     * Both radii are converted from dp to pixels in initLayout, 5dp and 8dp.
     */
    int smallRadius;
    int largeRadius;

    /** 预览窗口宽度 */
    int previewWidth;
    /** 预览窗口高度 */
    int previewHeight;

    /** 是否前置照片 */
    public boolean frontCamera;

    /** 拍摄照像数据  */
    byte[] pictureData;

    @Override
    protected void initLayout() {
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // When the intent has no "type" extra, this defaults to true. In this class the flag only
        // chooses the guide image in initViews.
        frontCamera = getIntent().getBooleanExtra("type", true);
        // 拍摄照片暂存文件指针
        tempPhotoFile = new File(CommonUtil.getImageCacheDir(StockCameraActivity.this), "photo_temp.png");

        // 边框大小及屏幕面积
        smallRadius = CommonUtil.dpToPx(StockCameraActivity.this, 5);
        // At a density of 3, this value is 24 pixels and smallRadius is 15.
        largeRadius = CommonUtil.dpToPx(StockCameraActivity.this, 8);
        screenArea = CommonUtil.getScreenWidth(StockCameraActivity.this) * CommonUtil.getScreenHeight(StockCameraActivity.this);

        // The window flags are set above, before the content view is attached.
        setContentView(R.layout.stock_camera);
    }

    @Override
    protected void initViews() {
        // SurfaceView相关监听
        surfaceView = (SurfaceView) findViewById(R.id.surface_camera);
        surfaceHolder = surfaceView.getHolder();
        // Camera setup is driven by this callback rather than by the activity lifecycle:
        // surfaceCreated opens the camera and surfaceDestroyed frees it.
        surfaceHolder.addCallback(this);

        // 预览演示框及其提示语
        cameraLayout = (RelativeLayout) findViewById(R.id.rel_camera);
        cameraImage = (ImageView) findViewById(R.id.image_camera);
        closeImage = (ImageView) findViewById(R.id.image_close);
        snapshotImage = (ImageView) findViewById(R.id.image_snapshot);
        reshotButton = (Button) findViewById(R.id.btn_reshot);
        uploadButton = (Button) findViewById(R.id.btn_upload);
        cameraTip = (TextView) findViewById(R.id.tv_camera);
        maskView = (MaskView) findViewById(R.id.mask_camera);

        // 设置预览框图片
        cameraImage.setImageResource(frontCamera ? R.drawable.stock_camera_front : R.drawable.stock_camera_back);

        // 预览框之外部分颜色
        maskView.setMaskColor(Color.BLACK, 150);

        // 预览框尺寸，宽高比1.59
        ViewGroup.LayoutParams lp = cameraLayout.getLayoutParams();
        int screenWidth = CommonUtil.getScreenWidth(StockCameraActivity.this);
        int screenHeight = CommonUtil.getScreenHeight(StockCameraActivity.this);
        float maxCameraButtomRatioWidth = screenWidth - CommonUtil.dpToPx(StockCameraActivity.this, 140);
        float maxCameraButtomRatioHeight = screenHeight - CommonUtil.dpToPx(StockCameraActivity.this, 40);
        // The frame is fitted into the screen, less 140dp of width and 40dp of height. On a
        // 1920x1080 screen at density 3 the room is 1500x960. Its ratio is 1.5625, which is below
        // 1.59, so the width is used: the frame is 1500x943.
        if (maxCameraButtomRatioWidth / maxCameraButtomRatioHeight >= 1.59f) {
            lp.height = (int) (maxCameraButtomRatioHeight);
            lp.width = (int) (lp.height * 1.59f);
        } else {
            lp.width = (int) (maxCameraButtomRatioWidth);
            lp.height = (int) (maxCameraButtomRatioWidth / 1.59f);
        }

        // The mask offsets are half of what is left over. In the example above, 1920-300-1500=120
        // gives 60, and 1080-943=137 gives 68 after the shift.
        int maskViewWidth = screenWidth
                - CommonUtil.dpToPx(StockCameraActivity.this, 100)
                - lp.width;
        int maskViewHeight = screenHeight
                - lp.height;
        maskView.setDis(maskViewWidth >> 1, maskViewHeight >> 1);
    }

    @Override
    protected void initListeners() {
        // 点击关闭
        closeImage.setOnClickListener(new StockCameraCloseListener(StockCameraActivity.this));

        // 点击拍照
        snapshotImage.setOnClickListener(new StockCameraCaptureListener(StockCameraActivity.this));

        // 重拍
        reshotButton.setOnClickListener(new StockCameraRetakeListener(StockCameraActivity.this));

        // 上传照片
        uploadButton.setOnClickListener(new StockCameraSaveListener(StockCameraActivity.this));
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
    }

    /**
     * 预览窗口创建
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The null check stops a second open while a camera is held. surfaceDestroyed nulls the
        // field, so the camera is opened again when the surface is recreated.
        if (camera == null) {
            try {
                // 开启相机
                camera = Camera.open();
                Camera.Parameters parameters = camera.getParameters();

                // 支持连续对焦则使用连续对焦
                List<String> focusModes = parameters.getSupportedFocusModes();
                // Tap-to-focus on the guide image is only wired up when continuous-picture focus
                // is unavailable.
                if (focusModes != null && focusModes.contains("continuous-picture")) {
                    parameters.setFocusMode("continuous-picture");
                } else {
                    // 点击相机图片对焦
                    cameraImage.setOnClickListener(new StockCameraFocusListener(StockCameraActivity.this));
                }

                // 按屏幕宽高比选择最接近的预览尺寸
                int currentScreenWidth = CommonUtil.getScreenWidth(this);
                int currentScreenHeight = CommonUtil.getScreenHeight(this);
                // Worked example: on a 1920x1080 screen, with the sizes 1280x960, 1920x1080 and
                // 1280x720, the second size wins, because its ratio of 1.778 matches exactly.
                Size previewSize = findBestSize(parameters.getSupportedPreviewSizes(), currentScreenWidth, currentScreenHeight);
                parameters.setPreviewSize(previewSize.width, previewSize.height);

                // 按预览尺寸宽高比选择照片尺寸
                Size pictureSize = findBestSize(parameters.getSupportedPictureSizes(), previewSize.width, previewSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);

                // 按屏幕高度计算预览宽度，小于可用宽度时按可用宽度铺满
                int surfaceWidth = parameters.getPreviewSize().width;
                int surfaceHeight = parameters.getPreviewSize().height;

                // The preview is scaled to fill the screen height. If that is narrower than the
                // screen width less 100dp, it is scaled to that width instead. With a 1920x1080
                // screen, density 3 and a 1280x960 preview, the first width is 1440, which is less
                // than 1620, so the size becomes 1620x1215.
                int tempSurfaceWidth = currentScreenHeight * surfaceWidth / surfaceHeight;
                int availableWidth = currentScreenWidth - CommonUtil.dpToPx(StockCameraActivity.this, 100);

                if (tempSurfaceWidth >= availableWidth) {
                    previewWidth = tempSurfaceWidth;
                    previewHeight = currentScreenHeight;
                } else {
                    previewWidth = availableWidth;
                    previewHeight = previewWidth * surfaceHeight / surfaceWidth;
                }

                // 设置surfaceView尺寸
                surfaceView.getLayoutParams().width = previewWidth;
                surfaceView.getLayoutParams().height = previewHeight;
                // 刷新
                surfaceView.requestLayout();
                // 设置surface尺寸
                surfaceHolder.setFixedSize(previewWidth, previewHeight);

                // The parameters are applied before the display is attached and the preview is
                // started.
                camera.setParameters(parameters);
                // 设置显示对象
                camera.setPreviewDisplay(surfaceHolder);
                // 开始预览
                camera.startPreview();
                // Without continuous focus, a single autofocus is started once the preview is
                // running, so the first frame is sharp.
                if (!"continuous-picture".equals(parameters.getFocusMode())) {
                    //启动后对焦一次
                    camera.autoFocus(null);
                }
            } catch (Exception e) {
                // Any failure above, including an open error or an empty size list, lands here.
                // The dialog's OK button runs the exit listener.
                new AlertDialog.Builder(StockCameraActivity.this)
                        .setMessage(R.string.stock_camera_openfail)
                        .setPositiveButton(R.string.btn_str_ok, new StockCameraExitListener(StockCameraActivity.this))
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * 寻找最接近屏幕宽高比的尺寸
     *
     * @param supportedSizes 设备支持的尺寸
     * @param screenWidth    屏幕宽度
     * @param screenHeight   屏幕高度
     * @return 设备支持的最接近屏幕宽高比的尺寸
     */
    private Size findBestSize(List<Size> supportedSizes, float screenWidth, float screenHeight) {
        // The result is the size whose width/height ratio is closest to the target ratio. Because
        // the comparison is strict, ties keep the earlier index. The list must not be empty:
        // get(0) throws on an empty list.
        float screenRatio = screenWidth / screenHeight;
        float firstSizeRatio = (float) supportedSizes.get(0).width / (float) supportedSizes.get(0).height;

        float bestRatio = Math.abs(firstSizeRatio - screenRatio);
        int bestRatioIndex = 0;

        for (int i = 1; i < supportedSizes.size(); ++i) {
            float supportRatio = (float) supportedSizes.get(i).width / (float) supportedSizes.get(i).height;
            float currentRatio = Math.abs(supportRatio - screenRatio);
            if (currentRatio < bestRatio) {
                bestRatioIndex = i;
                bestRatio = currentRatio;
            }
        }

        return supportedSizes.get(bestRatioIndex);
    }

    /**
     * 预览大小改变
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * 预览窗口销毁
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is stopped before the camera is released. Nulling the field lets
        // surfaceCreated open the camera again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
