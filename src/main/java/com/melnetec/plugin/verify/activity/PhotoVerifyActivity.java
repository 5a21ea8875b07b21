/*
 * Runs a four-step capture flow on a live camera preview: step 0 shoots the bank card, step 1
 * reviews it, step 2 shoots the identity card, and step 3 reviews it and uploads both. The two
 * bottom buttons move curSteps through rightBottomButtonClick and leftBottomButtonClick. The
 * picture callback fills the bitmaps, and the changeTo methods switch between the preview layout
 * and the review layout. Starting the preview depends on both onResume and surfaceCreated, which
 * is tracked by hasSurface. The upload runs on its own thread and reports back only through the
 * handler, which then closes the activity or shows the error.
 */
package com.melnetec.plugin.verify.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.util.Base64;
import com.melnetec.plugin.verify.utils.BitmapUtils;
import com.melnetec.plugin.verify.utils.CameraManager;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.VerifyConstants;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 拍照验证
 *
 */
@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class PhotoVerifyActivity extends BaseActivity implements
        SurfaceHolder.Callback {

    Button backButton;
    Button exitButton;
    Button takePictureButton;
    ImageButton flipLensButton;
    ImageView pictureView;

    LinearLayout pictureContainer;
    SurfaceView surfaceView;
    private SurfaceHolder holder;
    // True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether the
    // preview can start now or must wait for the surface callback.
    private boolean hasSurface;
    RelativeLayout topLayout;
    LinearLayout bottomLayout;

    Context context;
    String merchantId, userId, accountNo, fromType;

    // Display size in pixels, read once in onCreate and used to size both the preview surface and
    // the review image.
    int screenWidth, screenHeight;
    // Combined measured height of the top and bottom bars, recomputed each time a picture is
    // shown; screenHeight minus this value is the height left for the review image.
    int barsHeight;
    // Rotated bank card capture, set by the picture callback in step 1 and recycled on recapture,
    // on leaving, or after a successful upload.
    Bitmap bankCardBitmap;
    Bitmap identityCardBitmap;
    Bundle savedState = null;
    // These codes must match the what checks in the handler.
    private static final int SUBMIT_SUCCESS = 0;
    private static final int SUBMIT_FAILED = 1;

    // Created in onCreate, so its messages run on the main thread.
    PhotoVerifyActivity$updateHandler handler = null;
    // 摄像头
    int cameraPosition = 0;
    // Flow state: 0 is bank card preview, 1 is bank card review, 2 is identity card preview and 3
    // is identity card review. Only 0 and 2 allow the preview to start or the lens to switch.
    int curSteps = 0;
    // buttonsClickable is false while an upload runs and blocks the back action. Each tip flag
    // stops its instruction dialog from reappearing once the user has dismissed it.
    boolean buttonsClickable = true, bankCardTipShown, identityTipShown;
    LinearLayout progressView;

    // When this is zero, startPreview and stopPreview never touch CameraManager. Below two, the
    // lens button is disabled and startPreview forces position 0.
    int cameraCount = 0;// 摄像头的个数

    // Cleared when a capture is requested and set again by the picture callback, so a second tap
    // cannot start another capture before the first one returns.
    boolean rightClickable = true; // 按钮是否可用

    // Sends the system back key through the same logic as the on-screen back button.
    public void onBackPressed() {
        backBtnPressed();
    }

    /**
     * 返回按钮的动作
     */
    final void backBtnPressed() {
        // The back action does nothing at all while an upload is running.
        if (buttonsClickable) {
            // From step 2 onward a confirm dialog is shown before leaving, while steps 0 and 1
            // free the bitmaps and close at once.
            if (curSteps > 1) {
                CommonUtils.showTwoButtonDialog(this, ResourceUtils.getString(
                                context, "rz_dialog_photo_quit_title"),
                        ResourceUtils.getString(context,
                                "rz_dialog_quit_photo_tips"),
                        ResourceUtils.getString(this,
                                "rz_dialog_photo_think_again"),
                        ResourceUtils.getString(this,
                                "rz_dialog_photo_confirm_quit"),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming stops the preview and frees both bitmaps before
                                // closing; the other dialog button does nothing.
                                stopPreview();
                                recycleBitmap();
                                PhotoVerifyActivity.this.finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
            } else {
                recycleBitmap();
                PhotoVerifyActivity.this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "rz_photo_verfy_activity"));

        // CameraManager is initialised before any getInstance call, including those made from the
        // surface callbacks.
        CameraManager.init(getApplication());
        context = this;
        Intent intent = getIntent();
        // submitPhoto sends these values as form fields, and fromType also selects the audit type
        // and is passed on to the success screen.
        if (intent != null) {
            merchantId = intent.getStringExtra("merchantId");
            userId = intent.getStringExtra("userId");
            accountNo = intent.getStringExtra("accountNo");
            fromType = intent.getStringExtra("from");
        }

        handler = new PhotoVerifyActivity$updateHandler(this);

        cameraCount = 0;
        cameraCount = Camera.getNumberOfCameras();
        Logger.d("ouou", "cameraCount:" + cameraCount);

        // 屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // 初始化按钮的事件监听器
        backButton = (Button) findViewById(ResourceUtils.getViewId(this, "back"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnPressed();
            }
        });

        takePictureButton = (Button) findViewById(ResourceUtils.getViewId(this,
                "takepicture"));
        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightBottomButtonClick();
            }
        });

        exitButton = (Button) findViewById(ResourceUtils.getViewId(this, "exit"));
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftBottomButtonClick();
            }
        });

        pictureContainer = (LinearLayout) findViewById(ResourceUtils.getViewId(
                this, "im_father"));
        pictureView = (ImageView) findViewById(ResourceUtils.getViewId(this,
                "im_picture"));

        topLayout = (RelativeLayout) findViewById(ResourceUtils.getViewId(this,
                "toplayout"));
        bottomLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(
                this, "bottomlayout"));
        flipLensButton = (ImageButton) findViewById(ResourceUtils.getViewId(
                this, "fliplens"));
        flipLensButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClickable = true;
                changeCamera();

            }
        });
        // On devices with a single camera, the lens button is made not clickable.
        if (cameraCount < 2) {
            flipLensButton.setClickable(false);
        }

        surfaceView = (SurfaceView) findViewById(ResourceUtils.getViewId(this,
                "surfaceView"));
        holder = surfaceView.getHolder();
        // Registers for surface callbacks, and the preview first starts in surfaceCreated once the
        // surface exists.
        holder.addCallback(this);
        // Older platform versions need the push-buffers surface type for a camera preview.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);

        progressView = (LinearLayout) findViewById(ResourceUtils.getViewId(
                this, "progress_view"));

        pictureView.setVisibility(View.GONE);
        pictureContainer.setVisibility(View.GONE);
        // Starts at step 0 with the bank card tip and the live preview layout.
        changeToPhotoBankCardView();
        // Because hasSurface starts false, the first surfaceCreated starts the preview.
        hasSurface = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview is stopped on pause, and onResume restarts it only in the two preview steps.
        CameraManager.getInstance().stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("ouou", "onResume():" + hasSurface);

        // In steps 1 and 3 a captured image is on screen, so no preview is started.
        if ((curSteps == 0) || (curSteps == 2)) {
            if (hasSurface) {
                startPreview();
            } else {
                // With no surface yet, the preview waits for surfaceCreated to start it.
                holder.addCallback(this);
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }

    // Opens the camera chosen by cameraPosition into the surface, sizes the SurfaceView to the
    // preview aspect ratio at full screen width, then starts the preview. If opening fails with an
    // IOException or RuntimeException, it returns without a preview.
    private void startPreview() {
        if (cameraCount != 0) {
            if (cameraCount < 2)
                cameraPosition = 0;

            Logger.d("ouou", "initCamera()");
            try {
                CameraManager.getInstance().openCamera(holder, cameraPosition);
            } catch (IOException ioe) {
                return;
            } catch (RuntimeException e) {
                return;
            }

            Point point = CameraManager.getInstance().getPreviewSize();
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) surfaceView
                    .getLayoutParams();
            // Both branches set the height to the screen width times the ratio of long side to
            // short side. For example, a 1280×720 preview gives a rate of about 1.778, so on a
            // screen 1080 px wide the surface becomes 1080×1920, and 720×1280 gives the same
            // result.
            float rate = (float) point.x / point.y;
            Logger.d("ouou", "initCamera---rate:" + rate);
            if (rate > 1) {
                layout.width = screenWidth;
                layout.height = (int) (rate * screenWidth);
            } else {
                layout.width = screenWidth;
                layout.height = (int) (screenWidth / rate);
            }
            CameraManager.getInstance().startPreview();
        }
    }

    // Switches cameraPosition and restarts the preview, but only in the preview steps. When the
    // position is 1, it switches to 0 as soon as any camera reports front facing; otherwise it
    // switches to 1 as soon as any camera reports back facing. If no camera matches, nothing
    // changes.
    public void changeCamera() {
        Logger.d("ouou", "切换摄像头curSteps:" + curSteps);
        if ((curSteps == 0) || (curSteps == 2)) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                Logger.d("ouou", "cameraInfo.facing:" + cameraInfo.facing);
                if (cameraPosition == 1) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        stopPreview();
                        cameraPosition = 0;
                        startPreview();
                        break;
                    }
                } else {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        stopPreview();
                        cameraPosition = 1;
                        startPreview();
                        break;
                    }
                }
            }
        }
    }

    // Restores the live preview layout for the bank card. The tip dialog is shown each time until
    // the user has dismissed it once.
    public void changeToPhotoBankCardView() {
        if (!bankCardTipShown)
            CommonUtils.showStyledDialog(this,
                    ResourceUtils.getString(this, "rz_tips_phpto_title1"),
                    ResourceUtils.getString(this, "rz_tips_phpto_tips1"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bankCardTipShown = true;
                        }
                    }, false, "", false, "", "", "",
                    ResourceUtils.getDrawableId(this, "rz_image_photo1"));
        // Hides the review image and the recapture button, and sets the right button caption back
        // to the take-photo text.
        pictureView.setVisibility(View.GONE);
        pictureContainer.setVisibility(View.GONE);
        flipLensButton.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.GONE);
        takePictureButton.setText(ResourceUtils.getString(this,
                "rz_btn_take_photo"));
    }

    // Same layout as the bank card step, but with the identity card tip.
    public void changeToPhotoIdentityCardView() {
        if (!identityTipShown)
            CommonUtils.showStyledDialog(this,
                    ResourceUtils.getString(this, "rz_tips_phpto_title2"),
                    ResourceUtils.getString(this, "rz_tips_phpto_tips2"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            identityTipShown = true;
                        }
                    }, false, "", true, "", "", "",
                    ResourceUtils.getDrawableId(this, "rz_image_photo2"));
        pictureContainer.setVisibility(View.GONE);
        pictureView.setVisibility(View.GONE);
        flipLensButton.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.GONE);
        takePictureButton.setText(ResourceUtils.getString(this,
                "rz_btn_take_photo"));

    }

    // Switches to review mode for a captured bitmap. It sets the button captions for the current
    // step, sizes the image view to fit between the bars, shows the bitmap and stops the preview.
    public void changeToPhotoWatchView(Bitmap bitmap) {
        flipLensButton.setVisibility(View.INVISIBLE);
        switch (curSteps) {
            case 1:
                takePictureButton
                        .setText(getResources().getString(
                                ResourceUtils.getStringId(this, "rz_btn_save")));
                exitButton.setText(ResourceUtils.getString(this,
                        "rz_btn_recapture"));
                exitButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                break;
            case 3:
                takePictureButton.setText(ResourceUtils.getString(this,
                        "rz_upload"));
                exitButton.setText(ResourceUtils.getString(this,
                        "rz_btn_recapture"));
                exitButton.setVisibility(View.VISIBLE);
                break;
        }

        pictureView.setVisibility(View.VISIBLE);
        pictureContainer.setVisibility(View.VISIBLE);

        // 预览区域高度 = 屏幕高度 - 上下栏高度
        barsHeight = bottomLayout.getMeasuredHeight()
                + topLayout.getMeasuredHeight();
        LinearLayout.LayoutParams picturelayout = (LinearLayout.LayoutParams) pictureView
                .getLayoutParams();
        // A bitmap that fits the screen width and the free height gets a full-width view, with its
        // height taken from the aspect ratio and capped at the free height. For example, a
        // 900×1190 bitmap on a 1080×1920 screen with 300 px of bars fits; its rate of about 0.756
        // gives a view of 1080×1428, which is under the 1620 px cap.
        if (bitmap.getWidth() <= screenWidth
                && bitmap.getHeight() <= (screenHeight - barsHeight)) {
            Logger.d("ouou", "图片小");
            float rate = (float) bitmap.getWidth() / bitmap.getHeight();

            if (rate > 1) {
                picturelayout.width = screenWidth;
                picturelayout.height = (int) (rate * screenWidth);
            } else {
                picturelayout.width = screenWidth;
                picturelayout.height = (int) (screenWidth / rate);
            }

            if (picturelayout.height > (screenHeight - barsHeight)) {
                picturelayout.height = screenHeight - barsHeight;
                picturelayout.width = screenWidth;
            }
            pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pictureView.setLayoutParams(picturelayout);
        } else {
            Logger.d("ouou", "图片大");
            // A larger bitmap gets the whole free area, and CENTER_INSIDE scales it down to fit.
            pictureView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            picturelayout.height = screenHeight - barsHeight;
            picturelayout.width = screenWidth;
        }

        if (bitmap != null)
            pictureView.setImageBitmap(bitmap);

        // Stops the preview here because this method is the shared entry into review mode.
        stopPreview();
    }

    // Handles the recapture button. In a review step it discards that photo, returns to the
    // matching preview step and restarts the camera; in steps 0 and 2 it closes the activity.
    public void leftBottomButtonClick() {
        // Re-enabled first so that a capture in the restored preview step is accepted.
        rightClickable = true;
        switch (curSteps) {
            case 0:
                PhotoVerifyActivity.this.finish();
                break;
            case 1:
                curSteps = 0;
                Logger.d("ouou", "重拍1");
                if (bankCardBitmap != null && !bankCardBitmap.isRecycled()) {
                    bankCardBitmap.recycle();
                    bankCardBitmap = null;
                }
                changeToPhotoBankCardView();
                startPreview();
                break;
            case 2:
                PhotoVerifyActivity.this.finish();
                break;
            case 3:
                curSteps = 2;

                if (identityCardBitmap != null
                        && !identityCardBitmap.isRecycled()) {
                    identityCardBitmap.recycle();
                    identityCardBitmap = null;
                }
                changeToPhotoIdentityCardView();
                startPreview();
                break;
        }

    }

    // Handles the main button. It captures in steps 0 and 2, moves from bank card review to
    // identity card preview in step 1, and uploads both photos in step 3.
    public void rightBottomButtonClick() {

        switch (curSteps) {
            case 0:
                Logger.d("ouou", "curSteps==0");
                Logger.d("ouou", "isCanClickRight:" + rightClickable);
                if (rightClickable) {
                    // curSteps advances before the capture so the callback knows which bitmap to
                    // fill. If no camera is open, the tap does nothing.
                    if (CameraManager.getInstance().getCamera() != null) {
                        curSteps = 1;
                        rightClickable = false;
                        CameraManager.getInstance().getCamera()
                                .takePicture(null, null, new PhotoVerifyActivity$MyPictureCallback(this));
                    }
                }
                break;
            case 1:
                // 保存银行卡正面照
                if (rightClickable) {
                    curSteps = 2;
                    // With two or more cameras, the identity card step opens camera position 1.
                    if (cameraCount >1)
                    cameraPosition = 1;
                    startPreview();
                    changeToPhotoIdentityCardView();
                }
                break;
            case 2:
                if (rightClickable) {
                    if (CameraManager.getInstance().getCamera() != null) {
                        curSteps = 3;
                        rightClickable = false;
                        CameraManager.getInstance().getCamera()
                                .takePicture(null, null, new PhotoVerifyActivity$MyPictureCallback(this));
                    }
                }
                break;
            case 3:
                // 保存身份证正面照
                Logger.d("ouou", "33isCanClickRight:" + rightClickable);
                if (rightClickable) {
                    // The upload needs both bitmaps present and not recycled. Otherwise an error
                    // dialog is shown and the flow restarts from step 0.
                    if (bankCardBitmap != null && !bankCardBitmap.isRecycled()
                            && identityCardBitmap != null
                            && !identityCardBitmap.isRecycled()) {
                        // Locks the buttons and shows the progress view before the worker thread
                        // starts. They are unlocked again only from the failure dialog; on success
                        // the activity closes.
                        setCanClosed(false);
                        // Network work runs off the main thread, and its result comes back only
                        // through handler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                submitPhoto();
                            }
                        }).start();
                    } else {
                        CommonUtils
                                .showMessageDialog(
                                        this,
                                        ResourceUtils
                                                .getString(this,
                                                        "rz_tips_error_photo_not_save"),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }, false, null);
                        curSteps = 0;
                        changeToPhotoBankCardView();
                        startPreview();
                        break;
                    }
                }
                break;
        }
    }

    // The argument means the buttons are usable: false disables all four buttons and shows the
    // progress view, and true reverses both.
    final void setCanClosed(boolean isClosed) {
        buttonsClickable = isClosed;
        progressView.setVisibility(isClosed ? View.GONE : View.VISIBLE);
        setButtonClickableState();
    }

    // Called by the handler on the main thread, and the dialog's button unlocks the screen again.
    final void submitFailed(String msg) {
        CommonUtils.showMessageDialog(context, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCanClosed(true);
            }
        }, false, null);
    }

    /**
     * 提交相片
     */
    final void submitPhoto() {
        // Runs on the worker thread started from step 3. It encodes each bitmap as JPEG at quality
        // 100 and then as Base64 without padding, and builds a form body with the ids, audit type,
        // token and common parameters. It POSTs the body to the photoCommit endpoint, parses the
        // JSON reply, and posts SUBMIT_SUCCESS or SUBMIT_FAILED to handler.
        Message message;
        Logger.d("Submit", "Enter submit");
        String URL = VerifyConstants.getCurrUrl() + "/upload/photoCommit";
        StringBuffer sb = new StringBuffer();

        // bitmap --> byte[]
        byte[] bankPhotoByte = BitmapUtils.compressToJpeg(bankCardBitmap, 100);
        Logger.d("Photo", "byte array size:" + bankPhotoByte.length);
        String bankPic = "";
        if (bankPhotoByte != null)
            bankPic = Base64.encodeToString(bankPhotoByte, Base64.NO_PADDING);
        else
            Logger.d("avin", "pic is null");

        Logger.d("Photo", "bankPic size:" + bankPic.length());


        byte[] identityCardByte = BitmapUtils.compressToJpeg(identityCardBitmap,
                100);
        Logger.d("ouou", "bankPic.length:" + bankPhotoByte.length + "   "
                + identityCardByte.length);
        String identityCardPic = "";
        if (identityCardByte != null)
            identityCardPic = Base64.encodeToString(identityCardByte, Base64.NO_PADDING);
        else
            Logger.d("avin", "pic is null");

        Logger.d("ouou", "accountNo:" + accountNo);
        sb.append("merchantId=").append(merchantId).append("&");
        sb.append("userId=").append(userId).append("&");
        sb.append("accountNo=").append(accountNo).append("&");
        sb.append("photoAuditType=");

        // Callers marked fastPay or bindedPay send the LIMIT_OPT audit type, and any other or
        // missing from value sends IDCARD_BANKCARD.
        if ("fastPay".equals(fromType) || "bindedPay".equals(fromType)) {
            sb.append("LIMIT_OPT").append("&");
        } else {
            sb.append("IDCARD_BANKCARD").append("&");
        }

        // Base64 output can contain + and /, so each image is URL-encoded before it goes into the
        // form body.
        sb.append("photoDataBankCardAndIDCard=")
                .append(URLEncoder.encode(bankPic)).append("&");
        sb.append("photoDataHeadPhotoAndIDCard=")
                .append(URLEncoder.encode(identityCardPic)).append("&");

        sb.append("stoken=" + VerifyConstants.STOKEN);
        sb.append("&" + CommonUtils.getCommonParams(context));

        // the request body carries the session token, so only its size is logged
        Logger.d("Photo", "sb.length=" + sb.length());
        Logger.d("Photo", "bankPic encoded:" + URLEncoder.encode(bankPic));
        try {
            URL url = new URL(URL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.connect();
            int current = 0;
            // The total is taken from the same getBytes call that produces the written bytes, so
            // the logged progress ends at exactly 1.0.
            final int total = sb.toString().getBytes().length;

            DataOutputStream dos = new DataOutputStream(
                    conn.getOutputStream());

            ByteArrayInputStream input = new ByteArrayInputStream(sb.toString().getBytes());

            byte[] bytes = new byte[1024];
            int length = -1;

            // Copies the body to the connection in chunks of 1024 bytes, logging the bytes written
            // and the fraction done.
            while ((length = input.read(bytes)) != -1) {
                dos.write(bytes, 0, length);
                current += length;

                Logger.d("current", "-----" + current);
                Logger.d("Current Progress:", "-----" + ((float) current / total));
            }
            input.close();
            dos.flush();
            dos.close();

            // Reading the response code waits for the server to reply to the posted body.
            int code = conn.getResponseCode();

            Logger.d("Response Code:", "-----" + code);
            Logger.d("Response Message:", "-----" + conn.getResponseMessage());
            // For error status codes getInputStream throws, and the catch below reports the
            // generic busy message.
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    conn.getInputStream()));

            // get response text
            String line = null;
            StringBuilder sb2 = new StringBuilder();
            while ((line = in.readLine()) != null)
                sb2.append(line);

            in.close();

            // A missing key or a value that is not a string throws from get or from the cast, and
            // takes the same catch path.
            JSONObject json = new JSONObject(sb2.toString());
            String respMsg = (String) json.get("respMsg");
            String respCode = (String) json.get("respCode");
            String status = (String) json.get("status");

            Logger.d("respMsg:", "-----" + respMsg);
            Logger.d("respCode:", "-----" + respCode);
            Logger.d("status:", "-----" + status);

            // Success needs HTTP 200, a respCode of "00" or "0", and a status of "00"; in every
            // other case respMsg is shown in the failure dialog.
            if (code == 200
                    && ("00".equals(respCode) || "0".equals(respCode))
                    && "00".equals(status)) {
                // The success screen is started from the worker thread, and then the handler frees
                // the bitmaps and finishes this activity.
                Intent intent = new Intent(context, PostSuccessActivity.class);
                intent.putExtra("title", ResourceUtils.getString(context,
                        "rz_title_validate"));
                intent.putExtra("message", ResourceUtils.getString(context,
                        "rz_post_data_success"));
                intent.putExtra("sub_message", ResourceUtils.getString(context,
                        "rz_notify_result")
                        + ResourceUtils.getString(context, "rz_tips_melnetec_phone_num"));
                intent.putExtra("from", fromType);
                startActivity(intent);
                handler.sendEmptyMessage(SUBMIT_SUCCESS);
            } else {
                Logger.d("PHOTO", "upload failed");
                message = Message.obtain(handler, SUBMIT_FAILED, respMsg);
                handler.sendMessage(message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, whether from the network, the JSON parsing or the casts, reports the
            // service busy string.
            message = Message.obtain(handler, SUBMIT_FAILED,
                    ResourceUtils.getString(context, "rz_service_busy"));
            handler.sendMessage(message);
        }
    }

    // Skips bitmaps that are null or already recycled, and nulls the fields so that repeated calls
    // do nothing.
    public void recycleBitmap() {
        if (bankCardBitmap != null && !bankCardBitmap.isRecycled()) {
            bankCardBitmap.recycle();
            bankCardBitmap = null;
        }
        if (identityCardBitmap != null && !identityCardBitmap.isRecycled()) {
            identityCardBitmap.recycle();
            identityCardBitmap = null;
        }
    }

    public void setButtonClickableState() {
        // Applies buttonsClickable to all four buttons in the same way.
        backButton.setClickable(buttonsClickable);
        exitButton.setClickable(buttonsClickable);
        takePictureButton.setClickable(buttonsClickable);
        flipLensButton.setClickable(buttonsClickable);
    }

    public void stopPreview() {
        // Skips CameraManager when the device reports no cameras.
        if (cameraCount != 0)
            CameraManager.getInstance().stopPreview();

    }

    // Size changes are ignored because the preview is sized in startPreview.
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d("ouou", "surfaceCreated----hasSurfaces:" + hasSurface);
        // This guard stops a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated instead of starting the preview.
        hasSurface = false;
    }
}
