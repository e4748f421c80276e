/*
 * Row holder for a NewGoodsModel.Data item. The constructor looks up an image, a title, a price,
 * an old price and a coupon frame with its text. upDate casts the model to that type but writes
 * nothing to these views, so the row keeps whatever its layout shows.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.model.NewGoodsModel;

public class MainHolder extends BaseHolder {

    private LinearLayout layout;
    private ImageView ivImage;
    private TextView title;
    private TextView price;
    private TextView price_old;
    private FrameLayout loJuan;
    private TextView tvJuan;

    public MainHolder(View view) {
        super(view);
        ivImage = view.findViewById(R.id.image_view);
        title = view.findViewById(com.ixmelia.R.id.title);
        price = view.findViewById(R.id.price);
        price_old = view.findViewById(R.id.price_old);
        loJuan = view.findViewById(R.id.layout_item_juan);
        tvJuan = view.findViewById(R.id.tv_yx_item_juan);
    }

    @Override
    public void upDate(Context context, BaseModel model, int position) {
        // The cast throws ClassCastException if the adapter passes any other BaseModel.
        NewGoodsModel.Data data = (NewGoodsModel.Data) model;

    }
}
