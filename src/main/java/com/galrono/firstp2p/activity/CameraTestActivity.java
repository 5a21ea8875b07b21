/*
 * Lets the user take a photo with a camera app or pick an image, then shows the resulting file
 * path in a text view. The two buttons send clicks through onClickEvent to takePhoto or pickImage.
 * These start activities with request codes 1 and 2, which onActivityResult matches. photoPath is
 * the state shared between launch and result: takePhoto sets it before starting the camera, and
 * the result branch for code 1 reads it back instead of reading the returned intent.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.util.UriPathUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraTestActivity extends BaseActivity {

    @Bind(R.id.cameratest_tv_path)
    TextView tv_path;
    @Bind(R.id.cameratest_btn_camera)
    Button btn_camera;
    @Bind(R.id.cameratest_btn_selpic)
    Button btn_getpic;
    @Bind(R.id.cameratest_img_photo)
    ImageView img_photo;

    /**
     * Null until takePhoto has run once. Each run overwrites it, so the result for code 1 shows
     * the most recent target file.
     */
    public String photoPath;

    @Override
    protected void setLayout() {
        setContentView(R.layout.cameratest_activity);
    }

    @Override
    protected void initViews() {
        // bindListeners dereferences btn_camera and btn_getpic, so this binding has to happen
        // before listeners are attached.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindListeners() {
        btn_camera.setOnClickListener(this);
        btn_getpic.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cameratest_btn_camera:
                takePhoto();
                break;
            case R.id.cameratest_btn_selpic:
                pickImage();
                break;
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void takePhoto() {
        try {
            // createImageFile only builds a path and does not create the file. Any exception from
            // it or from starting the camera is printed, and no photo is taken.
            File imageFile = createImageFile();
            photoPath = imageFile.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT asks the camera app to write the full image to this file URI, which is
            // why the path is kept in photoPath.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            startActivityForResult(intent, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 2);
    }

    /**
     * 创建用于存储拍照图片的文件
     *
     * @return File对象
     */
    private File createImageFile() throws IOException {
        // The timestamp goes down to the second, so two photos taken in the same second get the
        // same name. The name ends in "_" and then ".jpg" is added.
        String fileName = "wxlctemp"
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                + "_";
        File imgeFile = new File(CommonUtil.getImageCacheDir(this), fileName + ".jpg");
        return imgeFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {//相机
                tv_path.setText("照片路径:" +photoPath);
            } else if(requestCode == 2){//相册
                // The picker returns a content URI, and UriPathUtils turns it into a path for
                // display.
                String path= UriPathUtils.getPath(this,data.getData());
                tv_path.setText("图片路径:" +path);
            }
        }
    }
}
