/*
 * Fills a bank-card summary panel inside the given activity. The constructor finds the name,
 * number and icon views in the activity's layout and builds the image options. bindBankInfo later
 * copies the current user's bank number, bank name and icon into those views. Construction must
 * follow the activity's setContentView, and binding must wait until user info is available.
 */
package com.galrono.firstp2p.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class BankInfoView
{
	private ImageView bankIconView;
	private TextView bankNameView;
	private TextView bankNumView;
	public DisplayImageOptions imageOptions;
	BaseActivity activity;
	
	public BankInfoView(BaseActivity activity)
	{
		this.activity = activity;
		initViews();
	}
	
	private void initViews()
	{
		bankNameView = (TextView) activity.findViewById(R.id.bankinfo_bank_name);
		bankNumView = (TextView) activity.findViewById(R.id.bankinfo_bank_num);
		bankIconView = (ImageView) activity.findViewById(R.id.bankinfo_img_bankicon);
		
		// Loading, empty-URI and failure all show the same local bank drawable. RGB_565 stores two
		// bytes per pixel instead of four and drops alpha.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.bank)
		.showImageForEmptyUri(R.drawable.bank)
		.showImageOnFail(R.drawable.bank)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	public void bindBankInfo()
	{
		bankNumView.setText(""+UserInfoUtil.getUserinfo().getBankNo());
		bankNameView.setText(""+UserInfoUtil.getUserinfo().getBank());
		// The icon value is turned into a string and used as the image URI. The shared loader
		// caches that image in memory and on disk, as these options request.
		CommonUtil.getImageLoader(activity).displayImage(UserInfoUtil.getUserinfo().getBankIcon().toString(), bankIconView, imageOptions);
	}
}
