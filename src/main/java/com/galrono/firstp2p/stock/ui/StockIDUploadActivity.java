/*
 * Runs the account-opening step where the user supplies photos of the front and back of an ID
 * card. The state it shares with the controller includes step data (the skip-sign flag, customer
 * name, ID number), the idCard image list with the front's file key at index 0 and the back's at
 * index 1, and a ready flag. A photo comes from the camera (request 1) or from the gallery
 * (request 2, then cropped). processImage then re-encodes it and uploads it tagged with imageType.
 * Submitting is allowed only when isUploadReady holds, and submitUploadEnd sends the final
 * request.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockUploadID;
import com.galrono.firstp2p.stock.crop.ImageCropBuilder;
import com.galrono.firstp2p.stock.util.StockBitmapUtil;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.ImageUtils;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class StockIDUploadActivity extends StockBaseActivity.StockOpenAccountBaseActivity {
    ImageView frontIdView, backIdView;

    ImageView frontImageView;

    ImageView backImageView;

    CheckBox dealCheckBox;

    private RelativeLayout bottomLayout;

    private File tempPhotoFile;

    private Uri tempPhotoUri;

    /**
     * Must be 1 or 2 when saveFileKey runs, because it indexes the image list at imageType - 1.
     */
    int imageType; // 1为身份证正面照 2为身份证反面照

    private TextView userNameView, userIdCardView;

    private int imageWidth;

    private int imageHeight;

    File tempDir;

    private DisplayImageOptions displayOptions;

    private View stockCardView;

    private View dealView;

    private TextView certTextView;

    /**
     * Built once when the activity is constructed, from the user's token; a file key is added at
     * the end, e.g. key "k1" gives "...show-image?sessionId=<token>&fileKey=k1".
     */
    String imageUrlPrefix = Constant.getStockOpenServerUrl()
            .concat("stock-account/show-image")
            .concat("?sessionId=")
            .concat(UserInfoUtil.getUserinfo().getToken())
            .concat("&fileKey=");

    private RelativeLayout selectFrontLayout, selectBackLayout;

    private boolean skipSign;

    TextView frontHintView, backHintView;

    @Override
    protected void initLayout() {
        // Any non-zero value from getSkipSignDn means skip; it is read here because initViews and
        // isUploadReady depend on it.
        skipSign = controller.getStep().getSkipSignDn() != 0;
        setContentView(R.layout.stock_upload);
        tempDir = CommonUtil.getImageCacheDir(this);
        // One fixed file serves as both the camera output and the crop target, so each new photo
        // overwrites the last one.
        tempPhotoFile = new File(tempDir, "photo_temp.png");
        tempPhotoUri = Uri.fromFile(tempPhotoFile);
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving the memory used by
        // the previews.
        displayOptions = new DisplayImageOptions.Builder().cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    protected void initViews() {
        TextView titleView = (TextView) findViewById(R.id.titleText);
        titleView.setText(R.string.stock_upload_title);
        StockUtils.setStepProgressWidth(this, 1);
        frontIdView = (ImageView) findViewById(R.id.id_front);
        backIdView = (ImageView) findViewById(R.id.id_back);
        frontImageView = (ImageView) findViewById(R.id.img_front);
        backImageView = (ImageView) findViewById(R.id.img_back);
        dealCheckBox = (CheckBox) findViewById(R.id.deal_check);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomrel);
        stockCardView = findViewById(R.id.stock_card);
        dealView = findViewById(R.id.rel_deal);
        dealView.setOnClickListener(new IdUploadAgreementClickListener(this));

        userNameView = (TextView) findViewById(R.id.user_name);
        userIdCardView = (TextView) findViewById(R.id.user_idcard);
        userNameView.setText(controller.getStep().getCustomerName());
        userIdCardView.setText(StringUtil.maskMiddle(controller.getStep().getIdCardNumber(), 2, 2, "*"));

        frontHintView = (TextView) findViewById(R.id.tv_front);
        backHintView = (TextView) findViewById(R.id.tv_back);

        // A stored key means a photo was already uploaded: it is loaded from the server and the
        // hint switches to the reload text; without a key the preview stays hidden.
        String frontKey = getFileKey2(0);
        if (StringUtil.isEmpty(frontKey)) {
            frontIdView.setVisibility(View.GONE);
            frontHintView.setText(R.string.stock_upload_front);
        } else {
            CommonUtil.getImageLoader(this).displayImage(imageUrlPrefix.concat(frontKey), frontIdView, displayOptions);
            frontHintView.setText(R.string.stock_upload_reload);
        }

        String backKey = getFileKey2(1);
        if (StringUtil.isEmpty(backKey)) {
            backIdView.setVisibility(View.GONE);
            backHintView.setText(R.string.stock_upload_back);
        } else {
            CommonUtil.getImageLoader(this).displayImage(imageUrlPrefix.concat(backKey), backIdView, displayOptions);
            backHintView.setText(R.string.stock_upload_reload);
        }

        // The width is the screen minus 72 dp, and the height keeps a 159:100 ratio; e.g. a 1080
        // px screen at density 3 gives 1080 - 216 = 864 and 864 * 100 / 159 = 543 after integer
        // division.
        imageWidth = CommonUtil.getScreenWidth(this) - CommonUtil
                .dpToPx(this, 72.0f);
        imageHeight = imageWidth * 100 / 159;
        selectFrontLayout = (RelativeLayout) findViewById(R.id.select_front);
        selectBackLayout = (RelativeLayout) findViewById(R.id.select_back);
        selectFrontLayout.getLayoutParams().width = imageWidth;
        selectFrontLayout.getLayoutParams().height = imageHeight;
        selectBackLayout.getLayoutParams().width = imageWidth;
        selectBackLayout.getLayoutParams().height = imageHeight;
        dealCheckBox.setChecked(controller.isReady());
        certTextView = (TextView) findViewById(R.id.cert_text);
        // When signing is skipped, the agreement row is hidden and the certificate text stays
        // visible; otherwise it is the reverse.
        if (skipSign) {
            dealView.setVisibility(View.GONE);
        } else {
            certTextView.setVisibility(View.GONE);
            dealCheckBox.setChecked(controller.isReady());
        }

        // The button state is worked out only after the checkbox has been restored from the
        // controller.
        updateBottomButton();
    }

    @Override
    protected void initBackButton() {
        super.initBackButton();
        // super.initBackButton must have set backButton, because it is used here without a null
        // check.
        backButton.setOnClickListener(new IdUploadCloseClickListener(this));
    }

    final void updateBottomButton() {
        StockUtils.setBottomButtonState(isUploadReady(), bottomLayout, this);
    }

    /**
     * Both file keys must be non-empty, and either signing is skipped or the agreement box is
     * checked.
     */
    final boolean isUploadReady() {
        return !StringUtil.isEmpty(getFileKey2(0)) && !StringUtil
                .isEmpty(getFileKey2(1)) && (skipSign || dealCheckBox.isChecked());
    }

    @Override
    protected void initListeners() {
        bottomLayout.setOnClickListener(new IdUploadSubmitClickListener(this));
        findViewById(R.id.deal_text).setOnClickListener(new IdUploadContractClickListener(this));
        selectFrontLayout.setOnClickListener(new IdUploadFrontClickListener(this));
        selectBackLayout.setOnClickListener(new IdUploadBackClickListener(this));
        dealCheckBox.setOnCheckedChangeListener(new IdUploadCheckedListener(this));
    }

    @Override
    protected void onClickEvent(View v) {

    }

    protected void submitUploadEnd() {
        getLoader().setLoading(false);
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-account/upload-image-end");
        vo.flag = RequestVo.FLAG_STOCK_OPEN;
        vo.type = "post";
        vo.context = getRequestContext();
        // Object.class requests no specific response type; IdUploadCallback gets the outcome on
        // the UI handler.
        vo.obj = Object.class;
        RequestDispatcher.dispatch(vo, new IdUploadCallback(this, this), getUiHandler());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 11 is handled whatever the result code: if the controller's ready flag is set,
        // the box is checked, the flag is cleared and the button is refreshed; every other request
        // needs RESULT_OK.
        if (requestCode == 11 && controller.isReady()) {
            dealCheckBox.setChecked(true);
            controller.setReady(false);
            updateBottomButton();
        }
        if (resultCode == Activity.RESULT_OK) {
            handleResult(requestCode, data);
        }
    }

    /**
     * 拍照/从相册/裁剪返回结果后的处理
     */
    public void handleResult(int requestCode, Intent dataIntent) {
        // The camera writes straight into tempPhotoFile, so its photo is uploaded without
        // cropping.
        if (requestCode == 1) {// 拍照返回
            processImage(tempPhotoFile);
        } else if (requestCode == 2) {// 从相册选择
            // A gallery pick with no resolvable path does nothing; otherwise it is cropped to the
            // preview's aspect and size, and the output goes to tempPhotoUri.
            String path = ImageUtils.getImagePathFromResult(this, dataIntent);
            if (path != null) {
                ImageCropBuilder.of(Uri.fromFile(new File(path)), tempPhotoUri).withAspect(imageWidth, imageHeight)
                        .withMaxSize(imageWidth, imageHeight).start(this);
            }
        } else if (requestCode == ImageCropBuilder.REQUEST_CROP) {// 裁剪返回
            processImage(tempPhotoFile);
        }
    }

    /**
     * 根据文件解码bitmap，保存为idcard.jpg后上传
     */
    public void processImage(File imgFile) {
        // A null or missing file, a failed decode and a failed save all return silently, and no
        // request is sent.
        if (imgFile == null) {
            return;
        }
        if (!imgFile.exists()) {
            return;
        }
        try {
            final Bitmap bitmap = ImageUtils.decodeSampledBitmap(imgFile.getPath(), this);
            if (bitmap == null) {
                return;
            }
            // The re-encoded copy always overwrites idcard.jpg, and both it and the bitmap are
            // handed to the result callback.
            final File tempFile = new File(tempDir, "idcard.jpg");
            try {
                StockBitmapUtil.saveBitmap(tempFile, bitmap);
            } catch (Exception e) {
                return;
            }
            getLoader().setLoading(false);
            RequestVo vo = new RequestVo();
            vo.setRequestUrl("stock-account/upload-image");
            vo.flag = RequestVo.FLAG_STOCK_OPEN;
            vo.type = "postFile";
            vo.context = getRequestContext();
            vo.requestDataMap = new HashMap();
            // imageType is sent as the text "1" or "2", and the file goes in a multipart part
            // named "file".
            vo.requestDataMap.put("imageType", String.valueOf(imageType));
            vo.nameList = new ArrayList<String>();
            vo.fileList = new ArrayList();
            vo.nameList.add("file");
            vo.fileList.add(tempFile);
            vo.obj = StockUploadID.class;
            RequestDispatcher.dispatch(vo, new IdUploadResultCallback(this, this, tempFile, bitmap), getUiHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void saveFileKey(String key) {
        // 保存key到共享变量
        controller.getIdCard().getImages().get(imageType - 1).setFileKey(key);
    }

    private String getFileKey2(int index) {
        // index is 0-based (0 front, 1 back), unlike the 1-based imageType.
        return controller.getIdCard().getImages().get(index).getFileKey();
    }

    protected void refreshCardVisibility() {
        // Passes true only while imageType is 1 (front).
        StockBitmapUtil.setCardVisibility(this, stockCardView, imageType == 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes directly and skips the close listener attached to the
        // title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
