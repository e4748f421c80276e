/*
 * Hosts four guide sub-pages in a ViewPager linked to the custom TabLayout, with titles from the
 * tabs array in the same order as the fragment list. initView builds everything in one pass. The
 * tab listener turns the selected tab's text bold and coloured and sets the other tabs back to
 * normal weight. The adapter sits in a static field, so the most recently built instance is
 * reachable from outside the class.
 */
package com.lannetia.shengxinhui.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.fragment.BaseFragment;
import com.lannetia.shengxinhui.adapter.MyTitleFragmentPagerAdapter;
import com.lannetia.shengxinhui.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_guide)
public class GuideFragment extends BaseFragment {

	@Override
	protected void initData() {

	}

	/**
	 * Static, so each new GuideFragment replaces the adapter that every other user of this field
	 * sees.
	 */
	static public MyTitleFragmentPagerAdapter adapter;

	@Override
	protected void initView(View view) {
		initViewPager();
	}

	@ViewInject(R.id.tl_child_tab)
	TabLayout tl_child_tab;
	@ViewInject(R.id.viewpager1)
	ViewPager viewpager;

	/**
	 * Titles are paired by position with the pages added in initViewPager, so both must keep the
	 * same length and order.
	 */
	String[] tabs = { "新手课堂", "我的学院", "育儿专区", "素材分享" };

	private void initViewPager() {
		tl_child_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Tabs get the custom text layout on first use, and the lookup below assumes that
				// layout holds a TextView with id android.R.id.text1.
				if (tab.getCustomView() == null) {
					tab.setCustomView(R.layout.custom_tab_layout_text);
				}
				TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
				textView.setTextColor(tl_child_tab.getTabTextColors()); // 设置tab选中的文字颜色
				textView.setTextSize(14);
				textView.setTypeface(Typeface.DEFAULT_BOLD);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				if (tab.getCustomView() == null) {
					tab.setCustomView(R.layout.custom_tab_layout_text);
				}
				TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
				// The size matches the selected state, so unselecting changes only the weight
				// here.
				textView.setTextSize(14);
				textView.setTypeface(Typeface.DEFAULT);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		for (int i = 0; i < tabs.length; i++) {
			tl_child_tab.newTab().setText(tabs[i]);
		}


		LogUtil.logError( "================================");
		List<BaseFragment> pagers = new ArrayList<BaseFragment>();
		pagers.add(new GuideNewbieFragment()); //新手课堂
		pagers.add(new GuideMyClassFragment());  //我的学院
		pagers.add(new GuideParentingFragment()); //育儿专区
		pagers.add(new GuideMaterialFragment()); //素材
		// mContext must be a FragmentActivity, or this cast throws ClassCastException.
		adapter = new MyTitleFragmentPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), pagers,
				tabs);
		// A limit of 3 keeps all four pages alive, since any page is at most three positions from
		// the current one.
		viewpager.setOffscreenPageLimit(3);
		viewpager.setAdapter(adapter);
		// Called after setAdapter, so the pager already has its pages when the tabs are linked.
		tl_child_tab.setupWithViewPager(viewpager);
		viewpager.setCurrentItem(0);
	}

	@Override
	protected void initWidgetActions() {

	}

	@Override
	public void refreshData() {

	}
}
