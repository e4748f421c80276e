/*
 * Lists goods from NewGoodsModel.Data in a RecyclerView with one view type. Every row is an
 * OneViewHolder inflated from item_home, and onBindViewHolder delegates to its setData. replaceAll
 * and addData(list) refresh everything, while the positional addData and removeData send range
 * notifications so the list animates. Each row shows the first image, a title with a styled
 * two-character badge, current and struck-through prices, a coupon badge, review counts and
 * estimated commission. Tapping a row requires login, records the SKU in browsing history and
 * opens the product page in WebActivity with the session values as query parameters.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.util.PhoneUtil;
import com.ixmelia.lib.util.RadiusBackgroundSpan;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.holder.GuideNewbieHolder;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.util.LoginUtil;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.OnMultiClickListener;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.BaseViewHolder> {

    public static final int TYPE_NORMAL = 1;
    private Context mContext;
    private List<NewGoodsModel.Data> dataList = new ArrayList<>();

    public HomeListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null or empty list leaves the adapter empty rather than throwing.
     */
    public void replaceAll(List<NewGoodsModel.Data> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends, skipping null or empty input, then rebinds every row.
     */
    public void addData(List<NewGoodsModel.Data> list) {
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * There is no null check here: list must be non-null and position must be between 0 and the
     * current size, or addAll throws. For example, inserting 3 items at 2 notifies rows 2 to 4.
     */
    public void addData(int position, List<NewGoodsModel.Data> list) {
        dataList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * position must be a current index; the rows after it shift up by one.
     */
    public void removeData(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Base for row holders; setData does nothing here and OneViewHolder overrides it.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }


        void setData(NewGoodsModel.Data data, int position) {

        }
    }



    private class OneViewHolder extends BaseViewHolder {
        private ImageView ivImage;
        private TextView title;
        private TextView price;
        private TextView comment_num;
        private TextView good_comment;
        private TextView commission;
        private TextView price_old;
        private TextView lowestCouponPrice;
        private LinearLayout layout;
        private FrameLayout flQuan;

        /**
         * Item last bound to this holder, read by the click handler so that a recycled row opens
         * the product it currently shows.
         */
        private NewGoodsModel.Data curData;

        public OneViewHolder(final View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(com.ixmelia.R.id.title);
            price = itemView.findViewById(R.id.price);
            comment_num = itemView.findViewById(R.id.comment_num);
            good_comment = itemView.findViewById(R.id.good_comment);
            commission = itemView.findViewById(R.id.commission);
            price_old = itemView.findViewById(R.id.price_old);
            lowestCouponPrice = itemView.findViewById(R.id.low_coupon);
            layout = itemView.findViewById(R.id.layout);
            flQuan = itemView.findViewById(R.id.fl_quan);

            // The strike-through marks price_old as the original price shown next to the coupon
            // price.
            price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price_old.getPaint().setAntiAlias(true);
            itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    // Starts the login flow when needed, then stops here if the user is still
                    // logged out, so history and navigation only happen for a logged-in user.
                    LoginUtil.checkLoginAndGoLogin(mContext);
                    if (!LoginUtil.isLogin(mContext)) {
                        return;
                    }
                    NetWorkRoute.addHisttoryData(mContext, curData.getSkuId());
                    // The URL carries the token, role id, sub-union id and user id from
                    // SharedpreferencesUtil, plus the SKU from curData.
                    WebActivity.openWeb(mContext, "https://app.shop.example/#/spxq?token=" + SharedpreferencesUtil.getToken(mContext) + "&rolesid=" + SharedpreferencesUtil.getRoleID(mContext) + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext) + "&sbType=android&skuIds=" + curData.getSkuId()+"&userId="+SharedpreferencesUtil.getUserID(mContext), "详情");
                }
            });
        }


        @Override
        void setData(NewGoodsModel.Data item, int position) {
            if (item != null) {
                curData = item;
                // Takes the first entry of the item's image list, so an item with no images throws
                // here.
                Glide.with(mContext)
                        .load(item.getImageInfo().getImageList().get(0).getUrl())
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(PhoneUtil.dip2px(mContext, 4))))
                        .into(ivImage);

                // Full-width parentheses in the SKU name are replaced by ASCII ones; characters 0
                // and 1 form the badge that the spans below style.
                String text = "京东  " + item.getSkuName().replaceAll("（", "(").replaceAll("）", ")");
                SpannableString ss = new SpannableString(text);
                GuideNewbieHolder.ColorClickSpan colorClickSpan = new GuideNewbieHolder.ColorClickSpan(mContext.getResources().getColor(com.just.agentweb.R.color.white)) {
                    @Override
                    public void onClick(View widget) {

                    }
                };
                // The first two characters get white text, a 10 dp size, and a rounded background
                // with a 2 dp radius in the given ARGB colour.
                ss.setSpan(colorClickSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(10, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(0xffe73937, PhoneUtil.dip2px(mContext, 2));
                ss.setSpan(radiusBackgroundSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Even positions cap the title at one line and odd ones at two, so row 0 gets one
                // line and row 1 gets two. This is set on every bind because holders are recycled.
                if (position % 2 == 0) {
                    title.setMaxLines(1);
                } else {
                    title.setMaxLines(2);
                }
                title.setText(ss);
                // The main price is the lowest coupon price; the original price follows it with a
                // ¥ prefix.
                price.setText(item.getPriceInfo().getLowestCouponPrice() + "");
                price_old.setText("¥" + item.getPriceInfo().getPrice());

                String lowestPrice = "";
                // The coupon badge shows unless the item has no coupon, or the first coupon's
                // discount formats to "0".
                flQuan.setVisibility(View.VISIBLE);
                if (item.getCouponInfo().getCouponList().size() != 0) {
                    lowestPrice = (MyCommonUtils.formatDouble(item.getCouponInfo().getCouponList().get(0).getDiscount()) + "");
                    if (TextUtils.equals(lowestPrice, "0")) {
                        flQuan.setVisibility(View.GONE);
                    }
                } else {
                    flQuan.setVisibility(View.GONE);
                }
                lowestCouponPrice.setText(lowestPrice);

                // getComments and getGoodCommentsShare are shown with fixed suffix text; the
                // commission gets a ¥ prefix after its label.
                comment_num.setText(item.getComments() + "+条评价");
                good_comment.setText(item.getGoodCommentsShare() + "%评价");
                commission.setText("预估佣金¥" + item.getCommissionInfo().getCommission());

            }
        }
    }

}
