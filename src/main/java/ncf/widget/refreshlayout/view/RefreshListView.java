/*
 * Keeps the current section's row pinned at the top when the adapter, bare or wrapped with header
 * and footer views, is a BaseSectionAdapter. On each scroll, updateStickView finds the section of
 * the first visible row and gets its view through obtainStickView. It then passes that view and a
 * vertical offset to the bound IStickySupportDelegate, which adds or removes it. The pinned view
 * is either built by the adapter and cached per section, or, in special mode, borrowed from the
 * section row on screen and handed back in hideStickView.
 */
package ncf.widget.refreshlayout.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ncf.widget.refreshlayout.adapter.BaseListAdapter;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;
import ncf.widget.refreshlayout.feature.IStickyRequestDelegate;
import ncf.widget.refreshlayout.feature.IStickySupportDelegate;

/**
 * 刷新容器中的列表。适配器为BaseSectionAdapter时，当前组的分组行滚出顶部后固定显示在列表顶部，
 * 下一组的分组行到达时把它推上去。
 */
public class RefreshListView extends ListView implements IStickyRequestDelegate, AbsListView.OnScrollListener {

    /**
     * Without a holder bound, updateStickView only hides and nothing is pinned.
     */
    private IStickySupportDelegate stickHolder;
    private OnScrollListener scrollListener;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * 为true时直接借用列表中的分组行视图来固定显示，而不是由适配器另建一份
     */
    private boolean specialSectionMode;
    /**
     * Cached adapter-built view for stickSection; it is passed back as convertView when the
     * section changes, so the adapter can reuse it.
     */
    private View stickView;
    private int stickSection = -1;
    /**
     * Non-null only while a row's inner view is on loan; hideStickView must return it.
     */
    private BaseListAdapter.ListItemWrapperView borrowedWrapper;
    /**
     * Reused on every update, and only its top is set.
     */
    private final Rect stickOffset = new Rect();
    private final Runnable stickUpdater = new StickUpdater(this);
    private boolean layingOutChildren;

    public RefreshListView(Context context) {
        super(context);
        // Goes through super because setOnScrollListener is overridden to store only the caller's
        // listener; the list itself stays the real listener and forwards events.
        super.setOnScrollListener(this);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    protected void layoutChildren() {
        layingOutChildren = true;
        try {
            super.layoutChildren();
        } finally {
            layingOutChildren = false;
        }
    }

    public void addHeaderRefreshView(View view) {
        addHeaderView(view);
    }

    public void addFooterRefreshView(View view) {
        addFooterView(view);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void isSpecialSectionMode(boolean special) {
        specialSectionMode = special;
    }

    /**
     * 分组视图的内容变了：重新绑定固定显示的那一份
     */
    public void notifySectionViewChanged() {
        BaseSectionAdapter adapter = getSectionAdapter();
        // A borrowed view is left alone, and a section index no longer inside the adapter's range
        // is not rebound.
        if (adapter != null && stickView != null && borrowedWrapper == null && stickSection >= 0
                && stickSection < adapter.getSectionCount()) {
            stickView = adapter.getSectionView(stickView, stickSection);
        }
        updateStickView();
    }

    @Override
    public void initStickView() {
        // Clearing the cache makes the next update ask the adapter for a fresh view.
        hideStickView();
        stickView = null;
        stickSection = -1;
    }

    @Override
    public void bindHolder(IStickySupportDelegate holder) {
        stickHolder = holder;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 布局过程中不能增删容器的子视图，推迟到布局之后
        if (layingOutChildren) {
            // Removing first keeps at most one deferred update queued.
            removeCallbacks(stickUpdater);
            post(stickUpdater);
        } else {
            updateStickView();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        for (OnScrollListener listener : scrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private BaseSectionAdapter getSectionAdapter() {
        ListAdapter adapter = getAdapter();
        // After addHeaderView or addFooterView, getAdapter returns the wrapper, so the section
        // adapter has to be unwrapped.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof BaseSectionAdapter ? (BaseSectionAdapter) adapter : null;
    }

    void updateStickView() {
        BaseSectionAdapter adapter = getSectionAdapter();
        if (stickHolder == null || adapter == null || getChildCount() == 0) {
            hideStickView();
            return;
        }
        // Adapter position of the top child. It is negative while a header view is still the first
        // visible row.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        // 列表头部还在顶部，或分组行完整显示在顶部时，不需要固定显示
        if (first < 0 || first >= adapter.getCount()
                || (adapter.getPositionIsSection(first) && getChildAt(0).getTop() >= 0)) {
            hideStickView();
            return;
        }
        int section = adapter.getSectionId(first);
        View view = obtainStickView(adapter, section);
        if (view == null) {
            hideStickView();
            return;
        }
        int offset = 0;
        // A view that has not been laid out yet reports 0 here, so it is not pushed up.
        int height = view.getHeight();
        // Scans the visible rows below the top one for the next section row; only the first one
        // found matters.
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position >= adapter.getCount()) {
                break;
            }
            if (adapter.getPositionIsSection(position)) {
                // Example: a pinned height of 40 with the next section row at top 25 gives an
                // offset of -15, which slides the pinned view up by 15; at top 60 the offset stays
                // 0.
                offset = Math.min(0, getChildAt(i).getTop() - height);
                break;
            }
        }
        stickOffset.set(0, offset, 0, 0);
        stickHolder.placeStickView(stickOffset, view);
    }

    private View obtainStickView(BaseSectionAdapter adapter, int section) {
        if (specialSectionMode) {
            // The same section is still on loan, so it is kept and not borrowed again.
            if (borrowedWrapper != null && borrowedWrapper.mSectionId == section) {
                return borrowedWrapper.mInnerView;
            }
            // The previous loan is returned before another row is searched for.
            hideStickView();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof BaseListAdapter.ListItemWrapperView) {
                    BaseListAdapter.ListItemWrapperView wrapper = (BaseListAdapter.ListItemWrapperView) child;
                    if (wrapper.mIsSectionView && wrapper.mSectionId == section) {
                        borrowedWrapper = wrapper;
                        return wrapper.borrowInnerView();
                    }
                }
            }
            // The section's row is not among the current children, so nothing is pinned.
            return null;
        }
        if (stickView == null || stickSection != section) {
            stickView = adapter.getSectionView(stickView, section);
            stickSection = section;
        }
        return stickView;
    }

    private void hideStickView() {
        if (stickHolder != null) {
            stickHolder.removeStickView();
        }
        if (borrowedWrapper != null) {
            // The loan ends when the view is hidden, so its row can show the view again.
            borrowedWrapper.returnInnerView();
            borrowedWrapper = null;
        }
    }

    /**
     * Deferred entry point used when onScroll arrives during layoutChildren.
     */
    static class StickUpdater implements Runnable {
        final RefreshListView listView;

        StickUpdater(RefreshListView listView) {
            this.listView = listView;
        }

        @Override
        public void run() {
            listView.updateStickView();
        }
    }
}
