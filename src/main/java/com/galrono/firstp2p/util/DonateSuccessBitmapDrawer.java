package com.galrono.firstp2p.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

/**
 * 捐赠成功分享图片：在底图中央画出捐赠金额
 */
public class DonateSuccessBitmapDrawer extends BaseShareImage {

    public DonateSuccessBitmapDrawer(BaseActivity activity) {
        super(activity, "donatesuccess");
    }

    /**
     * 生成分享用的图片
     *
     * @param imageResource 基础底图
     * @param money 已格式化的捐赠金额
     */
    public Bitmap drawDonateAmount(Context context, int imageResource, String money) {
        Resources resources = context.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, imageResource);
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.RGB_565;
        }
        // A decoded resource is immutable; the canvas draws on a mutable copy.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(resources.getColor(R.color.ui_320_red));
        paint.setTextSize(CommonUtil.toPixels(context, 30f));
        String text = money + "元";
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        canvas.drawText(text, (bitmap.getWidth() - rect.width()) / 2, (bitmap.getHeight() + rect.height()) / 2, paint);
        return bitmap;
    }
}
