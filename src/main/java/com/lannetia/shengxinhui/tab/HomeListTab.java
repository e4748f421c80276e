/*
 * Works like the guide bar, but the tabs come from a list the caller supplies. initTab must be
 * called after construction to create one HomeListTabItemView per entry, with the first one
 * selected. Clicks are debounced for 200 ms. Each click restyles every child against the clicked
 * entry's URL and passes that URL, parsed as an int, to the listener along with the position.
 * changeStyle(id) selects by numeric URL and changeStyleByIndex selects by position.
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

import java.util.List;

import org.xutils.common.util.LogUtil;

public class HomeListTab extends BaseTab implements View.OnClickListener {
	private LinearLayout layout;
	public static boolean isLocal = true;
	public List<SYDataModel.Cnxh> list;
	private TabOnClickListener lisetener;
	public interface TabOnClickListener {
		public void onTabClickCallBack(int id,int position);
	}
	private Activity mContext;
    boolean isOnClock=false;

	public HomeListTab(Context context) {
		super(context);
		initView(context);
	}

	public HomeListTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.tab_view, this, true);
		layout = findViewById(R.id.layout);
		findViewById(R.id.line).setVisibility(GONE);
	}

	public void initTab(List<SYDataModel.Cnxh> list) {
		// Only the reference is stored, and later loops use its size as the child count, so it
		// should match the views added here.
		this.list =list;
		for (int i = 0; i < list.size(); i++) {
			HomeListTabItemView item = new HomeListTabItemView(mContext);
			item.setData(list.get(i),i);
			item.setTag("" + i);
			item.changeStyle(i != 0);
			item.setOnClickListener(this);
			LogUtil.d("item " + item);
			item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			layout.addView(item);
		}
	}

	public void setTabOnClickListener(TabOnClickListener lisetener) {
		this.lisetener = lisetener;
	}

	@Override
	public void onClick(View v) {
		HomeListTabItemView itemView = (HomeListTabItemView) v;
		if(!isSignleClick())
			return;
		for (int i = 0; i < list.size(); i++) {
			HomeListTabItemView l = (HomeListTabItemView) layout.getChildAt(i);
			LogUtil.d("normal =" + l.data.getUrl());
			l.changeStyle(l.data.getUrl()!=itemView.data.getUrl());
		}
		if (lisetener != null) {
			// Integer.parseInt throws NumberFormatException if the clicked entry's URL is not an
			// integer string.
			lisetener.onTabClickCallBack(Integer.parseInt(itemView.data.getUrl()),itemView.position);
		}
	}

	public void changeStyle(int id) {
		int position=0;
		for (int i = 0; i < list.size(); i++) {
			HomeListTabItemView l = (HomeListTabItemView) layout.getChildAt(i);
			l.changeStyle(Integer.parseInt(l.data.getUrl())!=id);
			// position ends as the index of the last matching entry, or 0 when none matches.
			if(Integer.parseInt(l.data.getUrl())==id){
				position=i;
			}
		}
		lisetener.onTabClickCallBack(id,position);
	}
	public void changeStyleByIndex(int index){
		for (int i = 0; i < list.size(); i++) {
			HomeListTabItemView l = (HomeListTabItemView) layout.getChildAt(i);
			l.changeStyle(index!=l.position);
		}
	}

	public void onDestroy() {
		// list is only set by initTab, so this guard lets onDestroy run on a bar that never
		// received data.
		if (list == null) return;
		for (int i = 0; i < list.size(); i++) {
			HomeListTabItemView l = (HomeListTabItemView) layout.getChildAt(i);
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
	 * Returns true at most once per 200 ms window; the Handler message restores the flag.
	 */
	private boolean isSignleClick() {
		if (isSignleClick) {
			isSignleClick = !isSignleClick;
			handler.sendEmptyMessageDelayed(0, 200);
			return true;
		} else
			return false;
	}
}
