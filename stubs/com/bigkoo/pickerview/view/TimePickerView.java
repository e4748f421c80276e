// Stand-in for PickerView's TimePickerView (com.bigkoo.pickerview): a bottom dialog of the caller's layout with date wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Calendar cal;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final View customView;
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        // Without setDate this stub throws here, unlike PickerView, which starts the wheels at the
        // current time.
        cal = (Calendar) builder.date.clone();
        Context context = builder.context;
        customView = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        // As with the library, the wheels go into the custom layout's view with id "timepicker".
        ViewGroup row = customView.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            final int f = i;
            NumberPicker wheel = new NumberPicker(context);
            // A year wheel needs setRangDate in this stub, while PickerView falls back to a
            // default year range when none is set.
            wheel.setMinValue(i == 0 ? builder.startDate.get(Calendar.YEAR) : cal.getActualMinimum(FIELDS[i]));
            wheel.setMaxValue(i == 0 ? builder.endDate.get(Calendar.YEAR) : cal.getActualMaximum(FIELDS[i]));
            wheel.setFormatter(v -> (f == 1 ? v + 1 : v) + builder.labels[f]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(f, newVal));
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(customView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        refresh();
        builder.customListener.customLayout(customView);
    }

    private void select(int i, int value) {
        int day = i == 2 ? value : cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(FIELDS[i], value);
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    private void refresh() {
        if (cal.before(builder.startDate)) cal.setTimeInMillis(builder.startDate.getTimeInMillis());
        if (cal.after(builder.endDate)) cal.setTimeInMillis(builder.endDate.getTimeInMillis());
        if (wheels[2] != null) wheels[2].setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setValue(cal.get(FIELDS[i]));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        builder.timeSelectListener.onTimeSelect(cal.getTime(), customView);
    }
}
