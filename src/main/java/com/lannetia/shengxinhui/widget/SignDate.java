/*
 * Builds a seven-cell weekday header over a seven-column InnerGridView, which a fresh AdapterDate
 * fills from each SignModel. The view is its own NetWorkCallBack. sign() shows loading and calls
 * NetWorkRoute.sign, and a success that is not a SignModel then requests getSignList. The
 * SignModel that arrives hides loading and rebuilds the grid, while any failure hides loading and
 * shows the error message as a toast.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.adapter.AdapterDate;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.model.SignModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import de.greenrobot.event.EventBus;

/**
 * Month calendar of sign-ins: a week-day header over a 7-column grid of AdapterDate cells.
 * sign() signs today in, then reloads the month, whose today cell posts the SignEvent.
 */
public class SignDate extends LinearLayout implements NetWorkCallBack {

    private InnerGridView gridView;

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        // The header starts on Sunday, matching Calendar.DAY_OF_WEEK, where Sunday is 1 as
        // returned by DateUtil.getFirstDayOfMonth.
        for (String day : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setText(day);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        gridView = new InnerGridView(context);
        // Seven columns line up under the seven header cells.
        gridView.setNumColumns(7);
        addView(gridView);
    }

    public void updateUI(SignModel model) {
        // A new adapter for each update, so nothing carries over from the previous data.
        AdapterDate adapter = new AdapterDate(getContext());
        adapter.updateUi(model);
        gridView.setAdapter(adapter);
    }

    public void sign() {
        EventBus.getDefault().post(new ShowLoadingEvent(true));
        NetWorkRoute.sign(getContext(), this);
    }

    @Override
    public void onSuccess(Object object) {
        // One callback serves both requests and tells them apart by result type: a SignModel is
        // the month list, and anything else is the sign result.
        if (object instanceof SignModel) {
            // Loading stays on through the follow-up list request and is turned off only here or
            // in onFail.
            EventBus.getDefault().post(new ShowLoadingEvent(false));
            updateUI((SignModel) object);
        } else {
            NetWorkRoute.getSignList(getContext(), this);
        }
    }

    @Override
    public void onFail(String apiName, ErrorConnectModel error) {
        // A failure in either request ends the sequence, and the grid keeps its previous data.
        EventBus.getDefault().post(new ShowLoadingEvent(false));
        AlertUtil.showToast(getContext(), error.getMsg());
    }
}
