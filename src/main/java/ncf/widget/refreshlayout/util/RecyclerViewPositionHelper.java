package ncf.widget.refreshlayout.util;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 辅助类，负责处理位置信息
 */
public class RecyclerViewPositionHelper {
    final RecyclerView.LayoutManager layoutManager;
    final RecyclerView recyclerView;
    private boolean ignoreInvisibleItem = false;

    RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView view) {
        if (view == null) {
            throw new NullPointerException("Recycler View is null");
        }
        return new RecyclerViewPositionHelper(view);
    }

    /**
     * 如果设置true，会自动忽略视图中高为0的item
     */
    public void setIsIgnoreInvisibleItem(boolean ignoreInvisibleItem) {
        this.ignoreInvisibleItem = ignoreInvisibleItem;
    }

    /**
     * Returns the item count reported by the LayoutManager, or 0 if there is no LayoutManager.
     */
    public int getItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }


    /**
     * Returns the adapter position of the first visible view, reduced by the number of
     * zero-size items skipped when invisible items are ignored.
     *
     * @return The adapter position of the first visible item or {@link RecyclerView#NO_POSITION} if
     * there aren't any visible items.
     * @see #findFirstCompletelyVisibleItemPosition()
     */
    public int findFirstVisibleItemPosition() {
        // Searches child indexes from 0 up to the child count, taking the first view that overlaps
        // the visible range.
        FindJobTask task = findOneVisibleChild(0, layoutManager.getChildCount(), false, true);
        return task.targetView == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(task.targetView) - task.shifting;
    }

    /**
     * Returns the adapter position of the first fully visible view. The bounds check is only
     * performed in the current orientation.
     *
     * @return The adapter position of the first fully visible item or
     * {@link RecyclerView#NO_POSITION} if there aren't any visible items.
     */
    public int findFirstCompletelyVisibleItemPosition() {
        FindJobTask task = findOneVisibleChild(0, layoutManager.getChildCount(), true, false);
        return task.targetView == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(task.targetView) - task.shifting;
    }

    /**
     * Returns the adapter position of the last visible view, reduced by the number of
     * zero-size items counted while searching from the end when invisible items are ignored.
     *
     * @return The adapter position of the last visible view or -1 if there aren't
     * any visible items.
     * @see #findLastCompletelyVisibleItemPosition()
     */
    public int findLastVisibleItemPosition() {
        // Searches from the last child down to index 0; shifting counts by -1 here, so subtracting
        // it raises the position.
        FindJobTask task = findOneVisibleChild(layoutManager.getChildCount() - 1, -1, false, true);
        return task.targetView == null ? -1 : recyclerView.getChildAdapterPosition(task.targetView) - task.shifting;
    }

    /**
     * Returns the adapter position of the last fully visible view. The bounds check is only
     * performed in the current orientation.
     *
     * @return The adapter position of the last fully visible view or -1 if there
     * aren't any visible items.
     */
    public int findLastCompletelyVisibleItemPosition() {
        FindJobTask task = findOneVisibleChild(layoutManager.getChildCount() - 1, -1, true, false);
        return task.targetView == null ? -1 : recyclerView.getChildAdapterPosition(task.targetView) - task.shifting;
    }

    /**
     * Walks children from fromIndex toward toIndex, excluded, in either direction. With
     * completelyVisible true it returns the first fully visible child, else falls back to the
     * first partially visible one if acceptPartiallyVisible. Without completelyVisible it returns
     * the first overlapping child. Zero-size children are counted in shifting only when
     * ignoreInvisibleItem is set.
     */
    FindJobTask findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                             boolean acceptPartiallyVisible) {
        final OrientationHelper orientationHelper;
        if (layoutManager.canScrollVertically()) {
            orientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        } else
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        final int start = orientationHelper.getStartAfterPadding();
        final int end = orientationHelper.getEndAfterPadding();
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        int shifting = 0;
        // An empty layout skips the loop and returns a null target with shifting 0.
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = orientationHelper.getDecoratedStart(child);
            final int childEnd = orientationHelper.getDecoratedEnd(child);
            if (childStart == childEnd && ignoreInvisibleItem) {
                // Counts every zero-size child passed so far, including the one returned. For
                // example, walking forward over two zero-height items before a visible one at
                // adapter position 5 gives shifting 2 and a result of 3.
                shifting += next;
            }

            // Strict comparisons mean a child only touching the edge of the visible range does not
            // count as visible.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return new FindJobTask(child, shifting);
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return new FindJobTask(child, shifting);
                }
            }
        }
        return new FindJobTask(partiallyVisible, shifting);
    }

    /**
     * Pairs the view found with the shift to subtract from its adapter position.
     */
    class FindJobTask {
        View targetView;
        int shifting;

        FindJobTask(View targetView, int shifting) {
            this.targetView = targetView;
            this.shifting = shifting;
        }
    }
}
