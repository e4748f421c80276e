/*
 * Shows one group row with a checkbox, a name and a number. Toggling the checkbox writes the new
 * state straight into the bound XuanPinModel.Data through setSelecte, so the model carries the
 * selection. Both constructors inflate the layout and wire the listener. setData must run before
 * the box is toggled, because the listener writes to the stored item.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.model.XuanPinModel;

public class XuanPinItemView extends LinearLayout {
    private CheckBox check;
    private TextView title;
    private TextView num;

    Context mContext;

    public XuanPinItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public XuanPinItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_xuanpin_item, this, true);

        check = findViewById(R.id.check);
        title = findViewById(com.ixmelia.R.id.title);
        num = findViewById(R.id.num);
        // Fires on user taps and on programmatic changes alike; setData does not set the checkbox,
        // so the box keeps whatever state it last had.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setSelecte(isChecked);
            }
        });
    }

    private XuanPinModel.Data data;

    public void setData(XuanPinModel.Data data) {
        this.data = data;
        // Name and number are joined with no separator, so name "A" with number "12" shows
        // "群名称：A12", and the number also appears on its own line below.
        title.setText("群名称：" + data.getGroupName()+data.getGroupNo());
        num.setText("群编号：" + data.getGroupNo());
    }
}
