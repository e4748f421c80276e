/*
 * Builds a horizontal bar of guide tabs from three fixed titles and keeps their highlight in step
 * with clicks and calls. Construction inflates the container, hides its divider and fills it with
 * GuideTabItemView children, with the first one selected. A click, changeStyle or
 * changeStyleByIndex restyles every child, and the first two also report an id and position to the
 * registered listener. A flag that a Handler resets 200 ms later drops clicks that come too
 * quickly. The loops assume the container's children are exactly the items initTab added, in list
 * order.
 */
package com.lannetia.shengxinhui.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.model.SYDataModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class GuideTabView extends BaseTab implements View.OnClickListener {
	private LinearLayout layout;
	public static boolean isLocal = true;
	public List<SYDataModel.Cnxh> list;
	private TabOnClickListener lisetener;
	private Activity mContext;
	boolean isOnClock=false;
	public interface TabOnClickListener {
		public void onTabClickCallBack(int id,int position);
	}

	public GuideTabView(Context context) {
		super(context);
		initView(context);
	}

	public GuideTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.tab_view, this, true);
		layout = findViewById(R.id.layout);
		findViewById(R.id.line).setVisibility(GONE);
		initTab();
	}

	public void initTab() {
		list = initListData();
		for (int i = 0; i < list.size(); i++) {
			GuideTabItemView item = new GuideTabItemView(mContext);
			item.setData(list.get(i),i);
			item.setTag("" + i);
			// changeStyle(true) means unselected, so only index 0 starts highlighted.
			item.changeStyle(i != 0);
			item.setOnClickListener(this);
			LogUtil.d("item " + item);
			item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			layout.addView(item);
		}
	}

	public void setTabOnClickListener(TabOnClickListener lisetener) {
		this.lisetener = lisetener;
	}

	@Override
	public void onClick(View v) {
		GuideTabItemView itemView = (GuideTabItemView) v;
		// The check runs after the cast, so a click inside the 200 ms window is dropped before any
		// restyling or callback.
		if(!isSignleClick())
			return;
		for (int i = 0; i < list.size(); i++) {
			GuideTabItemView l = (GuideTabItemView) layout.getChildAt(i);
			LogUtil.d("normal =" + l.data.getUrl());
			l.changeStyle(l.position!=itemView.position);
		}
		if (lisetener != null) {
			// The id argument is always 0 here; only the position identifies the tab.
			lisetener.onTabClickCallBack(0,itemView.position);
		}
	}

	public void changeStyle(int id) {
		int position=0;
		for (int i = 0; i < list.size(); i++) {
			GuideTabItemView l = (GuideTabItemView) layout.getChildAt(i);
			// Each item's URL must parse as an int, or Integer.parseInt throws
			// NumberFormatException. For example, with URLs "3", "7", "9" and id 7, the second
			// item is selected, position becomes 1 and the listener gets (7, 1). With no match,
			// every tab is unselected and position stays 0.
			l.changeStyle(Integer.parseInt(l.data.getUrl())!=id);
			if(Integer.parseInt(l.data.getUrl())==id){
				position=i;
			}
		}
		lisetener.onTabClickCallBack(id,position);
	}
	public void changeStyleByIndex(int index){
		for (int i = 0; i < list.size(); i++) {
			GuideTabItemView l = (GuideTabItemView) layout.getChildAt(i);
			l.changeStyle(index!=l.position);
		}
	}

	public void onDestroy() {
		for (int i = 0; i < list.size(); i++) {
			GuideTabItemView l = (GuideTabItemView) layout.getChildAt(i);
			l.destroy();
		}
	}

	boolean isSignleClick = true;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isSignleClick = true;
		}
	};
	/**
	 * Returns true at most once per 200 ms. It clears the flag and queues the message whose
	 * handler sets the flag back.
	 */
	private boolean isSignleClick() {
		if (isSignleClick) {
			isSignleClick = !isSignleClick;
			handler.sendEmptyMessageDelayed(0, 200);
			return true;
		} else
			return false;
	}



	private List<SYDataModel.Cnxh> initListData(){
		List<SYDataModel.Cnxh> list =new ArrayList<>();
		SYDataModel model =new SYDataModel();
		SYDataModel.Cnxh newbieTab = model.new Cnxh();
		newbieTab.setTitle("新手课堂");
		new SYDataModel();
		SYDataModel.Cnxh myClassTab = model.new Cnxh();
		myClassTab.setTitle("我的学院");
		new SYDataModel();
		SYDataModel.Cnxh materialTab = model.new Cnxh();
		materialTab.setTitle("素材分享");
		list.add(newbieTab);
		list.add(myClassTab);
		list.add(materialTab);
		return list;
	}

}
