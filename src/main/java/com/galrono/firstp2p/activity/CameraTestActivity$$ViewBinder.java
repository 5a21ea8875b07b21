/*
 * Finds the four camera-test views by id in the given source, casts each one to its field type and
 * stores it on the target activity. unbind sets the same four fields back to null so the activity
 * stops holding the views.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class CameraTestActivity$$ViewBinder<T extends CameraTestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view comes from findRequiredView, which receives a field description to use if the
        // id is missing, and the cast reuses the same id and description. The id
        // cameratest_btn_selpic fills btn_getpic.
        view = finder.findRequiredView(source, R.id.cameratest_tv_path, "field 'tv_path'");
        target.tv_path = finder.castView(view, R.id.cameratest_tv_path, "field 'tv_path'");
        view = finder.findRequiredView(source, R.id.cameratest_btn_camera, "field 'btn_camera'");
        target.btn_camera = finder.castView(view, R.id.cameratest_btn_camera, "field 'btn_camera'");
        view = finder.findRequiredView(source, R.id.cameratest_btn_selpic, "field 'btn_getpic'");
        target.btn_getpic = finder.castView(view, R.id.cameratest_btn_selpic, "field 'btn_getpic'");
        view = finder.findRequiredView(source, R.id.cameratest_img_photo, "field 'img_photo'");
        target.img_photo = finder.castView(view, R.id.cameratest_img_photo, "field 'img_photo'");
    }

    @Override
    public void unbind(T target) {
        target.tv_path = null;
        target.btn_camera = null;
        target.btn_getpic = null;
        target.img_photo = null;
    }
}
