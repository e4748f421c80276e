/*
 * Builds its two rows of tappable TextViews in code and keeps the chosen sort and filters in
 * fields. Each tap updates those fields and redraws every label through updateUi. changed then
 * sends the listener a three-item list: sort column index, owner flag and coupon flag. getSort,
 * getSearchSortName and getSearchSort give the API forms of the same fields.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmelia.lib.util.PhoneUtil;

import java.util.ArrayList;

/**
 * Goods sort bar. Top row: 综合, 券额, 佣金 (券额/佣金 toggle high-to-low and low-to-high on each tap);
 * bottom row: the 京东自营 (owner) and 只看有券 (coupon) filters.
 * getSort: 0 综合, 1/2 券额 desc/asc, 3/4 佣金 desc/asc. getSearchSortName names the same order for sy/spss.
 */
public class GoodsListSortView extends LinearLayout {

    private static final String[] SORTS = {"综合", "券额", "佣金"};
    private static final String[] SORT_NAMES = {"inOrderCount30Days", "discount", "commission"};
    private TextView[] mSortViews = new TextView[SORTS.length];
    private TextView mOwnerView, mCouponView;
    private LinearLayout mBottom;
    /**
     * mSortIndex indexes both SORTS and SORT_NAMES, from 0 to 2; mOwner and mCoupon are 0/1 flags.
     * All three start at 0.
     */
    private int mSortIndex, mOwner, mCoupon;
    /**
     * mAsc is true only while column 1 or 2 is selected; column 0 has no direction.
     */
    private boolean mAsc;
    private SortItemOnClickListener mListener;

    public GoodsListSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        addView(top);
        for (int i = 0; i < SORTS.length; i++) {
            final int index = i;
            mSortViews[i] = addItem(top, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the already selected 券额 or 佣金 flips the direction, while switching
                    // column or tapping 综合 resets to descending. Example: from 综合, tapping 券额
                    // gives desc, tapping it again gives asc, and a third tap gives desc.
                    mAsc = mSortIndex == index && index > 0 && !mAsc;
                    mSortIndex = index;
                    changed();
                }
            });
        }
        mBottom = new LinearLayout(context);
        addView(mBottom);
        mOwnerView = addItem(mBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 - x toggles between 0 and 1.
                mOwner = 1 - mOwner;
                changed();
            }
        });
        mCouponView = addItem(mBottom, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCoupon = 1 - mCoupon;
                changed();
            }
        });
        // Draws the initial labels, so 综合 shows as selected before any tap.
        updateUi();
    }

    private TextView addItem(LinearLayout row, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setPadding(0, PhoneUtil.dip2px(getContext(), 10), 0, PhoneUtil.dip2px(getContext(), 10));
        tv.setOnClickListener(listener);
        // Zero width with weight 1 shares the row's width equally among its items.
        row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void updateUi() {
        for (int i = 0; i < SORTS.length; i++) {
            // Only the selected column after 综合 gets an arrow: ↓ for descending, ↑ for ascending.
            mSortViews[i].setText(i > 0 && i == mSortIndex ? SORTS[i] + (mAsc ? "↑" : "↓") : SORTS[i]);
            mSortViews[i].setTextColor(i == mSortIndex ? 0xFFFF3030 : 0xFF333333);
        }
        mOwnerView.setText(mOwner == 1 ? "☑ 京东自营" : "☐ 京东自营");
        mOwnerView.setTextColor(mOwner == 1 ? 0xFFFF3030 : 0xFF333333);
        mCouponView.setText(mCoupon == 1 ? "☑ 只看有券" : "☐ 只看有券");
        mCouponView.setTextColor(mCoupon == 1 ? 0xFFFF3030 : 0xFF333333);
    }

    private void changed() {
        updateUi();
        if (mListener != null) {
            // The list carries the column index, not the getSort code, so 券额 reports 1 in both
            // directions; getSort or getSearchSort give the direction.
            ArrayList<Integer> selected = new ArrayList<>();
            selected.add(mSortIndex);
            selected.add(mOwner);
            selected.add(mCoupon);
            mListener.onSortClickCallBack(selected);
        }
    }

    public int getOwner() {
        return mOwner;
    }

    public int getCoupon() {
        return mCoupon;
    }

    public int getSort() {
        // Column i gives 2i−1 when descending and 2i when ascending; e.g. 佣金 (i = 2) ascending
        // gives 2*2−1+1 = 4.
        return mSortIndex == 0 ? 0 : mSortIndex * 2 - 1 + (mAsc ? 1 : 0);
    }

    public String getSearchSort() {
        // With 综合 selected mAsc is false, so this returns desc.
        return mAsc ? "asc" : "desc";
    }

    public String getSearchSortName() {
        return SORT_NAMES[mSortIndex];
    }

    public void hideBottom() {
        // Only hides the filter row; mOwner and mCoupon keep their values and the getters still
        // return them.
        mBottom.setVisibility(GONE);
    }

    public void setSortItemOnClickListener(SortItemOnClickListener listener) {
        mListener = listener;
    }

    public interface SortItemOnClickListener {
        void onSortClickCallBack(ArrayList<Integer> selectedPos);
    }
}
