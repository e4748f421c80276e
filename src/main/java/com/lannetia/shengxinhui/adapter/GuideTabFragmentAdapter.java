/*
 * Supplies a FragmentPagerAdapter with three guide pages. They are created eagerly in the
 * constructor in a fixed order: newbie, my class, material, and getItem returns them by that
 * index. getItemPosition reports every page as changed. instantiateItem hands back the fragment
 * the superclass attached, cast to BaseFragment.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.fragment.BaseFragment;
import com.ixmelia.lib.fragment.BaseListFragment;
import com.lannetia.shengxinhui.fragment.GuideMaterialFragment;
import com.lannetia.shengxinhui.fragment.GuideMyClassFragment;
import com.lannetia.shengxinhui.fragment.GuideNewbieFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideTabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Public and mutable, so outside code can change the page list; getCount follows its size and
     * gives 0 when it is null.
     */
    public List<BaseFragment> mViewPagerFragments;
    FragmentManager fragmentManager;
    private Context mContext;

    public GuideTabFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        mContext = context;
        LogUtil.logError("GuideTabFragmentAdapter");
        mViewPagerFragments = new ArrayList<>();

        mViewPagerFragments.add(new GuideNewbieFragment());
        mViewPagerFragments.add(new GuideMyClassFragment());
        mViewPagerFragments.add(new GuideMaterialFragment());

    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time; FragmentPagerAdapter calls this only when no
        // fragment with this position's tag already exists in the manager.
        return mViewPagerFragments.get(position);
    }

    @Override
    public int getCount() {
        if (mViewPagerFragments == null) {
            return 0;
        } else {
            return mViewPagerFragments.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so it
        // destroys and re-instantiates each page instead of keeping it.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every fragment the pager hands back to be a BaseFragment,
        // otherwise it throws ClassCastException.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        FragmentTransaction trans = fragmentManager.beginTransaction();
        fragment.getTag();
        trans.remove(fragment);
        // Returns the instance the superclass produced, the one the pager attached.
        return fragment;
    }


}
