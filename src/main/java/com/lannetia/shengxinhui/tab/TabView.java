/*
 * Builds the main icon tab bar. On construction it reads the tab_list raw resource, parses it with
 * Gson into a TabModel and adds one TabItemView per entry, with the first one selected. A click,
 * accepted at most once per 200 ms, restyles every child by comparing model ids and sends the
 * clicked id as a string to the listener. changeStyle(id) restyles the same way without notifying
 * the listener. Children are read back by index, so the container must hold exactly the items
 * initTab added.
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

import com.google.gson.Gson;
import com.u2351963737.vky.R;
import com.ixmelia.lib.util.TestUtil;
import com.lannetia.shengxinhui.model.TabItemModel;
import com.lannetia.shengxinhui.model.TabModel;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class TabView extends BaseTab implements View.OnClickListener {
	private LinearLayout layout;
	public static boolean isLocal = true;
	public List<TabItemModel> list;
	private TabOnClickListener lisetener;
	public interface TabOnClickListener {
		public void onTabClickCallBack(String id);
	}
	private Activity mContext;
    boolean isOnClock=false;
	public TabView(Context context) {
		super(context);
		initView(context);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.tab_view, this, true);
		layout = findViewById(R.id.layout);
		initTab();
	}

	public void initTab() {
		// The tab list comes only from the bundled JSON; nothing the caller passes in affects it.
		list = getList().getList();
		for (int i = 0; i < list.size(); i++) {
			TabItemView item = new TabItemView(mContext);
			item.setData(list.get(i));
			item.setTag("" + i);
			item.changeStyle(i != 0);
			item.setOnClickListener(this);
			LogUtil.d("item " + item);
			LogUtil.d("item data" + list.get(i).getText());
			item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			layout.addView(item);
		}
	}

	public void setTabOnClickListener(TabOnClickListener lisetener) {
		this.lisetener = lisetener;
	}

	@Override
	public void onClick(View v) {
		TabItemView item = (TabItemView) v;
		if(!isSignleClick())
			return;
		for (int i = 0; i < list.size(); i++) {
			TabItemView l = (TabItemView) layout.getChildAt(i);
			LogUtil.d("normal =" + l.data.getId());
			l.changeStyle(l.data.getId()!=item.data.getId());
		}

		// setTabOnClickListener must be called before the first click, since the listener is
		// invoked unconditionally.
		lisetener.onTabClickCallBack(item.data.getId()+"");
	}

	public TabModel getList() {
		String jsonString = TestUtil.readTextFileFromRawResourceId(mContext,R.raw.tab_list);
		Gson gson = new Gson();
		TabModel json = gson.fromJson(jsonString, TabModel.class);
		// Gson returns null for empty input, and the method then returns null too.
		if (json != null) {
			return json;
		}
		return null;
	}

	public void changeStyle(int id) {
		for (int i = 0; i < list.size(); i++) {
			TabItemView l = (TabItemView) layout.getChildAt(i);
			LogUtil.d("normal =" + l.data.getId());
			l.changeStyle(l.data.getId()!=id);
		}
	}

	public void onDestroy() {
		for (int i = 0; i < list.size(); i++) {
			TabItemView l = (TabItemView) layout.getChildAt(i);
			l.destroy();
		}
	}

	boolean isSignleClick = true;
	/**
	 * Created with the default constructor, this Handler posts to the looper of the thread that
	 * builds the view, and the 200 ms reset message is handled there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isSignleClick = true;
		}
	};
	private boolean isSignleClick() {
		if (isSignleClick) {
			isSignleClick = !isSignleClick;
			handler.sendEmptyMessageDelayed(0, 200);
			return true;
		} else
			return false;
	}
}
