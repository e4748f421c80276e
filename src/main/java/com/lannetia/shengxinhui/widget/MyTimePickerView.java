/*
 * Shows a start-date and an end-date label that each open a date picker, plus a search button that
 * hands both chosen dates to a listener. Each instance builds its picker through the static
 * initTimeView, whose listener writes the formatted date into the label chosen by nTab, and keeps
 * that picker in picker. The finish and cancel buttons act on the static pvCustomTime, so onClick
 * makes this view's picker the static one before showing it. Search needs both labels to differ
 * from their placeholder texts.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.util.AlertUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyTimePickerView extends RelativeLayout implements View.OnClickListener {

    Context mContext;
    TextView tvStarTime;
    TextView tvEndTime;
    TextView tvSearch;
    /**
     * Static and shared: every initTimeView call replaces it, so show() opens the picker built
     * last, which delivers to that builder's listener. Each view keeps the one it built in picker
     * and makes it the current one before showing it.
     */
    private static TimePickerView pvCustomTime;
    private TimePickerView picker;

    public MyTimePickerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MyTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public MyTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public MyTimePickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_my_time_picker, this, true);

        tvStarTime = findViewById(R.id.tv_picker_star_time);
        tvEndTime = findViewById(R.id.tv_picker_end_time);
        tvSearch = findViewById(R.id.tv_piker_search);
        tvStarTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        // These placeholder texts also mark "not chosen yet" for the search button, so they must
        // match the strings compared in onClick.
        tvStarTime.setText("开始时间");
        tvEndTime.setText("结束时间");
        initTimeView(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // nTab, set by the label tapped last, picks which label receives the date.
                if (nTab == 0) {
                    tvStarTime.setText(getTime(date));
                }
                if (nTab == 1) {
                    tvEndTime.setText(getTime(date));
                }
            }
        }, null);
        // Must be taken right after initTimeView, before any other instance builds a picker and
        // replaces the static field.
        picker = pvCustomTime;
    }

    /**
     * 0 while the start label is being picked, 1 for the end label.
     */
    int nTab = 0;

    @Override
    public void onClick(View v) {
        if (v.getId() == tvStarTime.getId()) {
            nTab = 0;
            // Restores this view's picker into the static field because the finish and cancel
            // handlers call returnData and dismiss on that field at tap time.
            pvCustomTime = picker;
            pvCustomTime.show();
        } else if (v.getId() == tvEndTime.getId()) {
            nTab = 1;
            pvCustomTime = picker;
            pvCustomTime.show();
        } else if (v.getId() == tvSearch.getId()) {
            // With no listener set, a search tap does nothing, not even the toast.
            if (lisetener != null) {
                if (!TextUtils.equals(tvStarTime.getText(), "开始时间") &&
                        !TextUtils.equals(tvEndTime.getText(), "结束时间")) {
                    lisetener.onPickedTimeSearchCallBack(tvStarTime.getText().toString(), tvEndTime.getText().toString());
                } else {
                    AlertUtil.showToast(mContext, "请选择时间！");
                }
            }
        }
    }

    private PickedTimeSearchListener lisetener;

    public interface PickedTimeSearchListener {
        void onPickedTimeSearchCallBack(String startTime, String endTime);
    }

    public void setTimePickerSearchListener(PickedTimeSearchListener l) {
        this.lisetener = l;
    }

    /**
     * Builds a picker into the static field. mtype chooses which of the year, month, day, hour,
     * minute and second columns show, and null means only the first three.
     */
    public static void initTimeView(Context mContext, OnTimeSelectListener timeListener, boolean[] mtype) {
        if (mtype == null) mtype = new boolean[]{true, true, true, false, false, false};
        /**
         * 注意事项：
         * 自定义布局中，id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one less than the calendar
        // month; the time of day is kept from getInstance.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        pvCustomTime = new TimePickerBuilder(mContext, timeListener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Finish calls returnData, which passes the selected date to the builder's
                        // OnTimeSelectListener, and then dismisses; cancel only dismisses.
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setItemVisibleCount(5)//若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setContentTextSize(18)
                .setType(mtype)
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#F2F2F2FF"))
                .build();
    }

    /**
     * Formats as a four-digit year, month and day joined by hyphens, with a new SimpleDateFormat
     * per call; the search callback receives these strings.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Today's date in the same format the labels use.
     */
    public String getCurTimeYMD() {
        return getTime(Calendar.getInstance().getTime());
    }

    /**
     * Shows whichever picker is in the static field, which is the one most recently built or
     * selected by any instance.
     */
    public static void show() {
        pvCustomTime.show();
    }
}
