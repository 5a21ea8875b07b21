/*
 * Flattens a set of sections into one list in which each section takes one section row followed by
 * its items. Subclasses supply the section count, the per-section item counts, the items and the
 * views. Every position lookup walks the sections from the first one, so each call costs time in
 * proportion to the number of sections. Item view types are shifted up by one, which leaves type 0
 * for section rows only.
 */
package ncf.widget.refreshlayout.adapter;

import android.app.Activity;
import android.view.View;

/**
 * 分组列表适配器：每组先是一行分组视图（section），后接该组的条目。
 * 列表位置按组展开，例如两组各3条时，位置0和4为分组行。
 */
public abstract class BaseSectionAdapter extends BaseListAdapter {

	/**
	 * 分组行的view type，条目的type从1开始
	 */
	private static final int SECTION_TYPE = 0;

	public BaseSectionAdapter(Activity activity) {
		super(activity);
	}

	public abstract int getSectionCount();

	/**
	 * 该组条目数，不含分组行
	 */
	public abstract int getCount(int section);

	protected abstract Object getItem(int section, int position);

	public abstract View getSectionView(View convertView, int section);

	protected abstract View getItemView(View convertView, int section, int position);

	/**
	 * 按view type创建条目，默认交给getItemView
	 */
	protected View getComposeItemView(View convertView, int section, int composeType, int position) {
		return getItemView(convertView, section, position);
	}

	public int getViewTypeCount(int section) {
		return 1;
	}

	public int getItemViewType(int section, int position) {
		return 0;
	}

	@Override
	public int getCount() {
		// Each section adds one row for itself plus its items, so a section with no items still
		// takes one row.
		int count = 0;
		int sections = getSectionCount();
		for (int i = 0; i < sections; i++) {
			count += 1 + getCount(i);
		}
		return count;
	}

	/**
	 * 位置所在的组
	 */
	public int getSectionId(int position) {
		int sections = getSectionCount();
		int start = 0;
		for (int i = 0; i < sections; i++) {
			start += 1 + getCount(i);
			if (position < start) {
				return i;
			}
		}
		// Positions past the last row belong to no section.
		return -1;
	}

	public boolean getPositionIsSection(int position) {
		return positionInSection(position) == -1;
	}

	/**
	 * 位置在组内的条目序号，分组行为-1
	 */
	private int positionInSection(int position) {
		// Ends with -1 both for a section row and for a position past the end. For example, with
		// counts 3 and 2, position 5 misses section 0 (end 4), then falls in section 1 (start 4,
		// end 7) and gives 5-4-1=0, the first item of section 1.
		int sections = getSectionCount();
		int start = 0;
		for (int i = 0; i < sections; i++) {
			int end = start + 1 + getCount(i);
			if (position < end) {
				return position - start - 1;
			}
			start = end;
		}
		return -1;
	}

	@Override
	public Object getItem(int position) {
		int inSection = positionInSection(position);
		return inSection == -1 ? null : getItem(getSectionId(position), inSection);
	}

	@Override
	public int getViewTypeCount() {
		int max = 1;
		// With no sections the loop still asks section 0 once, so an override must accept section
		// 0 even when the list is empty.
		int sections = Math.max(1, getSectionCount());
		for (int i = 0; i < sections; i++) {
			max = Math.max(max, getViewTypeCount(i));
		}
		// One extra type for section rows: if some section uses 2 item types, the result is 3 and
		// the types used are 0, 1 and 2.
		return max + 1;
	}

	@Override
	public int getItemViewType(int position) {
		int inSection = positionInSection(position);
		if (inSection == -1) {
			return SECTION_TYPE;
		}
		// Adds 1 to the subclass's per-section type so that it never collides with SECTION_TYPE.
		return 1 + getItemViewType(getSectionId(position), inSection);
	}

	@Override
	protected View getView(int position, View convertView) {
		int section = getSectionId(position);
		int inSection = positionInSection(position);
		if (inSection == -1) {
			return getSectionView(convertView, section);
		}
		// The subclass receives its own unshifted type as composeType, not the shifted type that
		// getItemViewType(int) reports.
		return getComposeItemView(convertView, section, getItemViewType(section, inSection), inSection);
	}

}
