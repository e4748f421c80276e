/*
 * Row holder that shows a ShowYiListModel.Data entry's dds, date and sy value, with the amount
 * always in the library's gray text color.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.model.ShowYiListModel;

public class SyxqHolder extends BaseHolder {
    TextView tv_time, tv_num, tv_price;
    ShowYiListModel.Data data;
    private Context context;
    public SyxqHolder(final View itemView) {
        super(itemView);
        tv_price = itemView.findViewById(R.id.tv_price);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_num = itemView.findViewById(R.id.tv_num);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public void upDate(Context mContext, BaseModel model, int position) {
        // The context is stored only to resolve the color resource below.
        this.context = mContext;
        data = (ShowYiListModel.Data) model;
        tv_num.setText(data.getDds() + "");
        tv_time.setText(data.getDate() + "");
        // Appending "" shows a null value as the text "null" instead of throwing.
        tv_price.setText(data.getSy() + "");
        tv_price.setTextColor(context.getResources().getColor(com.ixmelia.R.color.text_gray_color));

    }
}
