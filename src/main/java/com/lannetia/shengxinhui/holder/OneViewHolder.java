/*
 * Binds one goods item to a list row and opens its detail page on tap. upDate loads the item's
 * first image, builds a title with a styled two-character badge, and fills the coupon price, the
 * struck-through original price, the coupon tag, the comment figures and the estimated commission.
 * upDate stores the context and item in fields. The click listener is registered once in the
 * constructor and reads those fields at tap time, so a tap always acts on the item bound last. A
 * tap records the sku in history and then opens WebActivity with a detail URL built from the
 * stored login values.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.ixmelia.lib.util.PhoneUtil;
import com.ixmelia.lib.util.RadiusBackgroundSpan;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

public class OneViewHolder extends BaseHolder {
    private TextView title, price, comment_num, good_comment, commission, price_old;
    private ImageView ivImage;
    private LinearLayout layout;
    /**
     * Assigned only by upDate and read by the click listener, so it stays null until the first
     * bind.
     */
    NewGoodsModel.Data data;
    private FrameLayout flQuan;
    private TextView lowestCouponPrice;
    private Context context;

    public OneViewHolder(View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.image_view);
        title = itemView.findViewById(com.ixmelia.R.id.title);
        price = itemView.findViewById(R.id.price);
        comment_num = itemView.findViewById(R.id.comment_num);
        good_comment = itemView.findViewById(R.id.good_comment);
        commission = itemView.findViewById(R.id.commission);
        price_old =itemView.findViewById(R.id.price_old);
        flQuan = itemView.findViewById(R.id.fl_quan);
        lowestCouponPrice = itemView.findViewById(R.id.low_coupon);
        layout = itemView.findViewById(R.id.layout);
        // setFlags replaces the whole flag set on the paint, which clears anti-aliasing, so it is
        // turned back on in the next line.
        price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_old.getPaint().setAntiAlias(true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history entry is written before the page opens, using the sku of the item
                // currently bound to this row.
                NetWorkRoute.addHisttoryData(context,data.getSkuId());
                // Token, role id, sub-union id and user id are read from preferences at tap time,
                // so the URL reflects the current login rather than the login at bind time.
                WebActivity.openWeb(context,"https://app.mall.example/#/spxq?token=" + SharedpreferencesUtil.getToken(context) + "&rolesid="
                        + SharedpreferencesUtil.getRoleID(context) + "&subUnionId=" +  SharedpreferencesUtil.getSubUnionId(context)
                        + "&sbType=android&skuIds=" + data.getSkuId() + "&userId=" + SharedpreferencesUtil.getUserID(context),"详情");
            }
        });
    }

    @Override
    public void upDate(Context context, BaseModel data, int position) {
        this.context = context;
        this.data = (NewGoodsModel.Data) data;
        // A null item skips all binding, and the row keeps whatever the previous bind put into it.
        if (this.data!=null){
            LogUtil.logError(position+"ivImage = "+ivImage);
            // Only the first image in the list is used, and the list must hold at least one entry
            // or get(0) throws.
            Glide.with(context)
                    .load(this.data.getImageInfo().getImageList().get(0).getUrl())
                    .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(PhoneUtil.dip2px(context, 4))))
                    .into(ivImage);
            // Full-width parentheses in the sku name become ASCII ones, so "（新款）" turns into
            // "(新款)". The badge text plus two spaces is prepended, and the spans below cover
            // indices 0 to 2, which is only the two badge characters.
            String str = "京东  "+this.data.getSkuName().replaceAll("（","(").replaceAll("）",")");
            SpannableString spannableString = new SpannableString(str);
            // Colours the badge text with the white resource colour, and its onClick is
            // intentionally empty.
            spannableString.setSpan(new GuideNewbieHolder.ColorClickSpan(context.getResources().getColor(com.just.agentweb.R.color.white)) {
                @Override
                public void onClick(View widget) {

                }
            }, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The badge is sized at 10 dp because the second argument marks the size as dip.
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Draws a rounded background behind the badge with a 2 dp corner radius.
            spannableString.setSpan(new RadiusBackgroundSpan(0xffe73937, PhoneUtil.dip2px(context,2)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
            // The main price shows the lowest price after coupon, while price_old shows the list
            // price with a ¥ sign.
            price.setText(this.data.getPriceInfo().getLowestCouponPrice()+"");
            price_old.setText("¥"+this.data.getPriceInfo().getPrice());
            // The coupon tag shows only when the coupon list is non-empty and the first discount's
            // text form is not "0". For example, an empty list or a discount printing as "0" both
            // hide fl_quan.
            if (this.data.getCouponInfo().getCouponList().size()!=0){
                lowestCouponPrice.setText(MyCommonUtils.formatDouble(this.data.getCouponInfo().getCouponList().get(0).getDiscount())+"");
                if (TextUtils.equals("0",this.data.getCouponInfo().getCouponList().get(0).getDiscount()+"")){
                    flQuan.setVisibility(View.GONE);
                }else {
                    flQuan.setVisibility(View.VISIBLE);
                }
            }else {
                flQuan.setVisibility(View.GONE);
            }
            // Appends the count and the rating share to fixed suffix texts.
            comment_num.setText(this.data.getComments()+"+条评价");
            good_comment.setText(this.data.getGoodCommentsShare()+"%评价");
            commission.setText("预估佣金¥"+this.data.getCommissionInfo().getCommission());
        }
    }
}
