/*
 * Pages over a list of ready-made fragments, which FragmentStatePagerAdapter may destroy off
 * screen and restore from saved state; only the current page reaches the resumed state.
 */
package com.lannetia.shengxinhui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixmelia.lib.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    List<BaseFragment> _dataList=new ArrayList<>();
    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Keeps the caller's list itself, so the caller must call notifyDataSetChanged after
        // changing it.
        this._dataList=fragmentList;
    }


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

        return super.getPageTitle(position);

    }

}
