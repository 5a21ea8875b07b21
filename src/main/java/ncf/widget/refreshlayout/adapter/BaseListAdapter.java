/*
 * Wraps each list row in a FrameLayout that stores its view type, section flags and whether its
 * content is lent out. The public getView reuses a recycled wrapper only when its stored type
 * matches the row's type. Otherwise it builds a new wrapper around the inner view made by the
 * subclass. Subclasses supply that content through the two-argument getView and may set its height
 * through getViewHeight. A wrapper can lend its inner view elsewhere with borrowInnerView, which
 * leaves an empty placeholder of the same measured size, and takes it back with returnInnerView.
 */
package ncf.widget.refreshlayout.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public abstract class BaseListAdapter extends BaseAdapter {

	public BaseListAdapter(Activity mActivity) {
		this.mActivity = mActivity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ListItemWrapperView reuseableWrapView = null;
		if (convertView != null) {
			if (convertView instanceof ListItemWrapperView) {
				reuseableWrapView = (ListItemWrapperView) convertView;
			}
		}

		// A type mismatch discards the recycled wrapper: a wrapper stored as type 1 offered for a
		// type-0 row forces a new one.
		if (reuseableWrapView != null && reuseableWrapView.mItemViewType != getItemViewType(position)) {
			reuseableWrapView = null;
		}

		if (reuseableWrapView == null) {
			// 如果没有可重用的view，则重新创建
			reuseableWrapView = new ListItemWrapperView(mActivity);
			View innerView = getView(position, null);
			reuseableWrapView.setBackgroundColor(Color.TRANSPARENT);
			reuseableWrapView.setInnerView(innerView);
			reuseableWrapView.mItemViewType = getItemViewType(position);
			// Width fills the wrapper and height is getViewHeight's value, which is WRAP_CONTENT
			// unless overridden.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getViewHeight(position));

			innerView.setLayoutParams(lp);

			// Section flags are set when the wrapper is created and again when it is reused for
			// another row.
			if (this instanceof BaseSectionAdapter) {
				BaseSectionAdapter sectionAdapter = (BaseSectionAdapter) this;
				if (sectionAdapter.getPositionIsSection(position)) {
					reuseableWrapView.mIsSectionView = true;
					reuseableWrapView.mSectionId = sectionAdapter.getSectionId(position);
				}
			}

		} else if (!reuseableWrapView.mIsBorrowed) {
			// This branch is skipped while the content is borrowed, so a borrowed wrapper is
			// returned without rebinding.
			View innerView = getView(position, reuseableWrapView.mInnerView);
			// The subclass may ignore the offered view and return a new one, which then replaces
			// the old content.
			if (innerView != reuseableWrapView.mInnerView) {
				// 有可能不是可重复的view，则重新添加上去
				reuseableWrapView.setInnerView(innerView);
			}
			if (this instanceof BaseSectionAdapter) {
				BaseSectionAdapter sectionAdapter = (BaseSectionAdapter) this;
				reuseableWrapView.mIsSectionView = sectionAdapter.getPositionIsSection(position);
				reuseableWrapView.mSectionId = reuseableWrapView.mIsSectionView ? sectionAdapter.getSectionId(position) : -1;
			}

		}

		return reuseableWrapView;
	}

	/**
	 * 绘制具体内容
	 */
	protected abstract View getView(int position, View convertView);

	/**
	 * item的高度
	 */
	protected int getViewHeight(int position) {
		return FrameLayout.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public final Activity getActivity() {
		return mActivity;
	}

	private Activity mActivity = null;

	public static class ListItemWrapperView extends FrameLayout {

		public ListItemWrapperView(Context context) {
			super(context);
		}

		void setInnerView(View innerView) {
			mInnerView = innerView;
			removeAllViews();
			addView(innerView);

		}

		public View mInnerView = null;
		public int mItemViewType;
		public boolean mIsSectionView = false;
		public int mSectionId = -1;
		public boolean mIsBorrowed = false;

		/**
		 * 借用mInnerView
		 */
		public View borrowInnerView() {
			if (!mIsBorrowed) {
				View searchView = new View(this.getContext());
				// The placeholder copies the inner view's last measured size, so the row keeps its
				// size while the content is away.
				LayoutParams lp = new LayoutParams(mInnerView.getMeasuredWidth(), mInnerView.getMeasuredHeight());
				removeAllViews();
				addView(searchView, lp);
				mIsBorrowed = true;
				return mInnerView;
			}
			return mInnerView;
		}

		/**
		 * 归还mInnerView
		 */
		public void returnInnerView() {
			mIsBorrowed = false;
			removeAllViews();
			// A view can have only one parent, so the inner view is detached from the borrower
			// before it is added back.
			if (mInnerView.getParent() != null) {
				((ViewGroup) mInnerView.getParent()).removeView(mInnerView);
			}
			addView(mInnerView);
		}

	}

}
