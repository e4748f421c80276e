/*
 * Binds one numbered newbie-guide item: a title with a styled "NO.n" label, an intro, an optional
 * cover image, an upgrade button and a type label. Each content type gets its own tap action. Type
 * 1 plays a video from the cover image, type 2 opens the cover image in PhotoViewer from the type
 * label, and type 3 has no tap action. Play and view both require login. The bottom bar is hidden
 * only when both the upgrade button and the type label are gone.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.u2351963737.vky.R;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.PhoneUtil;
import com.ixmelia.lib.util.RadiusBackgroundSpan;
import com.lannetia.shengxinhui.activity.GoUpgradeActivity;
import com.lannetia.shengxinhui.activity.MyNewPlayerActivity;
import com.lannetia.shengxinhui.fragment.GuideFragment;
import com.lannetia.shengxinhui.model.GuideNewbieModel;
import com.lannetia.shengxinhui.util.LoginUtil;

public class GuideNewbieHolder extends BaseHolder {


    private TextView tv_title;
    private TextView tv_description;
    TextView tv_type;
    private Button btn_update;
    private ImageView iv_video;
    private View btn_play;
    private View fl_bottom;
    private View space;

    public GuideNewbieHolder(View itemView) {
        super(itemView);

        tv_title = itemView.findViewById(R.id.tv_title);
        tv_description = itemView.findViewById(R.id.tv_description);
        tv_type = itemView.findViewById(R.id.tv_type);
        btn_update = itemView.findViewById(R.id.btn_update);
        iv_video = itemView.findViewById(R.id.iv_video);
        fl_bottom = itemView.findViewById(R.id.fl_bottom);
        btn_play = itemView.findViewById(R.id.btn_play);
        space = itemView.findViewById(R.id.space);

    }

    @Override
    public void upDate(Context context, BaseModel model, int position) {

        // Only position 0 shows the space view; other positions hide it, which also resets
        // recycled holders.
        if (position == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }

        // A new listener replaces the previous one on every bind; it opens GoUpgradeActivity with
        // no login check.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, GoUpgradeActivity.class));
            }
        });

        // These log the view objects themselves, not their text.
        LogUtil.logError("tv_description = " + tv_description);
        LogUtil.logError("tv_type = " + tv_type);


        GuideNewbieModel.Data data = (GuideNewbieModel.Data) model;
        // With a null model, only the spacer and the upgrade listener have been updated before
        // returning.
        if (data == null) return;

        // The upgrade button is shown only when i_shengji equals 1.
        if (data.getI_shengji() == 1)
            btn_update.setVisibility(View.VISIBLE);
        else
            btn_update.setVisibility(View.GONE);


        // Position is zero-based. Example: position 2 with title T gives "NO.3  T".
        String titleText = "NO." + (position + 1) + "  " + data.getTitle();
        SpannableString title_span = new SpannableString(titleText);
        // All three spans cover the first four characters, which are "NO.n" for positions 0 to 8.
        // This span only supplies white, underlined text, since its onClick does nothing.
        title_span.setSpan(new ColorClickSpan(context.getResources().getColor(com.just.agentweb.R.color.white)) {
            @Override
            public void onClick(View widget) {
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // true makes the size 11 a dp value, not pixels.
        title_span.setSpan(new AbsoluteSizeSpan(11,true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The label background uses the opaque ARGB color 0xFFE73937, with 2dp converted to pixels
        // for this screen.
        RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(0xFFE73937, PhoneUtil.dip2px(context,2.0F));
        title_span.setSpan(backgroundSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_title.setText(title_span);

        tv_description.setText(data.getIntro() + "");


        // Type 2 hides the cover image even when a URL exists, because that type opens the image
        // from the type label instead.
        if (data.getImage_url() == null || data.getImage_url().isEmpty() || data.getType() == 2) {

            iv_video.setVisibility(View.GONE);
        } else {
            iv_video.setVisibility(View.VISIBLE);
            Glide.with(context).load("http://api.guide-app.example/xyy-admin/" + data.getImage_url())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5)))
                    .into(iv_video);
        }


        tv_type.setText(data.getType_desc() + "");

        // Each branch clears the listeners its type does not use, so a recycled holder drops the
        // previous item's actions.
        if (data.getType() == 1) {
            //   播放
            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check runs first, and the return then stops the tap while the user
                    // is still logged out.
                    LoginUtil.checkLoginAndGoLogin(context);
                    if(!LoginUtil.isLogin(context))return;

                    Intent intent = new Intent(context, MyNewPlayerActivity.class);
                    // The player URL is the fixed server prefix plus the item's relative video
                    // path; SINGLE_TOP reuses a player already on top.
                    intent.putExtra("url", "http://api.guide-app.example/xyy-admin/" + data.getVideo_url());

                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }
            });
            btn_play.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.GONE);
            tv_type.setOnClickListener(null);
        } else if (data.getType() == 2) {
            //    点击显示图像
            iv_video.setOnClickListener(null);

            tv_type.setVisibility(View.VISIBLE);
            btn_play.setVisibility(View.GONE);


            tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 显示查看大图
                    LoginUtil.checkLoginAndGoLogin(context);
                    if(!LoginUtil.isLogin(context))return;

                    // The viewer gets the server prefix plus the image path, with tv_type as the
                    // view argument. It shows the image by loading a Glide bitmap into its own
                    // ImageView. start receives item 2 of GuideFragment's static adapter.
                    PhotoViewer.INSTANCE
                            .setClickSingleImg("http://api.guide-app.example/xyy-admin/" + data.getImage_url(), tv_type)
                            .setShowImageViewInterface((imageView, url) -> Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    imageView.setImageBitmap(resource);
                                }

                            }))
                            .start(GuideFragment.adapter.getItem(2));
                }
            });


        } else if (data.getType() == 3) {
            iv_video.setOnClickListener(null);
            tv_type.setOnClickListener(null);
            tv_type.setVisibility(View.GONE);
            btn_play.setVisibility(View.GONE);

        }

        // Example: type 1 hides tv_type, so when i_shengji is not 1 the whole bar is gone; type 2
        // shows tv_type, so the bar always stays.
        if (btn_update.getVisibility() == View.GONE && tv_type.getVisibility() == View.GONE) {
            fl_bottom.setVisibility(View.GONE);
        } else {
            fl_bottom.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Draws its text in a fixed color with an underline; subclasses supply onClick.
     */
    public static abstract class ColorClickSpan extends ClickableSpan {
        private int color;

        public ColorClickSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // A null paint is skipped rather than dereferenced.
            if (ds != null) {
                ds.setColor(color);
                ds.setUnderlineText(true);
            }
        }


    }

}
