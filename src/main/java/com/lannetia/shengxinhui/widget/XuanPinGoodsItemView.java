/*
 * Renders one goods entry in the user's selected-goods list: setData fills the image, a title with
 * a styled brand tag, prices, a coupon badge, review counts and commission from a
 * NewGoodsModel.Data. Both constructors run initView first, so the child views exist before
 * setData is called. setData keeps the item in the public data field, and the click handlers read
 * that field later. Tapping the remove label deletes the entry on the server and refreshes the
 * hosting activity's list. Tapping the row records a history entry and opens a web detail page
 * built from stored session values and the item's SKU id.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.util.PhoneUtil;
import com.ixmelia.lib.util.RadiusBackgroundSpan;
import com.lannetia.shengxinhui.activity.MyXuanPinActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.holder.GuideNewbieHolder;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.OnMultiClickListener;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

public class XuanPinGoodsItemView extends LinearLayout {
    private ImageView imageView;
    private TextView title;
    private TextView price;
    private TextView commentNum;
    private TextView good_comment;
    private TextView commission;

    private LinearLayout contentLayout;

    private TextView price_old;

    /**
     * Used for inflation, Glide, network calls and toasts, and cast to MyXuanPinActivity when a
     * removal succeeds.
     */
    Context mContext;
    private TextView tvUnPush;
    private TextView tvRemove;

    public XuanPinGoodsItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public XuanPinGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void initView() {
        // Attaching to root puts the layout's children directly under this LinearLayout, so the
        // findViewById calls below search this view's own tree.
        LayoutInflater.from(mContext).inflate(R.layout.item_child_xuanpin, this, true);

        imageView = findViewById(R.id.image_view);
        // This id comes from the library module's R class, not the app's, so the inflated layout
        // must contain a view with that library id.
        title = findViewById(com.ixmelia.R.id.title);
        price = findViewById(R.id.price);
        commentNum = findViewById(R.id.comment_num);
        good_comment = findViewById(R.id.good_comment);
        commission = findViewById(R.id.commission);
        price_old = findViewById(R.id.price_old);

        tvUnPush = findViewById(R.id.tv_un_push);
        tvRemove = findViewById(R.id.tv_remove);

        llQuan = findViewById(R.id.ll_quan);
        lowestCouponPrice = findViewById(R.id.low_coupon);

        // setFlags replaces every paint flag with strikethrough alone, which drops anti-aliasing,
        // so the next line has to add it back; swapping the two lines would lose it.
        price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_old.getPaint().setAntiAlias(true);//抗锯齿

        tvUnPush.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deletion is keyed by the _id of whichever item the last setData call stored,
                // read at tap time.
                NetWorkRoute.deleteXuanPin(mContext,data.get_id(), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // The view must be hosted in MyXuanPinActivity or this cast throws;
                        // refreshing reloads the list so the removed entry disappears.
                        MyXuanPinActivity activity = (MyXuanPinActivity) mContext;
                        activity.onRefresh(activity.mRefreshLayout);
                    }

                    @Override
                    public void onFail(String err, ErrorConnectModel errModel) {
                        // On failure only the server's message is shown and the list is left as it
                        // is.
                        AlertUtil.showToast(mContext, errModel.getMsg());
                    }
                });
            }
        });

        setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The history record and the detail page both use the SKU id of the currently
                // bound item.
                NetWorkRoute.addHisttoryData(mContext,data.getSkuId());
                // Session values come from shared preferences at tap time, so a token change shows
                // up on the next tap without rebinding.
                WebActivity.openWeb(mContext, "https://app.mall.example/#/spxq?token=" + SharedpreferencesUtil.getToken(mContext)
                        + "&rolesid=" + SharedpreferencesUtil.getRoleID(mContext)
                        + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext)
                        + "&sbType=android&skuIds=" + data.getSkuId()
                        + "&userId=" + SharedpreferencesUtil.getUserID(mContext),
                        "详情");
            }
        });
    }

    private TextView lowestCouponPrice;
    private LinearLayout llQuan;

    /**
     * Stays null until setData runs and is replaced on every call.
     */
    public NewGoodsModel.Data data;

    public void setData(NewGoodsModel.Data data) {
        this.data = data;
        // A null item clears the field but leaves the previous image and texts on screen.
        if (data == null)
            return;

        // Only a send status of "0" writes the send time into this label; for other statuses the
        // label keeps its earlier text.
        if (TextUtils.equals("0", data.get_sendStatus())) {
            tvUnPush.setText(data.get_sendTime() + "");
        }

        // Takes the first image, so the image list must be non-empty. CenterCrop runs before
        // RoundedCorners so that the corners are rounded on the cropped bitmap.
        Glide.with(mContext).load(data.getImageInfo().getImageList().get(0).getUrl())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(PhoneUtil.dip2px(mContext, 2))))
                .into(imageView);
        final String titleHead = "京东  ";
        // only the two brand characters are styled, not the trailing spaces
        final int keyWordLen = 2;
        // The prefix is two characters plus two spaces, so a SKU name "ABC" becomes a 7-character
        // string, and the spans below cover only indices 0 and 1.
        String strKeyWords = titleHead + data.getSkuName();
        SpannableString spannableString = new SpannableString(strKeyWords);//实例化SpannableStirng

        final GuideNewbieHolder.ColorClickSpan colorSpan = new GuideNewbieHolder.ColorClickSpan(mContext.getResources().getColor(com.just.agentweb.R.color.white)) {
            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {

            }
        };

        // The true flag makes 10 a dp size rather than pixels.
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);

        // The color span is end-inclusive, so text inserted right after the tag would take its
        // color; the size and background spans do not grow.
        spannableString.setSpan(colorSpan, 0, keyWordLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(sizeSpan, 0, keyWordLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan
                (0xFFE73937, PhoneUtil.dip2px(mContext, 2));
        spannableString.setSpan(backgroundSpan, 0, keyWordLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);

        // The big price shows the lowest price after coupon, and the struck-through label shows
        // the lowest price before coupon.
        price.setText(data.getPriceInfo().getLowestCouponPrice() + "");
        // 划线
        price_old.setText("¥" + data.getPriceInfo().getLowestPrice());

        //券额
        String couponStr = "";
        // Only the first coupon is used. With no coupons the badge is hidden and its text is
        // empty; a discount that formats to "0" hides it too.
        if (data.getCouponInfo().getCouponList().size() != 0) {
            couponStr = MyCommonUtils.formatDouble(data.getCouponInfo().getCouponList().get(0).getDiscount()) + "";
            if (TextUtils.equals(couponStr, "0")) {
                llQuan.setVisibility(View.GONE);
            }
        } else {
            llQuan.setVisibility(View.GONE);
        }
        lowestCouponPrice.setText(couponStr);

        // For example, 120 comments and a share of 98 give "120+条评价" and "98%评价".
        commentNum.setText(data.getComments() + "+" + "条评价");
        good_comment.setText(data.getGoodCommentsShare() + "%" + "评价");
        commission.setText("预估佣金¥" + data.getCommissionInfo().getCommission());
    }
}
