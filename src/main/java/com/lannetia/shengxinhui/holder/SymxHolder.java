/*
 * Row holder for ShowYiListModel.Data entries that shows dds, date and sy. The last row gets a
 * background with rounded bottom corners. The amount is gray for status "1" and red otherwise.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.model.ShowYiListModel;

public class SymxHolder extends BaseHolder {
    TextView tv_time, tv_num, tv_price, tv_yuan;
    View layout;
    ShowYiListModel.Data data;
    private Context context;
    public SymxHolder(final View itemView) {
        super(itemView);
        tv_price = itemView.findViewById(R.id.tv_price);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_num = itemView.findViewById(R.id.tv_num);
        tv_yuan = itemView.findViewById(R.id.tv_yuan);
        layout = itemView.findViewById(R.id.layout);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public void upDate(Context mContext, BaseModel model, int position) {
        this.context = mContext;
        data = (ShowYiListModel.Data) model;
        tv_num.setText(data.getDds() + "");
        tv_time.setText(data.getDate() + "");
        tv_price.setText(data.getSy() + "");
        // The entry carries the list size itself. With size 5, position 4 gets the rounded-bottom
        // background and every other row gets plain white, which also resets a recycled row.
        if (data.getSize() - 1 == position) {
            layout.setBackgroundResource(R.drawable.bg_white_r4_down);
        } else {
            layout.setBackgroundColor(Color.WHITE);
        }

        // Status is compared as a string, so only exactly "1" gives gray; null or any other value
        // falls to red.
        if ("1".equals(data.getStatus())) {

            tv_price.setTextColor(context.getResources().getColor(com.ixmelia.R.color.text_gray_color));
            tv_yuan.setTextColor(context.getResources().getColor(com.ixmelia.R.color.text_gray_color));

        } else {
            tv_price.setTextColor(context.getResources().getColor(com.ixmelia.R.color.text_red_color));
            tv_yuan.setTextColor(context.getResources().getColor(com.ixmelia.R.color.text_red_color));
        }

    }
}
