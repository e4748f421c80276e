/*
 * Stores the group list passed to showView without drawing anything from it; the constructor only
 * keeps the context.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.lannetia.shengxinhui.model.XuanPinModel;

import java.util.List;

public class XuanPinGropsListView extends FrameLayout {
    Context mContext;
    public XuanPinGropsListView(Context context) {
        super(context);
        mContext = context;

    }

    public void showView(List<XuanPinModel.Data> dataList){
        this.dataList = dataList;
    }

    List<XuanPinModel.Data> dataList;
}
