/*
 * Shows a message center with two tabs, system messages (index 0) and notices (index 1), and swaps
 * a cached fragment for each tab into one container. A right-edge drawer lists message types for
 * filtering, and it can be used only on the system-message tab. newIntent stores the starting tab
 * as an extra. initData attaches the type adapter, requests the types, switches to the starting
 * tab and decides whether the tip marker on the notice tab shows. The marker follows a guide flag
 * that is cleared once the notice tab is opened.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.GuideHelper;
import com.galrono.firstp2p.fragment.NoticeFragment;
import com.galrono.firstp2p.fragment.PushMessageFragment;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.MessageType;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class PushMessageNewCenterActivity extends BaseActivity {

    /**
     * Builds the launch intent. The tab index is stored under "key_seltab", and initData reads it
     * back, falling back to 0 when the extra is absent.
     */
    public static Intent newIntent(Context context, int selectedTab) {
        Intent intent = new Intent(context,PushMessageNewCenterActivity.class);
        intent.putExtra("key_seltab",selectedTab);
        return intent;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_newpushcenter);
    }

    @Override
    protected void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.pushcenter_drawerparent);
        filterLayout = (LinearLayout) findViewById(R.id.pushcenter_lin_filterparent);
        filterText = (TextView) findViewById(R.id.pushcenter_tv_filtertext);
        filterImage = (ImageView) findViewById(R.id.pushcenter_img_filter);

        p2pNoticeLayout = (RelativeLayout) findViewById(R.id.pushcenter_rela_p2pnotice);
        systemMessageText = (TextView) findViewById(R.id.pushcenter_tv_systemmessage);
        systemMessageImage = (ImageView) findViewById(R.id.pushcenter_img_systemmessage);
        p2pNoticeText = (TextView) findViewById(R.id.pushcenter_tv_p2pnotice);
        p2pNoticeImage = (ImageView) findViewById(R.id.pushcenter_img_p2pnotice);

        closeImage = (ImageView) findViewById(R.id.pushcenter_img_close);
        typesList = (ListView) findViewById(R.id.pushcenter_lv_types);

        noticeTipsImage = (ImageView) findViewById(R.id.pushcenter_img_noticetips);

        // Kept so that switchTab can begin a new transaction on every tab change.
        fragmentManager = getSupportFragmentManager();

    }

    @Override
    protected void initListeners() {
        // Every click is routed to onClickEvent, which dispatches on the view id.
        filterLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        systemMessageText.setOnClickListener(this);
        p2pNoticeLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Both the filter button and the close image call toggleDrawer, so each one opens or
            // closes the drawer depending on its current state.
            case R.id.pushcenter_lin_filterparent:
                this.toggleDrawer();
                break;
            case R.id.pushcenter_img_close:
                this.toggleDrawer();
                break;
            case R.id.pushcenter_tv_systemmessage:
                switchTab(0);
                break;
            // Clearing the flag here means the check in initData hides the tip on later launches,
            // not just in this session.
            case R.id.pushcenter_rela_p2pnotice:
                GuideHelper.setGuideFlag("notice_pushmessagenotice",false);
                noticeTipsImage.setVisibility(View.GONE);
                switchTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

        addLeftReturnView(true, true);
        addMidTitleView("消息中心");

        // The adapter is attached before the request. It reads the list created lazily by
        // getMessageTypes, which starts out empty.
        typeAdapter = new TypeAdapter();
        typesList.setAdapter(typeAdapter);
        loadMessageTypes();
        int selectedTab = getIntent().getIntExtra("key_seltab", 0);
        this.switchTab(selectedTab);
        // 已经去了P2P公告, 去掉对应的guide
        if(selectedTab == 1){
            GuideHelper.setGuideFlag("notice_pushmessagenotice",false);
        }

        // Tip example: with the flag set and a start tab of 0 the image shows, while a start tab
        // of 1 hides it.
        if(GuideHelper.isGuideFlagSet("notice_pushmessagenotice") && selectedTab != 1){
            noticeTipsImage.setVisibility(View.VISIBLE);
        }else{
            noticeTipsImage.setVisibility(View.GONE);
        }
    }

    /**
     * 切换tab
     * @param index 0表示系统消息,1表示公告
     */
    public void switchTab(int index){
        // Reselecting the tab already shown returns early, so no fragment replace or color change
        // happens.
        if(index == this.selectedTab){
            return;
        }
        // The system tab unlocks the drawer and shows the filter button, because type filtering
        // applies only to the message list.
        if(index == 0){
            systemMessageText.setTextColor(getResColor(R.color.ui_320_red1));
            systemMessageImage.setVisibility(View.VISIBLE);
            p2pNoticeText.setTextColor(getResColor(R.color.black));
            p2pNoticeImage.setVisibility(View.INVISIBLE);

            selectedTab = 0;
            this.unlockDrawer();
            currentFragment = getMessageListFragment();
        }else if(index == 1){
            systemMessageText.setTextColor(getResColor(R.color.black));
            systemMessageImage.setVisibility(View.INVISIBLE);
            p2pNoticeText.setTextColor(getResColor(R.color.ui_320_red1));
            p2pNoticeImage.setVisibility(View.VISIBLE);

            selectedTab = 1;
            // The notice tab locks the drawer closed and hides the filter button, so it cannot be
            // swiped open there.
            this.lockDrawer();
            currentFragment = getNoticeFragment();
        }
        // The cached fragment replaces whatever sits in the container. Each tab therefore reuses
        // one fragment instance across switches.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.pushcenter_lin_messageparent,currentFragment);
        fragmentTransaction.commit();
    }

    /**
     * Lazily creates the list that the adapter and clearSelection share, so callers get an empty
     * list rather than null before any types load.
     */
    public ArrayList<MessageType> getMessageTypes(){
        if(this.messageTypes == null){
            messageTypes = new ArrayList<MessageType>();
        }
        return messageTypes;
    }

    /**
     * Created on first use and then reused, so switching back to this tab shows the same fragment
     * object.
     */
    public PushMessageFragment getMessageListFragment(){
        if(messageListFragment == null){
            messageListFragment = PushMessageFragment.newInstance(-1);
        }
        return messageListFragment;
    }

    public NoticeFragment getNoticeFragment(){
        if(noticeFragment == null){
            noticeFragment = NoticeFragment.newInstance();
        }
        return noticeFragment;
    }

    /**
     * 锁住Drawer
     * 并且消失过滤按钮
     */
    public void lockDrawer(){
        filterLayout.setVisibility(View.INVISIBLE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 解开Drawer
     * 并且显示过滤按钮
     */
    public void unlockDrawer(){
        filterLayout.setVisibility(View.VISIBLE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * 切换drawerLayout的开关状态
     */
    public void toggleDrawer() {
        // The drawer is attached to the right edge, so the open state is checked and changed with
        // Gravity.RIGHT.
        boolean open = drawerLayout.isDrawerOpen(Gravity.RIGHT);
        if(open){
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }else{
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Resets the selection flag on every loaded type. The check icons change only when the adapter
     * next builds its rows, because getView reads isSel.
     */
    public void clearSelection() {
        for(int i = 0 ; i < getMessageTypes().size() ; i++){
            getMessageTypes().get(i).setSel(false);
        }
    }

    /**
     * 已读全部消息
     */
    final void markAllRead(){
        // Posts a mark-all-read request tagged with this activity's request tag, and
        // SystemMessageCallback handles the response.
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("message/read");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = null;
        RequestDispatcher.dispatch(requestVo, new SystemMessageCallback(this, this), getRequestTag());
    }

    private void loadMessageTypes(){
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("message/type");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = MessageType.class;
        // The type list response goes to MessageTypeListCallback under the same request tag as the
        // other requests.
        RequestDispatcher.dispatch(requestVo, new MessageTypeListCallback(this, this), getRequestTag());
    }

    ImageView noticeTipsImage;

    DrawerLayout drawerLayout;

    LinearLayout filterLayout;
    TextView filterText;
    ImageView filterImage;

    RelativeLayout p2pNoticeLayout;
    TextView systemMessageText;
    ImageView systemMessageImage;
    TextView p2pNoticeText;
    ImageView p2pNoticeImage;

    ImageView closeImage;
    ListView typesList;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    BaseFragment currentFragment;
    PushMessageFragment messageListFragment;
    NoticeFragment noticeFragment;

    ArrayList<MessageType> messageTypes;
    TypeAdapter typeAdapter;

    /**
     * -1 marks that no tab is shown yet, so the first switchTab call with 0 or 1 is not skipped by
     * the equality check.
     */
    int selectedTab = -1;

    /**
     * Reads rows straight from getMessageTypes. getItem returns null and getItemId returns 0, so
     * any caller must index the list itself.
     */
    class TypeAdapter extends BaseAdapter{
        final PushMessageNewCenterActivity activity = PushMessageNewCenterActivity.this;

        @Override
        public int getCount() {
            return getMessageTypes().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MessageType messageType = getMessageTypes().get(position);
            TypeViewHolder holder;
            // Inflates a row and its holder only when no recycled view is passed in. Otherwise it
            // reuses the holder stored in the view's tag.
            if(convertView == null){
                holder = new TypeViewHolder();
                convertView = View.inflate(getBaseActivity(), R.layout.item_pushcentertypes, null);

                holder.title = (TextView) convertView.findViewById(R.id.itempushtypes_tv_title);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.itempushtypes_img_sel);

                convertView.setTag(holder);
            }else{
                holder = (TypeViewHolder) convertView.getTag();
            }

            holder.title.setText(messageType.getTitle());
            holder.selectIcon.setVisibility(messageType.isSel()?View.VISIBLE:View.INVISIBLE);
            // A new listener is set on every bind, so a recycled row's title refers to the type
            // now at this position.
            holder.title.setOnClickListener(new MessageTypeClickListener(this,messageType));

            return convertView;
        }
    }
    class TypeViewHolder{
        TextView title;
        ImageView selectIcon;
    }

}
