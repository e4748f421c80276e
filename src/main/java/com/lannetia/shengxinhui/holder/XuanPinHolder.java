/*
 * Binds one XuanPinModel.Data group into a row: a heading made from the group name and number, the
 * SKU count in parentheses, and one XuanPinGoodsItemView per SKU built into the container.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.model.XuanPinModel;
import com.lannetia.shengxinhui.widget.XuanPinGoodsItemView;

import java.util.List;

public class XuanPinHolder extends BaseHolder {
    XuanPinModel.Data data;
    private TextView tvGroupName;
    private TextView tvGroupNum;
    private LinearLayout layout;

    public XuanPinHolder(View itemView) {
        super(itemView);
        tvGroupName = itemView.findViewById(R.id.tv_group_name);
        tvGroupNum = itemView.findViewById(R.id.tv_group_num);
        layout = itemView.findViewById(R.id.layout);
    }

    @Override
    public void upDate(Context mContext, BaseModel model, int position) {
        data = (XuanPinModel.Data) model;
        // Name and number are joined with no separator, e.g. "A" and 3 give "A3".
        tvGroupName.setText(data.getGroupName() + data.getGroupNo());
        tvGroupNum.setText("(" + data.getSkuNum() + ")");
        List<NewGoodsModel.Data> skuList = data.getSkuList();
        // Clearing first stops a recycled row from keeping the previous group's goods. A new item
        // view is created for each SKU on every bind.
        layout.removeAllViews();
        // An empty SKU list leaves the container empty, showing only the heading and count.
        for (NewGoodsModel.Data goods : skuList
        ) {
            XuanPinGoodsItemView goodsView = new XuanPinGoodsItemView(mContext);
            goodsView.setData(goods);
            layout.addView(goodsView);
        }
    }
}
