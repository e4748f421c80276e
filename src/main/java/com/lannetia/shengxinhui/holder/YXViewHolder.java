/*
 * Shows one product entry from MainDataModel.Data: picture, name, lowest coupon price,
 * struck-through original price, estimated commission and a coupon badge. upDate stores the
 * context and the entry, and the row click listener set in the constructor uses both. A click runs
 * the login check first and stops if the user is still not logged in. Otherwise it records the SKU
 * through NetWorkRoute.addHisttoryData, then opens WebActivity on a detail page. That page's query
 * carries the stored token, role id, sub-union id, platform, SKU id and user id.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.model.MainDataModel;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

/**
 * 优选
 */
public class YXViewHolder extends BaseHolder {
    MainDataModel.Data data;
    Context mContext;
    private ImageView ivImage;
    private TextView title;
    private TextView price, commision, price_old, tvJuan;
    private FrameLayout loJuan;
    private LinearLayout layout;

    public YXViewHolder(View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.image_view);
        title = itemView.findViewById(com.ixmelia.R.id.title);
        price = itemView.findViewById(R.id.price);
        commision = itemView.findViewById(R.id.commision);
        price_old = itemView.findViewById(R.id.price_old);
        // setFlags replaces all of the paint's flags with the strike-through flag, so
        // anti-aliasing has to be switched back on right after.
        price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_old.getPaint().setAntiAlias(true);
        loJuan = itemView.findViewById(R.id.layout_item_juan);
        tvJuan = itemView.findViewById(R.id.tv_yx_item_juan);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check runs first, and isLogin is then tested again. The history call
                // and the page launch therefore happen only for a logged-in user.
                LoginUtil.checkLoginAndGoLogin(mContext);
                if (!LoginUtil.isLogin(mContext)) return;
                NetWorkRoute.addHisttoryData(mContext, data.getJson().getSkuId());
                // The page is opened with the title "详情", and the SKU id from the bound entry goes
                // into the skuIds parameter.
                WebActivity.openWeb(mContext, "https://app.shop.example/#/spxq" +
                        "?token=" + SharedpreferencesUtil.getToken(mContext)
                        + "&rolesid=" + SharedpreferencesUtil.getRoleID(mContext)
                        + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext)
                        + "&sbType=android"
                        + "&skuIds=" + data.getJson().getSkuId()
                        + "&userId=" + SharedpreferencesUtil.getUserID(mContext),
                        "详情");
            }
        });
    }


    @Override
    public void upDate(Context mContext, BaseModel model, int position) {
        this.mContext = mContext;
        data = (MainDataModel.Data) model;
        MainDataModel.Json json = data.getJson();
        if (data != null) {
            LogUtil.logError(position + "ivImage = " + ivImage);

            // An empty image path skips loading, so the view keeps whatever picture it already
            // holds.
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                Glide.with(mContext).load("http://api.shop.example/admin/" + data.getImgUrl())
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5))).into(ivImage);
            }
            price.setText(json.getPriceInfo().getLowestCouponPrice() + "");
            price_old.setText("¥" + json.getPriceInfo().getPrice());

            String couponPrice = "";
            // The badge is hidden when there are no coupons. Otherwise only the first coupon's
            // discount is formatted, and the badge is hidden if that text is exactly "0".
            if (json.getCouponInfo().getCouponList().size() == 0) {
                loJuan.setVisibility(View.GONE);
            } else {
                couponPrice = MyCommonUtils.formatDouble(json.getCouponInfo().getCouponList().get(0).getDiscount()) + "";
                if (TextUtils.equals(couponPrice, "0")) {
                    loJuan.setVisibility(View.GONE);
                } else {
                    loJuan.setVisibility(View.VISIBLE);
                }
            }
            // couponPrice stays empty when the list is empty, so the hidden badge's text is
            // cleared as well.
            tvJuan.setText(couponPrice + "");
            commision.setText("预估佣金¥" + json.getCommissionInfo().getCommission());
            // The name is wrapped in a SpannableString with no spans added; appending "" shows a
            // null name as "null".
            SpannableString spanString = new SpannableString(json.getSkuName() + "");
            title.setText(spanString);

        }

    }
}
