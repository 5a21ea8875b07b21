/*
 * Shows a bottom-anchored dialog where the user picks prizes for a medal and returns the choices
 * through a ResultCallback. The constructor copies the medal's prizes and prizeSelectCount, then
 * init builds the views and marks every prize unchecked. Rows are drawn by PrizeListAdapter, and a
 * tap on a row's area goes through PrizeItemClickListener to the checkbox.
 * PrizeCheckedChangeListener then updates selectedCount, checkedStates, the counter text and the
 * OK button, and redraws the list. showWithCallback must run before OK is tapped, since OK passes
 * checkedStates to the stored callback and dismisses.
 */
package com.galrono.firstp2p.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.MedalPrizeVo;
import com.galrono.firstp2p.vo.MedalVo;

import java.util.HashMap;
import java.util.Map;

/**
 * selectedCount, requiredCount, checkedStates and selectedText are package-visible so the listener
 * classes can read and change them through the adapter's dialog field.
 */
public class MedalPrizeDialog extends Dialog implements View.OnClickListener {

    /** 内容视图. */
    private View contentView;

    /** 标题. */
    private TextView titleText;

    /** 标题补充说明. */
    TextView selectedText;

    /** 关闭按钮. */
    private ImageView closeButton;

    /** 完成按钮. */
    private Button okButton;

    /** The prize list. */
    private ListView prizeList;

    /** The adapter. */
    private PrizeListAdapter adapter;

    /** The callback. */
    private ResultCallback callback;

    // 数据
    /** The prizes. */
    private MedalPrizeVo[] prizes;

    /** The total count. */
    private int totalCount;

    /** 选择计数 */
    int selectedCount = 0;

    /** 要选择的数量 */
    int requiredCount;

    /** The checked states. */
    Map<Integer, Boolean> checkedStates;

    /** 父级Activity */
    private BaseActivity activity;

    /**
     * Instantiates a new medal prize dialog.
     * 
     * @param context
     *            the context
     * @param medal
     *            the medal
     * @param activity
     *            the activity
     */
    public MedalPrizeDialog(Context context, MedalVo medal, BaseActivity activity) {
        super(context, R.style.prizeDialog);
        // 数据赋值
        this.prizes = medal.prizes;
        // requiredCount and totalCount both take prizeSelectCount, so the title shows how many
        // prizes must be picked and OK unlocks at that same count.
        this.requiredCount = medal.prizeSelectCount;
        this.totalCount = medal.prizeSelectCount;

        // activity is assigned before init because init calls setOkEnabled, which reads colors
        // from activity's resources; prizes likewise must be set first for init's loop.
        this.activity = activity;
        init(context);
    }

    /**
     * Show with callback.
     * 
     * @param activity
     *            the activity
     * @param callback
     *            the callback
     */
    public void showWithCallback(BaseActivity activity, ResultCallback callback) {
        this.callback = callback;
        WindowManager.LayoutParams paras = this.getWindow().getAttributes();
        paras.width = CommonUtil.getScreenWidth(activity);
        paras.height = CommonUtil.dipToPx(activity, 320.0F);
        this.getWindow().setAttributes(paras);
        this.show();
    }

    /**
     * 初始化视图
     * 
     * @param context
     *            the context
     */
    public void init(Context context) {
        // 设置样式
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window options come before the setContentView call at the end of init, as
        // requestWindowFeature requires.
        this.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        contentView = View.inflate(context, R.layout.medal_detail_pickup_prizes, null);
        // 获取标题
        titleText = (TextView) contentView.findViewById(R.id.tv_medal_dialog_title_total);
        // 获取标题补充说明
        selectedText = (TextView) contentView.findViewById(R.id.tv_medal_dialog_title_selected);
        // 关闭按钮
        closeButton = (ImageView) contentView.findViewById(R.id.iv_medal_dialog_close);
        // 完成按钮
        okButton = (Button) contentView.findViewById(R.id.btn_medal_dialog_ok);
        // 数据列表
        prizeList = (ListView) contentView.findViewById(R.id.lv_medal_dialog_condition_list);

        // Adding an empty string turns the int counts into text; setText with a bare int would be
        // read as a resource id.
        titleText.setText(totalCount + "");
        selectedText.setText(selectedCount + "");

        // 绑定事件
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // This must follow setOnClickListener, which makes the button clickable again. With
        // selectedCount 0 the button starts disabled unless requiredCount is 0 or less.
        setOkEnabled(selectedCount >= requiredCount);

        // 初始化已检查状态
        checkedStates = new HashMap<Integer, Boolean>();
        // Every index from 0 to prizes.length - 1 gets an entry, which getView relies on when it
        // unboxes checkedStates.get(position).
        for (int i = 0; i < prizes.length; i++)
            checkedStates.put(i, false);

        prizeList.setAdapter(getAdapter());
        getAdapter().notifyDataSetChanged();
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        int belongsId = v.getId();
        switch (belongsId) {
            case R.id.iv_medal_dialog_close:
                this.dismiss();
                break;
            case R.id.btn_medal_dialog_ok:
                // The result is the dialog's own checkedStates map, not a copy, keyed by prize
                // index with true for each chosen prize.
                callback.onResult(0, checkedStates);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Gets the adapter.
     * 
     * @return the adapter
     */
    public PrizeListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PrizeListAdapter();
        }
        return adapter;
    }

    /**
     * 勋章奖品数据列表的列表项视图缓存内部类.
     * 
     */
    class PrizeViewHolder {

        /** 标题. */
        TextView titleText;

        /** 复选框. */
        CheckBox checkBox;

        /** 点击区域. */
        LinearLayout itemLayout;
    }

    /**
     * 设置完成键状态
     * 
     * @param enabled
     *            the new ok enabled
     */
    public void setOkEnabled(boolean enabled) {
        // The button is toggled through background, text color and setClickable rather than
        // setEnabled; a non-clickable OK ignores taps.
        if (enabled) {
            okButton.setBackgroundResource(R.drawable.medalwall_rectangle_yellow_bg);
            okButton.setTextColor(activity.getResources().getColor(R.color.ui_hny_black1));
            okButton.setClickable(true);
        } else {
            okButton.setBackgroundResource(R.drawable.medal_wall_rectangle_grey_bg);
            okButton.setTextColor(activity.getResources().getColor(R.color.ui_hny_grey2));
            okButton.setClickable(false);
        }
    }

    /**
     * 勋章奖品数据列表的数据适配器内部类.
     * 
     */
    class PrizeListAdapter extends BaseAdapter {

        /** 所属的弹出窗口. */
        final MedalPrizeDialog dialog = MedalPrizeDialog.this;

        /*
         * (non-Javadoc)
         * @see android.widget.ListAdapter#areAllItemsEnabled()
         */
        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // One row per prize; the same array length sized checkedStates in init.
            return prizes.length;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int arg0) {
            return null;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            // The id is the row position, matching the keys of checkedStates.
            return position;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated with the activity as context and cache their three views in a
            // PrizeViewHolder tag; recycled rows reuse them.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.medal_prize_item, null);
                PrizeViewHolder holder = new PrizeViewHolder();
                holder.titleText =
                        (TextView) convertView.findViewById(R.id.tv_medal_dialog_listitem_title);
                holder.checkBox =
                        (CheckBox) convertView
                                .findViewById(R.id.cb_medal_dialog_listitem_checkbox);
                holder.itemLayout =
                        (LinearLayout) convertView.findViewById(R.id.ll_medal_dialog_item);
                convertView.setTag(holder);
            }
            PrizeViewHolder holder = (PrizeViewHolder) convertView.getTag();

            holder.titleText.setText(prizes[position].prizeTitle);
            holder.checkBox.setChecked(checkedStates.get(position));
            // Each bind attaches fresh listeners for this position, replacing those left on a
            // recycled row.
            holder.itemLayout.setOnClickListener(new PrizeItemClickListener(this, holder));

            // Once the quota is met only checked rows stay enabled, so the user can uncheck but
            // not add. E.g. with requiredCount 2 and prizes 0 and 3 checked, every other row is
            // disabled until one is unchecked.
            if (selectedCount >= requiredCount) {
                holder.checkBox.setEnabled(checkedStates.get(position));
                holder.itemLayout.setEnabled(checkedStates.get(position));
            } else {
                holder.checkBox.setEnabled(true);
                holder.itemLayout.setEnabled(true);
            }

            holder.checkBox.setOnCheckedChangeListener(new PrizeCheckedChangeListener(this,
                    position));
            return convertView;
        }

    }

}
