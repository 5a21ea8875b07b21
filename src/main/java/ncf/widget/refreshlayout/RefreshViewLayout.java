/*
 * Stacks an optional header and footer pull view at the top and bottom of a RelativeLayout,
 * positions one content child between them with BELOW and ABOVE rules, and grows or shrinks the
 * header or footer as the user drags. A drag starts only after the touch slop, and only when the
 * content cannot scroll further in that direction. The height then follows finger travel divided
 * by PULL_RATIO; release at or above the trigger height starts a refresh, and anything less
 * settles back. Each pull view keeps its own state, reported through onStateChanged, and hosts end
 * a refresh through the onPull...Complete, Failed and NoMore methods.
 */
package ncf.widget.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import ncf.widget.refreshlayout.feature.IStickyRequestDelegate;
import ncf.widget.refreshlayout.feature.IStickySupportDelegate;

/**
 * 下拉刷新/上拉加载容器：头部视图在内容之上，底部视图在内容之下，内容到顶（或到底）后继续拖动时
 * 改变头部（或底部）的可见高度，松手超过触发高度即刷新。内容视图若需要Sticky效果，由本容器放置。
 */
public class RefreshViewLayout extends RelativeLayout implements IStickySupportDelegate {

    /**
     * DONE means at rest. PULL_TO_REFRESH and RELEASE_TO_REFRESH mean a drag below, or at or
     * above, the trigger height. REFRESHING lasts until the host reports back. NOMORE is set only
     * on the footer and blocks pull-up until it is reset.
     */
    public enum PullRefreshState {
        DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NOMORE
    }

    public interface OnPullDownRefreshListener {
        void onPullDownRefresh();
    }

    public interface OnPullUpRefreshListener {
        void onPullUpRefresh();
    }

    /**
     * 拖动阻尼：手指移动距离除以该值为视图高度变化
     */
    private static final float PULL_RATIO = 2f;

    /**
     * Cached content child; getContentView checks that it is still a child before reusing it.
     */
    private View contentView;
    /**
     * Excluded when searching for content, so the sticky view never becomes the content.
     */
    private View stickView;
    private BasePullRefreshView headerView;
    private BasePullRefreshView footerView;
    private OnPullDownRefreshListener pullDownListener;
    private OnPullUpRefreshListener pullUpListener;
    /**
     * Cleared through requestCalculateTouchEvent to stop new drags from starting; a drag already
     * under way continues, because only tryStartDrag reads this flag.
     */
    private boolean calculateTouch = true;
    /**
     * Minimum finger travel before a drag can start, so taps and small jitters reach the content.
     */
    private final int touchSlop;
    private float downY;
    private float lastY;
    /**
     * Kept as a float between moves so that fractional steps add up; clip heights are ints, and
     * reading the int back on each move would drop the fractions.
     */
    private float pulledHeight;
    /**
     * The pull view being dragged in this gesture, or null; reset on every down.
     */
    private BasePullRefreshView dragging;

    public RefreshViewLayout(Context context) {
        this(context, null);
    }

    public RefreshViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 子视图通知其所在的刷新容器是否处理拖动（如横向滑动期间暂停下拉）
     */
    public static void requestCalculateTouchEvent(View child, boolean calculate) {
        // Walks up to the nearest RefreshViewLayout ancestor; without one the call does nothing.
        ViewParent parent = child.getParent();
        while (parent != null) {
            if (parent instanceof RefreshViewLayout) {
                ((RefreshViewLayout) parent).requestCalculateTouchEvent(calculate);
                return;
            }
            parent = parent.getParent();
        }
    }

    public void requestCalculateTouchEvent(boolean calculate) {
        calculateTouch = calculate;
    }

    public void setPullDownRefreshListener(OnPullDownRefreshListener listener, BasePullRefreshView view) {
        pullDownListener = listener;
        BasePullRefreshView old = headerView;
        headerView = view;
        replacePullView(old, view, ALIGN_PARENT_TOP);
    }

    public void setPullUpRefreshListener(OnPullUpRefreshListener listener, BasePullRefreshView view) {
        pullUpListener = listener;
        BasePullRefreshView old = footerView;
        footerView = view;
        replacePullView(old, view, ALIGN_PARENT_BOTTOM);
        // Tapping the footer root starts a load only when the footer opts in.
        if (view.isClickToTrigger()) {
            view.getPullRefreshView().setOnClickListener(new FooterClickListener(this));
        }
    }

    private void replacePullView(BasePullRefreshView old, BasePullRefreshView view, int alignRule) {
        if (old != null) {
            removeView(old.getPullRefreshView());
        }
        View root = view.getPullRefreshView();
        // The content's layout rules refer to this id, so a root without an id gets a generated
        // one.
        if (root.getId() == NO_ID) {
            root.setId(generateViewId());
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(alignRule);
        addView(root, lp);
        // Back-reference that onSuffixTransitionAnimFinish uses to settle the view through this
        // layout.
        view.layout = this;
        view.setClipHeight(view.getBaseClipHeight());
        // Called directly because setState skips equal states, and a newly installed view still
        // needs its initial DONE callback.
        view.onStateChanged(PullRefreshState.DONE, PullRefreshState.DONE);
        // The content is placed again so its rules refer to the new root's id.
        View content = getContentView();
        if (content != null) {
            placeContent(content);
        }
    }

    /**
     * 当前内容视图：除头部、底部、Sticky视图外的第一个子视图
     */
    public View getContentView() {
        if (contentView != null && contentView.getParent() == this) {
            return contentView;
        }
        // Children are searched in order; the first one that is neither a pull root nor the sticky
        // view becomes the content and is attached.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isPullRoot(child) && child != stickView) {
                attachContent(child);
                return child;
            }
        }
        return null;
    }

    /**
     * 取指定类型的内容视图；布局中没有时按该类型创建，替换原有内容
     */
    public <T extends View> T getContentView(Class<T> type) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (type.isInstance(child) && !isPullRoot(child) && child != stickView) {
                // Attached only when the content changes, so sticky setup runs once per content
                // view.
                if (child != contentView) {
                    attachContent(child);
                }
                return type.cast(child);
            }
        }
        T created;
        try {
            // The type needs a public constructor that takes just a Context; otherwise this throws
            // IllegalArgumentException.
            created = type.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create content view " + type.getName(), e);
        }
        ViewGroup.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View old = getContentView();
        if (old != null) {
            // The new view takes over the old content's layout params, so its size and position
            // rules carry over; without old content it fills the layout.
            lp = old.getLayoutParams();
            removeView(old);
        }
        // Index 0 draws it beneath the pull and sticky views.
        addView(created, 0, lp);
        attachContent(created);
        return created;
    }

    private boolean isPullRoot(View child) {
        return (headerView != null && child == headerView.getPullRefreshView())
                || (footerView != null && child == footerView.getPullRefreshView());
    }

    private void attachContent(View content) {
        contentView = content;
        placeContent(content);
        // Content that supports sticky views is bound to this layout, which implements
        // placeStickView and removeStickView.
        if (content instanceof IStickyRequestDelegate) {
            ((IStickyRequestDelegate) content).bindHolder(this);
            ((IStickyRequestDelegate) content).initStickView();
        }
    }

    /**
     * 内容位于头部之下、底部之上，头部或底部变高时内容随之让出位置
     */
    private void placeContent(View content) {
        if (content.getId() == NO_ID) {
            content.setId(generateViewId());
        }
        // Works only for a child already in this layout, whose params are RelativeLayout params.
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        if (headerView != null) {
            // Top and bottom alignment are removed so that BELOW and ABOVE decide the position.
            lp.removeRule(ALIGN_PARENT_TOP);
            lp.addRule(BELOW, headerView.getPullRefreshView().getId());
        }
        if (footerView != null) {
            lp.removeRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(ABOVE, footerView.getPullRefreshView().getId());
        }
        content.setLayoutParams(lp);
    }

    public void forcePullDownRefresh() {
        // Called for its side effect: content found late is attached and placed before the
        // refresh.
        getContentView();
        // Without a header view the listener is called at once and no state is kept; with one, a
        // refresh that is already running is not restarted.
        if (headerView == null) {
            if (pullDownListener != null) {
                pullDownListener.onPullDownRefresh();
            }
        } else if (headerView.state != PullRefreshState.REFRESHING) {
            startRefresh(headerView);
        }
    }

    public void forcePullUpRefresh() {
        getContentView();
        if (footerView == null) {
            if (pullUpListener != null) {
                pullUpListener.onPullUpRefresh();
            }
        } else if (footerView.state != PullRefreshState.REFRESHING) {
            startRefresh(footerView);
        }
    }

    public void onPullDownRefreshComplete() {
        onPullDownRefreshComplete(false);
    }

    /**
     * @param resetPullUp 为true时同时恢复上拉加载（刷新后数据从第一页开始，可再加载更多）
     */
    public void onPullDownRefreshComplete(boolean resetPullUp) {
        if (headerView != null) {
            // With a suffix animation the header stays REFRESHING until the subclass calls
            // onSuffixTransitionAnimFinish, which then settles it.
            if (headerView.state == PullRefreshState.REFRESHING && headerView.hasSuffixTransitionAnim()) {
                headerView.onSuffixTransition();
            } else {
                settle(headerView, PullRefreshState.DONE);
            }
        }
        // A footer in NOMORE returns to DONE only when asked, e.g. after the first page has been
        // loaded again.
        if (resetPullUp && footerView != null && footerView.state == PullRefreshState.NOMORE) {
            settle(footerView, PullRefreshState.DONE);
        }
    }

    public void onPullDownRefreshFailed() {
        if (headerView != null) {
            settle(headerView, PullRefreshState.DONE);
        }
    }

    public void onPullUpRefreshComplete() {
        if (footerView != null) {
            settle(footerView, PullRefreshState.DONE);
        }
    }

    public void onPullUpRefreshFailed() {
        // Same as completion: the footer returns to DONE so it can be pulled again.
        onPullUpRefreshComplete();
    }

    public void onPullUpRefreshNoMore() {
        if (footerView != null) {
            settle(footerView, PullRefreshState.NOMORE);
        }
    }

    /**
     * 切换状态后回到该状态的常驻高度
     */
    void settle(BasePullRefreshView view, PullRefreshState state) {
        // The state is set first so onStateChanged sees the new state while the height animates.
        view.setState(state);
        view.animateClipTo(view.getBaseClipHeight());
    }

    void startRefresh(BasePullRefreshView view) {
        view.setState(PullRefreshState.REFRESHING);
        // The view holds the trigger height while refreshing. The listener runs after the state
        // change, so a listener that completes synchronously settles the view back to base height.
        view.animateClipTo(view.getTriggerHeight());
        // Matched by identity, so a view that is no longer installed changes state but calls no
        // listener.
        if (view == headerView) {
            if (pullDownListener != null) {
                pullDownListener.onPullDownRefresh();
            }
        } else if (view == footerView && pullUpListener != null) {
            pullUpListener.onPullUpRefresh();
        }
    }

    /**
     * 按拖动方向选出可拖动的视图：内容已到顶时下拉头部，已到底时上拉底部
     */
    private BasePullRefreshView pickDragTarget(float dy) {
        View content = getContentView();
        // canScroll with -1 asks whether the content can still move toward its top; e.g. a
        // downward drag over a list already at its first row picks the header.
        if (dy > 0 && headerView != null && headerView.state != PullRefreshState.REFRESHING
                && (content == null || !canScroll(content, -1))) {
            return headerView;
        }
        // The footer is also skipped while in NOMORE.
        if (dy < 0 && footerView != null && footerView.state != PullRefreshState.REFRESHING
                && footerView.state != PullRefreshState.NOMORE
                && (content == null || !canScroll(content, 1))) {
            return footerView;
        }
        return null;
    }

    /**
     * 内容或其中的可滚动子视图（如内容视图包着的ScrollView）还能按该方向滚动
     */
    private static boolean canScroll(View view, int direction) {
        // Any descendant that can scroll in that direction blocks the pull, so content wrapping a
        // scrolling view behaves like that scrolling view.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScroll(((ViewGroup) view).getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean tryStartDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // e.g. with a slop of 8 pixels, a 5-pixel move does nothing and a 12-pixel move picks a
        // target.
        if (calculateTouch && Math.abs(dy) > touchSlop) {
            dragging = pickDragTarget(dy);
            if (dragging != null) {
                // An animation still running is stopped and the drag continues from the current
                // height, so grabbing the view mid-settle does not make it jump.
                dragging.cancelAnimation();
                pulledHeight = dragging.getClipHeight();
                // Deltas are counted from here, so the slop distance is not added to the pull.
                lastY = ev.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has started, every move is intercepted and the content child gets a
                // cancel.
                if (dragging != null) {
                    return true;
                }
                // Returning true takes the gesture away from the content when a drag starts.
                return tryStartDrag(ev);
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = null;
                // 内容不处理按下时也要收到后续移动，才能在空白内容上拖动
                return headerView != null || footerView != null || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (dragging == null) {
                    // Without a drag, the move either starts one or goes to the default handling.
                    return tryStartDrag(ev) || super.onTouchEvent(ev);
                }
                // e.g. 30 pixels of finger travel changes the height by 15. The footer grows as
                // the finger moves up, hence the subtraction.
                float delta = (ev.getY() - lastY) / PULL_RATIO;
                lastY = ev.getY();
                dragTo(dragging == headerView ? pulledHeight + delta : pulledHeight - delta);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    BasePullRefreshView released = dragging;
                    // Cleared before starting a refresh or settling, so callbacks see no drag in
                    // progress.
                    dragging = null;
                    // The state set by the last dragTo decides between refreshing and settling.
                    if (released.state == PullRefreshState.RELEASE_TO_REFRESH) {
                        startRefresh(released);
                    } else {
                        settle(released, PullRefreshState.DONE);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void dragTo(float height) {
        BasePullRefreshView view = dragging;
        // Clamped between base and maximum height; e.g. at density 2 with a base of 0, the trigger
        // is 100 and the max is 200, so a pull to 250 stops at 200.
        pulledHeight = Math.max(view.getBaseClipHeight(), Math.min(view.getMaxPullHeight(), height));
        int old = view.getClipHeight();
        int clip = (int) pulledHeight;
        view.setClipHeight(clip);
        // Only growth scrolls the content; shrinking leaves the content where it is.
        if (view == footerView && clip > old) {
            // 底部变高时内容向上让出，保持内容底端仍可见
            View content = getContentView();
            if (content instanceof AbsListView) {
                ((AbsListView) content).scrollListBy(clip - old);
            } else if (content != null) {
                content.scrollBy(0, clip - old);
            }
        }
        // Runs on every move, but setState reports only real changes.
        view.setState(clip >= view.getTriggerHeight() ? PullRefreshState.RELEASE_TO_REFRESH : PullRefreshState.PULL_TO_REFRESH);
    }

    @Override
    public void placeStickView(Rect outsetOffset, View showView) {
        // A different sticky view replaces the old one: it is detached from any parent and added
        // aligned to the content's top.
        if (stickView != showView) {
            removeStickView();
            if (showView.getParent() != null) {
                ((ViewGroup) showView.getParent()).removeView(showView);
            }
            stickView = showView;
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            View content = getContentView();
            if (content != null) {
                lp.addRule(ALIGN_TOP, content.getId());
            }
            addView(showView, lp);
        }
        LayoutParams lp = (LayoutParams) showView.getLayoutParams();
        // Margins are set only when they change, to avoid a layout pass on each call; the top
        // offset uses translation, which needs no layout pass.
        if (lp.leftMargin != outsetOffset.left || lp.rightMargin != outsetOffset.right) {
            lp.leftMargin = outsetOffset.left;
            lp.rightMargin = outsetOffset.right;
            showView.setLayoutParams(lp);
        }
        showView.setTranslationY(outsetOffset.top);
    }

    @Override
    public void removeStickView() {
        if (stickView != null) {
            removeView(stickView);
            stickView = null;
        }
    }

    /**
     * 打开底部时点击即加载
     */
    static class FooterClickListener implements OnClickListener {
        final RefreshViewLayout layout;

        FooterClickListener(RefreshViewLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View v) {
            BasePullRefreshView footer = layout.footerView;
            // Only from DONE or PULL_TO_REFRESH, so taps during a refresh or after NOMORE do
            // nothing.
            if (footer != null && (footer.state == PullRefreshState.DONE || footer.state == PullRefreshState.PULL_TO_REFRESH)) {
                layout.startRefresh(footer);
            }
        }
    }

    /**
     * 头部/底部视图：子类提供视图及其可见高度（clip height），容器按拖动和刷新状态改变该高度。
     */
    public static abstract class BasePullRefreshView {
        private final Context context;
        /**
         * Package-visible so the layout can read it directly; changes should go through setState
         * so that onStateChanged fires.
         */
        PullRefreshState state = PullRefreshState.DONE;
        /**
         * Set by replacePullView; null until the view is installed.
         */
        RefreshViewLayout layout;
        /**
         * The running height animation; it is cancelled before a new one starts or a drag begins.
         */
        private ValueAnimator animator;

        public BasePullRefreshView(Context context) {
            this.context = context;
        }

        public Context getActivity() {
            return context;
        }

        public PullRefreshState getCurrentPullState() {
            return state;
        }

        protected abstract View getPullRefreshView();

        protected abstract void setClipHeight(int height);

        protected abstract int getClipHeight();

        protected abstract void onStateChanged(PullRefreshState oldState, PullRefreshState newState);

        /**
         * 不拖动时的高度
         */
        protected int getBaseClipHeight() {
            return 0;
        }

        /**
         * 松手即刷新的高度，也是刷新中保持的高度
         */
        protected int getTriggerHeight() {
            // e.g. at density 3 with the default base of 0, the trigger height is 150 pixels.
            return getBaseClipHeight() + (int) (50 * context.getResources().getDisplayMetrics().density);
        }

        protected int getMaxPullHeight() {
            // Twice the trigger height, e.g. 300 pixels at density 3.
            return getTriggerHeight() * 2;
        }

        protected boolean isClickToTrigger() {
            return false;
        }

        /**
         * 为true时刷新完成先调用onSuffixTransition，由子类在结束后调用onSuffixTransitionAnimFinish再收起
         */
        protected boolean hasSuffixTransitionAnim() {
            return false;
        }

        protected void onSuffixTransition() {
        }

        public void onSuffixTransitionAnimFinish() {
            // Ignored unless the view is still REFRESHING, e.g. after a failure has already
            // settled it.
            if (layout != null && state == PullRefreshState.REFRESHING) {
                layout.settle(this, PullRefreshState.DONE);
            }
        }

        void setState(PullRefreshState newState) {
            // Equal states are not reported, so repeated dragTo calls do not repeat callbacks.
            if (newState != state) {
                PullRefreshState old = state;
                state = newState;
                onStateChanged(old, newState);
            }
        }

        void cancelAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        void animateClipTo(int height) {
            cancelAnimation();
            // A negative clip height starts the animation from 0.
            int from = Math.max(0, getClipHeight());
            // Already at the target, so the height is set directly without an animator.
            if (from == height) {
                setClipHeight(height);
                return;
            }
            animator = ValueAnimator.ofInt(from, height);
            animator.setDuration(250);
            animator.addUpdateListener(new ClipUpdateListener(this));
            animator.start();
        }
    }

    static class ClipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final BasePullRefreshView view;

        ClipUpdateListener(BasePullRefreshView view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // ofInt produces boxed Integer values.
            view.setClipHeight((Integer) animation.getAnimatedValue());
        }
    }
}
