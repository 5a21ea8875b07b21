/*
 * Builds a one-month repayment calendar as a seven-column grid. setYearMonth turns a 1-based year
 * and month, plus the server's per-day entries, into a flat list of cells. The list starts with
 * blank padding so day 1 lands under its weekday in a Sunday-first week, then holds one cell per
 * day with status, amount, weekend and today flags. DayAdapter renders that list and colours cells
 * by repayment status, and tapping a day with a repayment status opens the detail screen for that
 * date. update swaps the data and redraws, and getView returns the inflated root.
 */
package com.galrono.firstp2p.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.RepayCalenderDetailActivity;
import com.galrono.firstp2p.vo.RepayCalenderVo;
import com.galrono.firstp2p.vo.RepayCalenderVo.DataEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepayCalendarView {

	BaseActivity activity;
	
	int year;
	int month;
	/**
	 * Must be non-null whenever update or setYearMonth runs; only its data list may be null or
	 * empty.
	 */
	RepayCalenderVo calendarVo;
	MyRecyclerView recyclerView;
	DayAdapter adapter;
	
	/**
	 * Cell list shared by setYearMonth, which rebuilds it, and DayAdapter, which reads it by
	 * position. getDays creates it on first use.
	 */
	List<DataEntity> days;
	
	public RepayCalendarView(BaseActivity activity, int year, int month, RepayCalenderVo data)
	{
		this.activity = activity;
		this.year = year;
		this.month = month;
		this.calendarVo = data;
		
		// init reads year, month and calendarVo, so those fields are assigned before it runs.
		init();
	}
	
	public void init()
	{
		View v = View.inflate(activity, R.layout.view_calender, null);
		rootView = v;
		
		recyclerView = (MyRecyclerView) v.findViewById(R.id.rv_calender);
		// Seven columns, so each grid row is one week from Sunday to Saturday.
		WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(activity, 7, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		
		adapter = new DayAdapter();
		recyclerView.setAdapter(adapter);
		
		update(year, month, calendarVo);
	}
	
	public void bindScrollView(TwoDirXScrollView scrollView)
	{
		recyclerView.setScrollView(scrollView);
	}
	
	View rootView;
	public View getView()
	{
		return rootView;
	}
	
	public List<DataEntity> getDays() {
		if (days == null) {
			days = new ArrayList<DataEntity>();
		}
		return days;
	}
	
	/**
	 * 更新日期显示
	 * @param year
	 * @param month
	 */
	public void update(int year, int month, RepayCalenderVo calendarVo)
	{
		this.calendarVo = calendarVo;
		setYearMonth(year, month);
		
		// The cell list is rebuilt in place, so a full data-set change is signalled rather than
		// per-item updates.
		adapter.notifyDataSetChanged();
	}
	
	public void setYearMonth(int year, int month)
	{
		this.year = year;
		this.month = month;
		
		// Clearing first makes repeated calls replace the month instead of appending to it.
		getDays().clear();
		
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time of day and other fields, so the calendar lands on the
		// start of the 1st of the requested month.
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		// The month argument is 1-based, such as 3 for March, while Calendar.MONTH is 0-based.
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, 1);
		//本月总天数
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives the number of blank
		// cells. A month starting on Wednesday (4) gets 3.
		int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		//填充此空格(按周日开始填充)
		for (int i = 0; i < firstDayOfWeek; i++) {
			DataEntity item = new DataEntity();
			item.setDateType(DataEntity.TYPE_NOT_CURRENTMONTHDAY);
			item.setStatus(DataEntity.STATUE_NONE);
			getDays().add(item);
		}
		
		//转换成map，方便日历填数
		Map<String, DataEntity> dayMap = new HashMap<String, DataEntity>(); 
		if(calendarVo.getData() != null && calendarVo.getData().size() > 0)
		{
			for(int i=0; i< calendarVo.getData().size(); i++)
			{
				DataEntity itemBean = calendarVo.getData().get(i);
				// Entries are keyed by their day string, and a later entry for the same day
				// replaces an earlier one. Only keys equal to the plain day number, such as "5",
				// match the cells built below.
				dayMap.put(itemBean.getDay(), itemBean);
			}
		}

		Calendar currentCalendar = Calendar.getInstance();
		int currentYear = currentCalendar.get(Calendar.YEAR);
		// This Calendar.MONTH is 0-based, which is why it is compared with month - 1 further down.
		int currentMonth = currentCalendar.get(Calendar.MONTH);
		int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
		
		//创建1-当月 所有天的对象
		for (int i = 0; i < dayCount; i++) {
			DataEntity item = new DataEntity();
			item.setDateType(DataEntity.TYPE_CURRENTMONTHDAY);
			String dayContinent = "" + (i + 1);
			item.setDay(dayContinent);
			item.setDateTitle(item.getDay());
			
			if(dayMap.containsKey(item.getDateTitle()))
			{
				DataEntity itemBean = dayMap.get(item.getDateTitle());
				item.setStatus(itemBean.getStatus());
				item.setMoney(itemBean.getMoney());
			}
			else
			{
				item.setStatus(DataEntity.STATUE_NONE);
			}

			calendar.set(Calendar.DATE, i+1);//注：set后再get，才能得到此天的DAY_OF_WEEK值（之前获取时不用set方法只set一次也可以）
			// 0 is Sunday and 6 is Saturday, so the sunday flag below is set for both weekend
			// days.
			int nextDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) -1;
			//是否周末周日
			item.setSunday(nextDayOfWeek == 0 || nextDayOfWeek == 6);
			//是否是今天
			if(currentYear == year && currentMonth == month -1 && currentDay == i + 1 )
			{
				item.setToday(true);
			}
			
			getDays().add(item);
		}
		

	}
	
	/**
	 * 设置日期背景效果
	 * 空白-透明色
	 * 已还-灰色
	 * 还款-红色
	 * 可还-透明色
	 * @param dateBean
	 * @return
	 */
	private int getItemBackground(DataEntity dateBean)
	{
		// Any status other than none, repaid or due falls through to this transparent default.
		int retRes = R.drawable.transparent;//默认透明色
		
		if(dateBean.getStatus() == DataEntity.STATUE_NONE)
		{
			return retRes;
		}
		
		if(dateBean.getStatus() == DataEntity.STATUE_REPAYED)
		{
			retRes = R.drawable.calenderitembg_gray;
		}
		else if(dateBean.getStatus() == DataEntity.STATUE_WELLREPAY)
		{
			retRes = R.drawable.calenderitembg_red;
		}
		return retRes;
	}
	
	
	/** 
	 * 判断此天数是否可被点击（有借款的天数）
	 * @param day
	 * @return
	 */
	public boolean isRepayable(DataEntity day)
	{
		// Blank padding cells are never repayable, whatever status they carry.
		boolean retBool = false;
		if(day.getDateType() == DataEntity.TYPE_CURRENTMONTHDAY)
		{
			if(day.getStatus() == DataEntity.STATUE_REPAYED || day.getStatus() == DataEntity.STATUE_WELLREPAY)
			{
				retBool = true;
			}
		}
		return retBool;
	}
	
	
	/**
	 * Item-日期视图ViewHolder
	 *	
	 */
	class DayViewHolder extends RecyclerView.ViewHolder
	{
		TextView dateText;
		ImageView todayIcon;
		
		public DayViewHolder(View view)
		{
			super(view);
			dateText = (TextView) view.findViewById(R.id.calenderitem_tv_date);
			todayIcon = (ImageView) view.findViewById(R.id.calenderitem_img_today);
		}
	}
	
	
	/**
	 * Item-日期视图Adapter
	 *	
	 */
	class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new DayViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_calender, null));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			DayViewHolder dayViewHolder = (DayViewHolder) holder;
			// Position indexes the same list that getItemCount sizes, so blanks come first,
			// followed by day 1 through the month's last day.
			final DataEntity dateBean = getDays().get(position);
			
			//日期类型控制 - 空白(不显示)、当前月日期显示
			if(dateBean.getDateType() == DataEntity.TYPE_NOT_CURRENTMONTHDAY)
			{
				dayViewHolder.dateText.setVisibility(View.INVISIBLE);
			}
			else if(dateBean.getDateType() == DataEntity.TYPE_CURRENTMONTHDAY)
			{
				dayViewHolder.dateText.setVisibility(View.VISIBLE);
				dayViewHolder.dateText.setBackgroundResource(getItemBackground(dateBean));//状态背景显示
				dayViewHolder.dateText.setText(dateBean.getDateTitle());
				
				// Due days get white text on the red background. Other days use grey text on
				// weekends and black on weekdays.
				if (dateBean.getStatus() == DataEntity.STATUE_WELLREPAY) {
					dayViewHolder.dateText.setTextColor(activity.getResColor(R.color.white));
				} else {
					//颜色控制
					if (dateBean.isSunday()) {
						dayViewHolder.dateText.setTextColor(activity.getResColor(R.color.ui_320_gray2));
					} else {
						dayViewHolder.dateText.setTextColor(activity.getResColor(R.color.black));
					}
				}
				
			}
			//今日图标控制
			dayViewHolder.todayIcon.setVisibility(dateBean.isToday()?View.VISIBLE : View.INVISIBLE);
			
			//点击效果（如果可还款，则跳转至日历详情）
			dayViewHolder.dateText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击小点，跳转至日历详情
					if(isRepayable(dateBean))
					{
						// Year and month are passed as decimal strings, with month still 1-based,
						// together with the cell's day string.
						activity.startActivity(RepayCalenderDetailActivity.newIntent(activity, year+"", month+"", dateBean.getDay()));
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return getDays().size();
		}
		
	}
}
