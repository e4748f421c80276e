/*
 * Binds one MyParentingModel.Data goods item to a row. The row shows the first image, a styled
 * title prefix, the coupon price, the struck-through list price, the commission, the comment
 * count, the positive-rating share and an optional coupon row. The constructor finds the views and
 * sets a row click that records the sku in history and opens its detail page in WebActivity.
 * upDate stores the context and item that this click later reads, so the row must be bound before
 * it can be tapped.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.just.agentweb.R.color;
import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.PhoneUtil;
import com.ixmelia.lib.util.RadiusBackgroundSpan;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.model.MyParentingModel;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

public class MyParentingHolder extends BaseHolder {

    private Context context;
    /**
     * Set by upDate and read by the row click, which always uses the last bound item.
     */
    public MyParentingModel.Data data;
    private ImageView ivImage;
    private TextView title;
    private TextView price;
    private TextView price_old;
    private TextView commission;
    private TextView lowestCouponPrice;
    private LinearLayout llQuan;
    private TextView comment_num;//评论数量
    private TextView good_comment;//评价百分比

    public MyParentingHolder(View view) {
        super(view);
        ivImage = view.findViewById(R.id.image_view);
        title = view.findViewById(com.ixmelia.R.id.title);
        price = view.findViewById(R.id.price);
        price_old = view.findViewById(R.id.price_old);
        commission = view.findViewById(R.id.commission);
        lowestCouponPrice = view.findViewById(R.id.low_coupon);
        llQuan = view.findViewById(R.id.ll_quan);
        comment_num = view.findViewById(R.id.comment_num);
        good_comment = view.findViewById(R.id.good_comment);
        // setFlags replaces every paint flag with strike-through, so anti-aliasing is set again
        // right after.
        price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_old.getPaint().setAntiAlias(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is recorded before the page opens. The query string carries the stored
                // token, role ID, sub union ID, sku ID and user ID, all read at tap time.
                NetWorkRoute.addHisttoryData(context,data.getSkuId());
                WebActivity.openWeb(context, "https://app.mall-host.example/#/spxq?token="+ SharedpreferencesUtil.getToken(context)+
                       "&rolesid="+ SharedpreferencesUtil.getRoleID(context)+
                        "&subUnionId="+ SharedpreferencesUtil.getSubUnionId(context)+
                        "&sbType=android"+
                        "&skuIds="+data.getSkuId()+
                        "&userId="+SharedpreferencesUtil.getUserID(context),"详情");
            }
        });
    }

    @Override
    public void upDate(Context context, BaseModel model, int position) {
        this.context = context;
        data = (MyParentingModel.Data) model;
        // Needs a non-empty image list. The image is center-cropped first and then given 4dp
        // rounded corners.
        Glide.with(context).load(data.getImageInfo().getImageList().get(0).getUrl())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(PhoneUtil.dip2px(context, 4))))
                .into(ivImage);
        // Indexes 0..2 cover only the two prefix characters; the two spaces and the name keep the
        // title's normal style.
        String s = "京东  " + data.getSkuName();
        SpannableString spannableString = new SpannableString(s);
        GuideNewbieHolder.ColorClickSpan colorClickSpan = new GuideNewbieHolder.ColorClickSpan(context.getResources().getColor(color.white)) {
            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        spannableString.setSpan(colorClickSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true); // 第二个参数boolean dip
        spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RadiusBackgroundSpan backgroundColorSpan = new RadiusBackgroundSpan(0xffe73937, PhoneUtil.dip2px(context, 2));
        spannableString.setSpan(backgroundColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
        // The coupon price is shown as the main price, and the list price, with a yen sign, as the
        // struck-through old price.
        price.setText(data.getPriceInfo().getLowestCouponPrice() + "");
        price_old.setText("¥" + data.getPriceInfo().getPrice());
        commission.setText("预估佣金\u00A5" + data.getCommissionInfo().getCommission());

        comment_num.setText(data.getComments() + "+条评价");
        good_comment.setText(data.getGoodCommentsShare() + "%" + "评价");
        // Stays empty unless a coupon exists, so a reused row never keeps the last item's coupon
        // text.
        String coupon = "";
        // Reset on each bind because a recycled row may have been hidden earlier. The row is
        // hidden again when there is no coupon or when the first coupon's discount formats as "0".
        llQuan.setVisibility(View.VISIBLE);
        if (data.getCouponInfo().getCouponList().size() != 0) {
            coupon = MyCommonUtils.formatDouble(data.getCouponInfo().getCouponList().get(0).getDiscount()) + "";
            if (TextUtils.equals(coupon, "0")) {
                llQuan.setVisibility(View.GONE);
            }
        } else {
            llQuan.setVisibility(View.GONE);
        }
        lowestCouponPrice.setText(coupon);

    }
}
