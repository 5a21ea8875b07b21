/*
 * Lets the user reorder the saved self-selected stock list by dragging. initViews loads the list
 * from SelfChoiceDao into a StockDragAdapter on a DragSortListView, taken from a
 * RefreshViewLayout, with a header row on top. Drags start from the drag_handle view and drops go
 * to SelfSelectDropListener. The dirty flag decides whether saveAndFinish writes choiceList back
 * with replaceAll before closing, and both the finish button and the back key call it.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.StockDragAdapter;
import com.galrono.firstp2p.stock.bean.StockSelfChoiceVo;
import com.galrono.firstp2p.stock.util.DragFloatViewManager;
import com.galrono.firstp2p.stock.util.DragSortListView;
import com.galrono.firstp2p.stock.util.SelfChoiceDao;

import java.util.Vector;

import ncf.widget.refreshlayout.RefreshViewLayout;

public class StockSelfSelectDragActivity extends BaseActivity {
	RelativeLayout finishLayout;
	DragSortListView dragListView;
	SelfChoiceDao selfSelectManager;
	Vector<StockSelfChoiceVo> selfChoiceList;	
	boolean dirty=false;//是否已改动
	StockDragAdapter adapter;	
	Vector<StockSelfChoiceVo> choiceList;	
	/**
	 * Created at field initialization with this activity. It is attached to the list in initViews.
	 */
	private DragSortListView.DropListener dropListener = new SelfSelectDropListener(this);
	
	View headerView;	
	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_stock_self_select_drag);
	}

	@Override
	protected void initViews() {
		RefreshViewLayout layout = (RefreshViewLayout)findViewById(R.id.refresh_layout);					
		// The DAO is built on the application object rather than this activity.
		selfSelectManager = new SelfChoiceDao(MobileApplication.myApplication);  
		finishLayout = (RelativeLayout) findViewById(R.id.rel_finish);
		headerView=getLayoutInflater().inflate( R.layout.activity_sefldrayheader, null);	
		
		dragListView = (DragSortListView) layout.getContentView();
		// The header is added before setAdapter, the order ListView requires on older Android
		// releases.
		dragListView.addHeaderView(headerView);
		
		DragFloatViewManager floatViewManager = new DragFloatViewManager(dragListView);
		floatViewManager.setDragHandleId(R.id.drag_handle);
		dragListView.setDragEnabled(true);
		dragListView.setDropListener(dropListener);
		dragListView.setFloatViewManager(floatViewManager);
		// The same Vector is given to the adapter and later to replaceAll, so the saved order is
		// whatever this list holds at finish time.
		choiceList = selfSelectManager.loadSelfChoices();	
		adapter = new StockDragAdapter(choiceList, getActivity());
		dragListView.setAdapter(adapter);								
	}                                                                      
	

	@Override
	protected void initListeners() {		
		finishLayout.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rel_finish:
			saveAndFinish();
			break;
		}
	}
	
	private void saveAndFinish(){
		if(dirty){
			// Clearing the flag before writing keeps a second call, such as the finish button
			// followed by the back key, from writing again.
			dirty=false;
			selfSelectManager.replaceAll(choiceList);
		}
		// The activity closes whether or not anything was saved.
		finish();
	}

	@Override
	protected void initData() {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key saves and finishes the activity before normal handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			saveAndFinish();
		}
		return super.onKeyDown(keyCode, event);
	}


}
