/*
 * Builds one HomeViewPagerFragment page per label entry, handing each entry to its page as the
 * serialized "data" argument. notifData swaps in a new list, and because getItemPosition answers
 * POSITION_NONE, the ViewPager then drops every current page and asks for them again, with
 * getItemId deciding which fragments can be reused.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lannetia.shengxinhui.fragment.HomeViewPagerFragment;
import com.lannetia.shengxinhui.model.SYDataModel;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

  private Context mContext;

  private List<SYDataModel.Cnxh> mLabelsListBeanList;

  public List<HomeViewPagerFragment> mViewPagerFragments;

  FragmentManager fragmentManager;

  public HomeViewPagerAdapter(
      Context context,
      FragmentManager fm,
      List<SYDataModel.Cnxh> labelsList) {
    super(fm);
    fragmentManager=fm;
    mContext = context;
    mLabelsListBeanList = labelsList;
    mViewPagerFragments = new ArrayList<>();
  }

  @Override
  public Fragment getItem(int position) {
    HomeViewPagerFragment fragment = new HomeViewPagerFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", mLabelsListBeanList.get(position));
    fragment.setArguments(bundle);
    // Each call appends, so this list holds every fragment created so far in creation order, not
    // one per position.
    mViewPagerFragments.add(fragment);
    return fragment;
  }

  public void notifData(List<SYDataModel.Cnxh> labelsList) {
    mLabelsListBeanList = labelsList;
    this.notifyDataSetChanged();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    HomeViewPagerFragment fragment = (HomeViewPagerFragment) super.instantiateItem(container, position);
    FragmentTransaction trans = fragmentManager.beginTransaction();
    fragment.getTag();
    trans.remove(fragment);
    return fragment;
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages.
    return mLabelsListBeanList == null ? 0 : mLabelsListBeanList.size();
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // Treats every page as changed on each notifyDataSetChanged, which is what makes notifData
    // rebuild all pages.
    return POSITION_NONE;
  }

  @Override
  public long getItemId(int position) {
    // Keyed by the entry, so an entry of a new list gets a new page, not one kept under its position.
    return System.identityHashCode(mLabelsListBeanList.get(position));
  }

}
