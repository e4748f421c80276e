/*
 * Binds one order to a row and decides what the row reveals and where a tap leads. upDate chooses
 * between a full block (llAll) and a reduced block (llPart) by comparing the order's sub-union id
 * with the logged-in user's and by checking the isyc flag. It fills the date and PLUS texts in
 * both blocks, so whichever block is visible shows them. It parses the goods JSON to get the image
 * and derives a status label from validCode and isjs. The copy button copies the order id, and a
 * row tap opens the detail page. The host context must be a MyOrderAcitity, because the tap
 * handler casts it.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.PhoneUtil;
import com.ixmelia.lib.util.RadiusBackgroundSpan;
import com.lannetia.shengxinhui.activity.MyOrderAcitity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.model.OrderModel;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;
import com.lannetia.shengxinhui.util.UserInfo;

public class OrderHolder extends BaseHolder {
    private TextView tvOrderNum, tvCopy, tvTatus, tvTitle, tvVip, tvInitDate, tvNum, tvYongjin, tvPrice;
    private ImageView ivImage;
    OrderModel.Data data;
    private LinearLayout llAll;
    private LinearLayout llPart;
    private TextView tvPartInitDate;
    Context context;
    private TextView tvPartVip;

    public OrderHolder(View itemView) {
        super(itemView);
        tvOrderNum = itemView.findViewById(R.id.tv_order_num);
        tvCopy = itemView.findViewById(R.id.tv_copy);
        tvTatus = itemView.findViewById(R.id.tv_tatus);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvVip = itemView.findViewById(R.id.tv_vip);
        tvInitDate = itemView.findViewById(R.id.tv_init_date);
        tvNum = itemView.findViewById(R.id.tv_num);
        tvYongjin = itemView.findViewById(R.id.tv_yongjin);
        tvPrice = itemView.findViewById(R.id.tv_price);
        // The click reads data at tap time, so it copies the id of the order bound most recently.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCommonUtils.copySucces(context,data.getOrderId()+"");
            }
        });
        llAll = itemView.findViewById(R.id.ll_all);
        llPart = itemView.findViewById(R.id.ll_part);
        tvPartVip = itemView.findViewById(R.id.tv_part_vip);
        tvPartInitDate = itemView.findViewById(R.id.tv_part_date);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing when the host's current parent fragment index is 1 and the
                // order's isyc text is "1". In every other case the history entry is recorded and
                // the detail page opens.
                if (((MyOrderAcitity)context).getCurParentFragmentInde()==1 && (data.getIsyc()+"").equals("1")){
                    return;
                }
                NetWorkRoute.addHisttoryData(context,data.getSkuId()+"");
                WebActivity.openWeb(context,"https://app.mall.example/#/spxq?token=" + SharedpreferencesUtil.getToken(context) + "&rolesid="
                        + SharedpreferencesUtil.getRoleID(context) + "&subUnionId=" +  SharedpreferencesUtil.getSubUnionId(context)
                        + "&sbType=android&skuIds=" + data.getSkuId() + "&userId=" + SharedpreferencesUtil.getUserID(context),"详情");
            }
        });
    }

    @Override
    public void upDate(Context context, BaseModel data, int position) {
        this.context = context;
        this.data = (OrderModel.Data) data;
        // The user's own orders always show the full block. For another user's order, isyc "1"
        // shows the reduced block and any other value shows the full block.
        if (this.data.getSubUnionId().equals(UserInfo.getInstance().user.getSubUnionId())){
            llAll.setVisibility(View.VISIBLE);
            llPart.setVisibility(View.GONE);
        }else {
            if ((this.data.getIsyc()+"").equals("1")){
                llPart.setVisibility(View.VISIBLE);
                llAll.setVisibility(View.GONE);
            }else {
                llAll.setVisibility(View.VISIBLE);
                llPart.setVisibility(View.GONE);
            }
        }

        // Both date views are filled regardless of visibility, so switching blocks on a later bind
        // never shows stale text.
        tvInitDate.setText("下单时间："+this.data.getOrderTime());
        tvPartInitDate.setText("下单时间："+this.data.getOrderTime());
        tvPrice.setText(this.data.getEstimateCosPrice()+"");
        tvNum.setText("x"+this.data.getSkuNum());
        // Only a plus value of exactly 1 reads as 是, and every other value reads as 否.
        if (this.data.getPlus()==1){
            tvVip.setText("PLUS会员：是");
            tvPartVip.setText("PLUS会员：是");
        }else {
            tvVip.setText("PLUS会员：否");
            tvPartVip.setText("PLUS会员：否");
        }
        tvYongjin.setText(this.data.getEstimateFee()+"");
        tvOrderNum.setText("订单号："+this.data.getOrderId());
        // goodsInfo holds a JSON string that is parsed on every bind, and only its image URL is
        // used here.
        OrderModel.GoodInfo goodInfo = new Gson().fromJson(this.data.getGoodsInfo(), OrderModel.GoodInfo.class);
        Glide.with(context)
                .load(goodInfo.getImageUrl())
                .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(PhoneUtil.dip2px(context, 4))))
                .into(ivImage);
        // Unlike the goods row, the sku name is used unchanged, and the badge below is 12 dp
        // instead of 10.
        String str = "京东  "+this.data.getSkuName();
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new GuideNewbieHolder.ColorClickSpan(context.getResources().getColor(com.just.agentweb.R.color.white)) {
            @Override
            public void onClick(View widget) {

            }
        }, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12,true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RadiusBackgroundSpan(0xffe73937, PhoneUtil.dip2px(context,2)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        // validCode 15, 16, 17 and 3 map to their own labels. Any other code shows 未结算 when isjs
        // is "0", and otherwise the status stays empty.
        String tatus = "";
        if (TextUtils.equals(""+this.data.getValidCode(),"15")){
            tatus = "待付款";
        }else if (TextUtils.equals(""+this.data.getValidCode(),"16")){
            tatus = "已付款";
        }else if (TextUtils.equals(""+this.data.getValidCode(),"17")){
            tatus = "已完成";
        }else if (TextUtils.equals(""+this.data.getValidCode(),"3")){
            tatus = "无效";
        } else if (TextUtils.equals(this.data.getIsjs(), "0")) {
            tatus = "未结算";
        }
        // This runs after the chain and overrides it. For example, validCode 17 first gives 已完成,
        // then isjs "1" replaces that with 已结算.
        if (TextUtils.equals(this.data.getIsjs(), "1") && TextUtils.equals(""+this.data.getValidCode(),"17")) {
            tatus = "已结算";
        }
        tvTatus.setText(tatus);
    }
}
