/*
 * Backs a month calendar grid for daily sign-in. updateUi turns the SignModel's current date into
 * one cell per day, preceded by zero-valued blank cells so day 1 lands in its column. getView
 * draws each cell, marks today's cell, shows a status icon on days found in the model's sign list,
 * and posts a SignEvent each time today's cell is bound. cheakSign both answers whether a day was
 * signed and records the matching record's index in indexModel, which getView reads right after
 * it. Clicking today's cell posts a ShowLoadingEvent through sign(). updateUi must run before the
 * grid binds, because getView reads model.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.event.SignEvent;
import com.lannetia.shengxinhui.model.SignModel;
import com.lannetia.shengxinhui.util.DateUtil;
import com.lannetia.shengxinhui.widget.OnSignedSuccess;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AdapterDate extends BaseAdapter {

    /**
     * Day number for each grid cell, with 0 for leading blank cells; parallel to status, which
     * only ever receives false here.
     */
    private List<Integer> days = new ArrayList<>();
    private List<Boolean> status = new ArrayList<>();
    private Context context;
    private OnSignedSuccess onSignedSuccess;
    private int day = 1;
    private SignModel model;
    /**
     * Index into the sign list of the record last matched by cheakSign; meaningful only right
     * after a call that returned true.
     */
    private int indexModel = 0;

    public AdapterDate(Context context) {
        this.context = context;
    }

    public void updateUi(SignModel model) {
        this.model = model;
        int days = DateUtil.getMonthLastDay(DateUtil.getDateByYMD(model.getDqrq()));
        // Adds getFirstDayOfMonth minus one blank cells. If it returns 3, cells 0 and 1 hold 0 and
        // day 1 sits in cell 2. Entries are appended to whatever the lists already hold.
        for (int j = 0; j < DateUtil.getFirstDayOfMonth(DateUtil.getDateByYMD(model.getDqrq())) - 1; j++) {
            this.days.add(0);
            this.status.add(false);
        }
        for (int j = 0; j < days; j++) {
            this.days.add(j + 1);
            this.status.add(false);
        }
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View root, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (root == null) {
            root = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
            holder = new ViewHolder();
            root.setTag(holder);
        } else {
            holder = (ViewHolder) root.getTag();
        }
        holder.tv = root.findViewById(R.id.tvWeek);
        holder.rlItem = root.findViewById(R.id.rlItem);
        holder.ivStatus = root.findViewById(R.id.ivStatus);
        holder.ivCurDay = root.findViewById(R.id.ivCurDay);

        holder.tv.setText(String.valueOf(days.get(position)) + "");
        if (days.get(position) == 0) {
            holder.rlItem.setVisibility(View.GONE);
        }


        // Recomputed on every bind; the click listener below compares against this field rather
        // than a captured value.
        day = DateUtil.getDay(DateUtil.getDateByYMD(model.getDqrq()));
        if (days.get(position) == day) {//如果是当天
            holder.ivCurDay.setVisibility(View.VISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(com.just.agentweb.R.color.white));
            // cheakSign sets indexModel before returning true, so the sign record passed in the
            // event is the one matching today.
            if (cheakSign(day)) {
                EventBus.getDefault().post(new SignEvent(true, "" + model.getLsqd().get(indexModel).getQdds(), model.getCount() + ""));
            } else {
                EventBus.getDefault().post(new SignEvent(false, "", model.getCount() + ""));
            }
        } else {//否则
            holder.ivCurDay.setVisibility(View.GONE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.black_balance));
        }
        if (days.get(position) != 0) {
            if (cheakSign(days.get(position))) {
                holder.ivStatus.setVisibility(View.VISIBLE);
            } else {
                holder.ivStatus.setVisibility(View.GONE);
            }
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (days.get(position) == day) {//当前点击天数是当天
                    sign();
                }
            }
        });
        return root;
    }


    /**
     * Returns true at the first record in getLsqd whose non-empty getSign_date falls on the given
     * day of month, storing its index. Records with empty dates are skipped, and a null or empty
     * list gives false.
     */
    private boolean cheakSign(int day) {
        if (model.getLsqd() != null && model.getLsqd().size() > 0) {
            for (int i = 0; i < model.getLsqd().size(); i++) {
                if (!TextUtils.isEmpty(model.getLsqd().get(i).getSign_date())) {
                    if (DateUtil.getDay(DateUtil.getDateByYMD(model.getLsqd().get(i).getSign_date())) == day) {
                        indexModel = i;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void sign() {
        EventBus.getDefault().post(new ShowLoadingEvent(true));
    }

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

    class ViewHolder {
        TextView tv;
        ImageView ivStatus;
        ImageView ivCurDay;
        RelativeLayout rlItem;
    }
}
