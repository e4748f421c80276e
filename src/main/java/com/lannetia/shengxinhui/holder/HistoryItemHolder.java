/*
 * Binds one goods item to a row with a delete checkbox, and keeps that checkbox in step with
 * list-wide events. The constructor looks up the views and registers the holder on the default
 * EventBus. upDate fills the views from a NewGoodsModel.Data and stores that item in data. onEvent
 * then reacts to posted events: select-all and edit-mode events change both data and the checkbox,
 * and a destroy event unregisters the holder. Ticking the checkbox writes the choice back to data
 * and posts RefreshHistory, so a subscriber elsewhere can recount the selection.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.HistoryDestroyEvent;
import com.lannetia.shengxinhui.event.HistoryEvent;
import com.lannetia.shengxinhui.event.HistorySelectAllEvent;
import com.lannetia.shengxinhui.event.RefreshHistory;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.util.MyCommonUtils;

import de.greenrobot.event.EventBus;

public class HistoryItemHolder extends BaseHolder {

    private Context context;
    /**
     * Item from the latest upDate. onEvent and the checkbox listener both read and change it, so
     * it has to be set before any event arrives.
     */
    public NewGoodsModel.Data data;
    private ImageView ivImage;
    private TextView title;
    private CheckBox checkBox;
    private TextView price;
    private TextView comment_num;//评论数量
    private TextView good_comment;//评价百分比
    private TextView commission;
    private TextView price_old;
    View space;
    private LinearLayout llQuan;
    private TextView lowestCouponPrice;

    public HistoryItemHolder(View view) {
        super(view);
        // The registration lasts until a HistoryDestroyEvent reaches onEvent, so every holder
        // created stays subscribed until then.
        EventBus.getDefault().register(this);
        ivImage = view.findViewById(R.id.image_view);
        title = view.findViewById(com.ixmelia.R.id.title);
        checkBox = view.findViewById(R.id.cb_delete);
        price = view.findViewById(R.id.price);
        comment_num = view.findViewById(R.id.comment_num);
        good_comment = view.findViewById(R.id.good_comment);
        commission = view.findViewById(R.id.commission);
        price_old = view.findViewById(R.id.price_old);
        space = view.findViewById(R.id.space);
        llQuan = view.findViewById(R.id.ll_quan);
        lowestCouponPrice = view.findViewById(R.id.low_coupon);
        // setFlags replaces every paint flag with the strike-through flag, which is why
        // anti-aliasing is turned back on in the next line.
        price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_old.getPaint().setAntiAlias(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });




    }

    @Override
    public void upDate(Context context, BaseModel model, int position) {
        this.context = context;
        data = (NewGoodsModel.Data) model;
        if (data != null) {
            // Copies the stored selection onto the checkbox. The listener from an earlier bind is
            // still attached at this point, so setChecked may call it. That listener writes to the
            // field data, which already holds the new item, and posts RefreshHistory.
            if (data.isSelect()) {
                this.data.setSelect(true);
                checkBox.setChecked(true);
            } else {
                this.data.setSelect(false);
                checkBox.setChecked(false);
            }
            // isOpen marks edit mode, and the checkbox is shown only then. GONE removes the
            // checkbox from the layout rather than leaving a gap.
            if(this.data.isOpen()){
                checkBox.setVisibility(View.VISIBLE);
            }else {
                checkBox.setVisibility(View.GONE);
            }
            // Loads only the first image URL, which needs a non-empty image list. CenterCrop runs
            // before RoundedCorners, so the 4dp corners are cut on the cropped bounds.
            Glide.with(context).load(data.getImageInfo().getImageList().get(0).getUrl())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(PhoneUtil.dip2px(context, 4))))
                    .into(ivImage);
            // The prefix is two characters plus two spaces. The spans on 0..2 therefore style only
            // the two characters, not the spaces or the name.
            String s = "京东  " + data.getSkuName();
            SpannableString spannableString = new SpannableString(s);
            GuideNewbieHolder.ColorClickSpan colorClickSpan = new GuideNewbieHolder.ColorClickSpan(context.getResources().getColor(color.white)) {
                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            // EXCLUSIVE_INCLUSIVE lets text inserted at the end of the prefix take on this span.
            // The other two spans end exactly at index 2.
            spannableString.setSpan(colorClickSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true); // 第二个参数boolean dip
            spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Draws a rounded background behind the prefix, with a 2dp radius converted to pixels
            // for this screen.
            RadiusBackgroundSpan backgroundColorSpan = new RadiusBackgroundSpan(0xffe73937, PhoneUtil.dip2px(context, 2));
            spannableString.setSpan(backgroundColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
            // Only the exact string "1" shows the spacer; null or any other value hides it.
            // Calling equals on the literal avoids a null check.
            if("1".equals(this.data.get_sendStatus())){
                space.setVisibility(View.VISIBLE);
            }else {
                space.setVisibility(View.GONE);
            }

            // The lowest coupon price is shown as the main price. The list price goes to
            // price_old, which the constructor struck through.
            price.setText(data.getPriceInfo().getLowestCouponPrice() + "");
            price_old.setText("¥" + data.getPriceInfo().getPrice());
            // coupon stays empty when no coupon applies, so lowestCouponPrice is cleared on a
            // reused row instead of keeping the last item's value.
            String coupon = "";
            // Visibility is reset to VISIBLE on every bind because a recycled row may have been
            // hidden for an earlier item.
            llQuan.setVisibility(View.VISIBLE);
            if (data.getCouponInfo().getCouponList().size() != 0) {
                coupon = MyCommonUtils.formatDouble(data.getCouponInfo().getCouponList().get(0).getDiscount()) + "";
                // Only the first coupon's discount is shown. When it formats as "0" the coupon row
                // is hidden, although its text is still set.
                if (TextUtils.equals(coupon, "0")) {
                    llQuan.setVisibility(View.GONE);
                }
            } else {
                llQuan.setVisibility(View.GONE);
            }
            lowestCouponPrice.setText(coupon);
            comment_num.setText(data.getComments() + "+条评价");
            good_comment.setText(data.getGoodCommentsShare() + "%" + "评价");
            commission.setText("预估佣金\u00A5" + data.getCommissionInfo().getCommission());
            // A new listener replaces the old one on each bind. It posts RefreshHistory on every
            // change, including changes made by setChecked in onEvent.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    data.setSelect(isChecked);
                    EventBus.getDefault().post(new RefreshHistory());
                }
            });

        }

        }



    /**
     * EventBus calls this for every posted BaseEvent subtype, so the instanceof chain picks the
     * handler. Any other event is ignored.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof HistoryDestroyEvent) {
            EventBus.getDefault().unregister(this);
        }else if(event instanceof HistorySelectAllEvent){
            // Sets data first and then the checkbox. setChecked also runs the listener from
            // upDate, which repeats the write and posts RefreshHistory.
            if(((HistorySelectAllEvent) event).isSelecteAll){
                this.data.setSelect(true);
                checkBox.setChecked(true);
            }else {
                this.data.setSelect(false);
                checkBox.setChecked(false);
            }
        }else if(event instanceof HistoryEvent){
                // Changes data as well as the view, so the next upDate on this item keeps the same
                // edit mode.
                if(((HistoryEvent) event).isOpen){
                    data.setOpen(true);
                    checkBox.setVisibility(View.VISIBLE);
                }else {
                    data.setOpen(false);
                    checkBox.setVisibility(View.GONE);
                }
            }
    }
}
