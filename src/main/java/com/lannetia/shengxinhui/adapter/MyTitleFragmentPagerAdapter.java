/*
 * Pages over ready-made fragments with one title each, and records which page the ViewPager
 * currently shows in curPos and curfragment so other code can reach the visible fragment.
 */
package com.lannetia.shengxinhui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixmelia.lib.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTitleFragmentPagerAdapter extends FragmentStatePagerAdapter {
    List<BaseFragment> _dataList=new ArrayList<>();
    String[] mTitles;
    public MyTitleFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList,String[] mTitles) {
        super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this._dataList=fragmentList;
        this.mTitles=mTitles;
    }
    public int curPos=0;
    public BaseFragment curfragment;


    @Override
    public BaseFragment getItem(int position) {
        return _dataList.get(position);
    }

    @Override
    public int getCount() {
        return _dataList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles must have at least getCount() entries, or this throws for the later pages.
        return mTitles[position];

    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        curPos=position;
        // The cast holds because getItem hands out BaseFragment instances; curfragment stays null
        // until the ViewPager first sets a primary item.
        curfragment= (BaseFragment) object;
    }

}
