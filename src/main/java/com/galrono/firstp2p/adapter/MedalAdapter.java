/*
 * Feeds a RecyclerView medal wall in one of two modes. The array constructor turns on a rookie
 * header: list index 0 holds a null placeholder that is shown as a header with its own image, hint
 * and nested grid of rookie medals, and regular medals follow from index 1. The list constructor
 * has no header and uses type to pick a bind routine. Medal cells are bound by bindMedal or
 * bindUnlightedMedal, which choose the icon and hint visibility from each medal. Icon taps go
 * through MedalClickListener to openDetail, which hands an intent to the ResultCallback set with
 * setListener instead of starting an activity.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.MedalDetailActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.AutoHeightGridView;
import com.galrono.firstp2p.vo.MedalVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MedalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for every image load in this adapter, including the header and the nested grid: it
     * shows the medaldefault drawable while loading and caches in memory and on disc.
     */
    public DisplayImageOptions displayOptions;
    /**
     * Obtained from CommonUtil for the application context; finalize clears its memory cache.
     */
    public ImageLoader imageLoader;
    private Context context;
    /**
     * Backing list for the RecyclerView. In header mode index 0 is the null placeholder, so the
     * adapter position equals the list index. It is read through getMedals, which creates it on
     * first use.
     */
    private List<MedalVo> medals;
    /**
     * Read only when the header is off: 0 and 2 bind with bindMedal, 1 binds with
     * bindUnlightedMedal, and any other value binds nothing.
     */
    private int type;
    /**
     * Receives the detail intent from openDetail, which calls it without a null check, so it has
     * to be set before the first icon tap.
     */
    private ResultCallback listener;
    /**
     * Created on the first tap and reused for every later tap; its extras are overwritten each
     * time.
     */
    private Intent intent;
    /**
     * Set to true only by the array constructor; it controls both the view type and the binding,
     * so that position 0 becomes the header.
     */
    private boolean showRookieHeader;
    /**
     * Read only by the header's nested grid; a null array gives an empty grid.
     */
    private MedalVo[] rookieMedals;
    /**
     * Only the appPicUrl entry is read, for the header image.
     */
    private Map<String, String> extras;
    private String hint;

    public boolean isShowRookieHeader() {
        return showRookieHeader;
    }

    /**
     * Constructor
     * @param context 上下文
     * @param medals 常规勋章数组
     * @param rookieMedals 新人专区勋章数组
     * @param extras 新人专区额外信息
     * @param hint 新人专区提示信息
     */
    public MedalAdapter(Context context, MedalVo[] medals, MedalVo[] rookieMedals, Map<String, String> extras, String hint){
        // Only the application context is kept, and every inflation and resource lookup in this
        // adapter uses it.
        this.context = context.getApplicationContext();
        this.rookieMedals = rookieMedals;
        this.extras = extras;
        this.hint = hint;

        /*
         * Insert an additional header item, in case show rookie medals
         */
        getMedals().add(null);

        // Regular medals are appended after the placeholder. With 3 medals the count is 4, and
        // positions 1 to 3 show medals[0] to medals[2]; a null or empty array leaves only the
        // header.
        if(!isEmptyArray(medals)){
            Collections.addAll(this.getMedals(), medals);
        }
        imageLoader = CommonUtil.getImageLoader(this.context);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.medaldefault)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // getItemViewType and onBindViewHolder read this flag to treat position 0 as the header.
        showRookieHeader = true;
    }

    /**
     * Header-less constructor. A null or empty list leaves medals null, and getMedals later
     * replaces it with an empty list, so the count is 0.
     */
    public MedalAdapter(Context context, List<MedalVo> medals, int type){
        this.context = context.getApplicationContext();
        if(!isEmptyList(medals)){
            // A non-empty list is stored as the same object, so later changes the caller makes to
            // it are what this adapter reads.
            this.medals = medals;
        }
        this.type = type;
        imageLoader = CommonUtil.getImageLoader(this.context);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.medaldefault)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    @Override
    public int getItemCount() {
        // In header mode the count includes the null placeholder, so the header counts as one
        // item.
        return getMedals().size();
    }

    /**
     * Creates an empty list on first use so callers never get null; the array constructor depends
     * on this to add the placeholder before medals has been set.
     */
    private List<MedalVo> getMedals(){
        if(medals == null)
            medals = new ArrayList<>();
        return medals;
    }

    /**
     * Treats null and size 0 the same way; both constructors and both bind methods use it.
     */
    public static boolean isEmptyList(List<MedalVo> medals){
        return medals == null || medals.size() == 0;
    }

    public static boolean isEmptyArray(MedalVo[] medals){
        return medals == null || medals.length == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 in header mode gets the header type; every other position, and every
        // position when there is no header, is a medal cell.
        if(showRookieHeader && position==0){
            return 998;
        }else{
            return 999;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch(viewType){
            case 998:/*
                see getItemViewType()
                */
                holder = new RookieHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.rookie_medal_block_header, null, false));
                break;
            default:
                // The default branch serves the medal cell type and any other value.
                holder = new MedalItemViewHolder(LayoutInflater.from(context).inflate(R.layout.medal_wall_gridview_item, null, false));
        }
        return holder;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * 显示勋章图标
     * @param iconType 点亮或者未点亮的图标
     * @param medal 数据源
     * @param holder 视图容器
     */
    public void loadIcon(String iconType, MedalVo medal, MedalItemViewHolder holder){
        // medal.icon maps an icon key to an image URL. bindMedal passes iconLarge for statuses 3
        // to 5 and iconLargeUnlighted for all others.
        imageLoader.displayImage(medal.icon.get(iconType), holder.icon, displayOptions);
    }

    /**
     * Puts the medal and the icon's on-screen position into the shared intent and passes it to the
     * listener with result code 1.
     */
    public void openDetail(MedalItemViewHolder holder, MedalVo medal){
        if(intent == null){
            intent = new Intent(context, MedalDetailActivity.class);
        }
        intent.putExtra("MedalVo", medal);
        int[] location = new int[2];
        // Gives absolute screen coordinates, not coordinates inside the list; for example, an icon
        // drawn at x 120, y 640 stores {120, 640}.
        holder.icon.getLocationOnScreen(location);
        AppLog.logDebug("@@--@@-X:"+location[0]+", Y:"+location[1]);
        intent.putExtra("IconOrgLocation", location);
        listener.onResult(1, intent);
    }

    /**
     * 勋章墙默认显示布局
     * @param holder holder 视图容器
     * @param index 数据源下标
     * @param medals 数据源
     */
    public void bindMedal(RecyclerView.ViewHolder holder, int index, List<MedalVo> medals){
        int medalStatus;
        // An empty list binds nothing, so the cell keeps what was bound to it before.
        if(!isEmptyList(medals)){
            // The index is used directly. In header mode the caller passes the adapter position,
            // which matches because of the placeholder at index 0.
            MedalVo medal = medals.get(index);
            medalStatus = medal.myStatus;
            ((MedalItemViewHolder)holder).title.setText(medal.medalTitle);

            // myStatus decides which icon is loaded and which hints are shown
            switch(medalStatus){
                // Statuses 1 and 2 are bound the same way: unlighted icon, prize hint shown when
                // prizes is non-empty, prize container hidden. The time-limit hint is hidden only
                // when limited is false and endTime starts with "1970"; with limited true it is
                // shown whatever the endTime.
                case 1:
                    loadIcon("iconLargeUnlighted", medal,(MedalItemViewHolder)holder);
                    ((MedalItemViewHolder)holder).prizeHint.setVisibility(medal.prizes!=null&&medal.prizes.length!=0?View.VISIBLE:View.GONE);
                    ((MedalItemViewHolder)holder).timeLimitHint.setVisibility(!(!medal.limited&&medal.endTime.startsWith("1970"))?View.VISIBLE:View.GONE);
                    ((MedalItemViewHolder)holder).prizeContainer.setVisibility(View.GONE);
                    break;
                case 2:
                    loadIcon("iconLargeUnlighted", medal,(MedalItemViewHolder)holder);
                    ((MedalItemViewHolder)holder).prizeHint.setVisibility(medal.prizes!=null&&medal.prizes.length!=0?View.VISIBLE:View.GONE);
                    ((MedalItemViewHolder)holder).timeLimitHint.setVisibility(!(!medal.limited&&medal.endTime.startsWith("1970"))?View.VISIBLE:View.GONE);
                    ((MedalItemViewHolder)holder).prizeContainer.setVisibility(View.GONE);
                    break;
                // Status 3 shows the lit icon and hides both hints. A non-empty prizes array, for
                // example one of length 2, also shows the prize container.
                case 3:
                    loadIcon("iconLarge", medal,(MedalItemViewHolder)holder);
                    if(medal.prizes!=null&&medal.prizes.length!=0){
                        ((MedalItemViewHolder)holder).prizeContainer.setVisibility(View.VISIBLE);
                        ((MedalItemViewHolder)holder).prizeHint.setVisibility(View.GONE);
                        ((MedalItemViewHolder)holder).timeLimitHint.setVisibility(View.GONE);
                    }else{
                        ((MedalItemViewHolder)holder).prizeContainer.setVisibility(View.GONE);
                        ((MedalItemViewHolder)holder).prizeHint.setVisibility(View.GONE);
                        ((MedalItemViewHolder)holder).timeLimitHint.setVisibility(View.GONE);
                    }
                    break;
                // Statuses 4 and 5 show the lit icon and hide every hint view.
                case 4:
                    loadIcon("iconLarge", medal,(MedalItemViewHolder)holder);
                    ((MedalItemViewHolder)holder).prizeContainer.setVisibility(View.GONE);
                    ((MedalItemViewHolder)holder).prizeHint.setVisibility(View.GONE);
                    ((MedalItemViewHolder)holder).timeLimitHint.setVisibility(View.GONE);
                    break;
                case 5:
                    loadIcon("iconLarge", medal,(MedalItemViewHolder)holder);
                    ((MedalItemViewHolder)holder).prizeContainer.setVisibility(View.GONE);
                    ((MedalItemViewHolder)holder).prizeHint.setVisibility(View.GONE);
                    ((MedalItemViewHolder)holder).timeLimitHint.setVisibility(View.GONE);
                    break;
                // Any other status only loads the unlighted icon and changes no visibility, so the
                // three hint views keep the state the cell already had.
                default:
                    loadIcon("iconLargeUnlighted", medal,(MedalItemViewHolder)holder);
            }
            ((MedalItemViewHolder)holder).icon.setOnClickListener(createClickListener((MedalItemViewHolder) holder, medal));
        }
    }

    /**
     * A new listener is made on every bind and captures the current holder and medal, so a
     * recycled cell opens the medal it shows now.
     */
    public View.OnClickListener createClickListener(MedalItemViewHolder holder, MedalVo medal){
        return new MedalClickListener(this, holder, medal);
    }

    /**
     * 全部（未点亮）勋章显示布局
     * @param holder holder 视图容器
     * @param index 数据源下标
     * @param medals 数据源
     */
    public void bindUnlightedMedal(RecyclerView.ViewHolder holder, int index, List<MedalVo> medals){
        // Used for type 1. It ignores status, always shows the unlighted icon and hides all three
        // hint views.
        if(!isEmptyList(medals)){
            MedalVo medal = medals.get(index);
            loadIcon("iconLargeUnlighted", medal,(MedalItemViewHolder)holder);
            ((MedalItemViewHolder)holder).title.setText(medal.medalTitle);
            ((MedalItemViewHolder)holder).icon.setOnClickListener(createClickListener((MedalItemViewHolder) holder, medal));
            ((MedalItemViewHolder)holder).prizeHint.setVisibility(View.GONE);
            ((MedalItemViewHolder)holder).timeLimitHint.setVisibility(View.GONE);
            ((MedalItemViewHolder)holder).prizeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In header mode position 0 is skipped because the header fills itself in its own
        // constructor; all other positions bind with bindMedal whatever the type.
        if(showRookieHeader){
            if(position!=0){
                bindMedal(holder, position, getMedals());
            }
        }else{
            // Without the header, type picks the routine, and a type outside 0 to 2 leaves cells
            // unbound.
            switch(type){
                case 0:
                    bindMedal(holder, position, getMedals());
                    break;
                case 1:
                    bindUnlightedMedal(holder, position, getMedals());
                    break;
                case 2:
                    bindMedal(holder, position, getMedals());
                    break;
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Runs when the adapter is garbage collected and clears the image loader's memory cache.
        imageLoader.clearMemoryCache();
        AppLog.logDebug("MedalAdapter finalize");
    }

    /**
     * 勋章墙Item条目ViewHolder
     */
    class MedalItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        TextView prizeHint;
        TextView timeLimitHint;
        LinearLayout prizeContainer;

        /**
         * Views are looked up once per inflated cell. The RecyclerView uses this holder, and so
         * does the nested rookie grid through the view tag.
         */
        public MedalItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_medalwall_item_medal_title);
            icon = (ImageView)itemView.findViewById(R.id.iv_medalwall_item_icon);
            prizeHint = (TextView) itemView.findViewById(R.id.tv_medalwall_item_prize_hint);
            timeLimitHint = (TextView) itemView.findViewById(R.id.tv_medalwall_item_timelimit_hint);
            prizeContainer  = (LinearLayout)itemView.findViewById(R.id.ll_medalwall_item_getprize_hint);
        }
    }

    /**
     * 新人专区ViewHolder
     * Note: 这个不是真正的ViewHolder，它只是作为勋章墙列表的Header使用(见 getMedals().add(null))
     * 所以不是真正意义上的ViewHolder，严格意义上也不会被复用.
     */
    class RookieHeaderViewHolder extends RecyclerView.ViewHolder{
        LinearLayout parent;
        ImageView hintImage;
        TextView hintText;
        AutoHeightGridView grid;

        /**
         * The header is filled only here, because onBindViewHolder skips position 0. It reads
         * extras, hint and rookieMedals, which the array constructor has already set.
         */
        public RookieHeaderViewHolder(View view) {
            super(view);
            parent = (LinearLayout) view.findViewById(R.id.ll_rookie_medal_header_parent);
            hintImage = (ImageView) view.findViewById(R.id.iv_medal_rookie_hint);
            hintText = (TextView) view.findViewById(R.id.tv_medal_rookie_hint);

            // extras must be non-null here; if the appPicUrl entry is missing, null is passed as
            // the URL.
            imageLoader.displayImage(extras.get("appPicUrl"), hintImage, displayOptions);
            hintText.setText(StringUtil.isEmpty(hint)?"":buildHint(hint));

            grid = (AutoHeightGridView) view.findViewById(R.id.gv_rookie_medals);
            // The nested grid gets its own adapter over rookieMedals and binds its cells with the
            // same bindMedal as the wall.
            grid.setAdapter(new MedalGridAdapter(rookieMedals));
        }

        public SpannableString buildHint(String hint){
            if(!StringUtil.isEmpty(hint)){
                // Passes the hint, one color resource and four fixed text fragments to
                // CommonUtil.highlightTexts, which builds the returned span.
                return CommonUtil.highlightTexts(hint, context.getResources().getColor(R.color.ui_hny_white1), new String[]{"年","月注册用户专享 | 剩余完成时间","天","小时"});
            }else{
                return new SpannableString("");
            }
        }

        /**
         * BaseAdapter for the nested grid. It reuses MedalItemViewHolder through view tags, and
         * getItem and getItemId return fixed values.
         */
        class MedalGridAdapter extends BaseAdapter{
            List<MedalVo> medals;

            MedalGridAdapter(MedalVo[] medals){
                // The field is always null here, so the list is always created. A null
                // rookieMedals array leaves the list empty.
                if(isEmptyList(this.medals)){
                    this.medals = new ArrayList<>();
                }
                if(!isEmptyArray(medals)){
                    Collections.addAll(this.medals, medals);
                }
            }

            @Override
            public int getCount() {
                return medals.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A cell is inflated only when there is no view to reuse, and its holder is stored
                // as the tag so later calls skip findViewById.
                if(convertView == null){
                    convertView = LayoutInflater.from(context).inflate(R.layout.medal_wall_gridview_item, null, false);
                    convertView.setTag(new MedalItemViewHolder(convertView));
                }
                MedalItemViewHolder holder= (MedalItemViewHolder) convertView.getTag();
                // Binds from the grid's own list, so the grid position maps straight to
                // rookieMedals; taps reach the same openDetail as wall cells.
                bindMedal(holder, position, medals);
                return convertView;
            }
        }

    }
}
