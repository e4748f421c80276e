/*
 * Static helpers that build and show the app's dialogs and route ad taps to screens.
 * showAlertFramenDialog and showAgramentAlert build an androidx AlertDialog and store it in the
 * shared static dialog field, which their button lambdas read at click time to dismiss it. The
 * other dialogs keep a local platform AlertDialog and set its content view only after show().
 * showADAlert loads an ad image and, on tap, dispatches on the model's link type to the private
 * go* helpers. Those helpers start activities, open web pages carrying the stored token, or fetch
 * data through NetWorkRoute while posting ShowLoadingEvent on and off over EventBus.
 */
package com.lannetia.shengxinhui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.MrbkActivity;
import com.lannetia.shengxinhui.activity.NewSignInActivity;
import com.lannetia.shengxinhui.activity.SecondListActivity;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.model.AdModel;
import com.lannetia.shengxinhui.model.HomeActivityModel;
import com.lannetia.shengxinhui.model.TurnUrlModel;

import de.greenrobot.event.EventBus;

public class AlertUtil {

    /**
     * 简单的Toast通知
     *
     * @param context 上下文
     * @param msg     消息内容
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the dialog most recently created by showAlertFramenDialog or showAgramentAlert; their
     * click handlers dismiss whatever this field refers to when they run.
     */
    private static AlertDialog dialog;

    /**
     * Callback pair for dialog buttons; which method fires depends on which button each helper
     * binds.
     */
    public static interface AlertDialogBtnClickListener {
        void clickPositive();

        void clickNegative();
    }

    /**
     * Chooses the title, message, icon and button layouts from its arguments. msg must not be
     * null, since its length is read directly. listener must be non-null whenever a button text is
     * set, because the handlers call it without a check. If both button texts are empty, none of
     * the three button branches runs and no button gets a handler.
     */
    public static void showAlertFramenDialog(Activity context, int iconId, String title, String msg, String btnText, String btnText2, boolean cannelableTouch, final AlertDialogBtnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_dialog_layout, null);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_content_long = view.findViewById(R.id.tv_content_long);
        TextView tv_content_center = view.findViewById(R.id.tv_content_center);
        TextView tv_one_button = view.findViewById(R.id.tv_one_button);
        LinearLayout ll_two_tutton = view.findViewById(R.id.ll_two_tutton);
        TextView tv_con_2_button_left = view.findViewById(R.id.tv_con_2_button_left);
        TextView tv_con_2_button_right = view.findViewById(R.id.tv_con_2_button_right);

        LinearLayout ll_one_button_bottom = view.findViewById(R.id.ll_one_button_bottom);
        TextView tv_one_button_bottom = view.findViewById(R.id.tv_one_button_bottom);

        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            ll_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        //根据文字的长短显示两种不同的布局方式
        if (msg.length() >= 10) {
            // A message of 10 or more characters goes to tv_content_long and a shorter one to
            // tv_content_center. For example, 12 characters take the long view, 4 take the
            // centered one, and the other view is left untouched.
            tv_content_long.setText(msg);
        } else {
            tv_content_center.setText(msg);
        }

        //根据需要显示还是隐藏icon
        if (iconId == 0) {
            iv_icon.setVisibility(View.GONE);
        } else {
            iv_icon.setVisibility(View.VISIBLE);
            // iconId is a drawable resource decoded to a bitmap; 0 means no icon.
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), iconId));
        }

        //按钮的显示类型，单按钮或者两个按钮
        //此处主要由btnText2确定，两个按钮时btnText2应该不为空
        if (!TextUtils.isEmpty(btnText2) && !TextUtils.isEmpty(btnText)) {
            // Both texts present: the two-button row is shown, with the left button firing
            // clickPositive and the right firing clickNegative.
            tv_one_button.setVisibility(View.GONE);
            ll_one_button_bottom.setVisibility(View.GONE);
            ll_two_tutton.setVisibility(View.VISIBLE);
            tv_con_2_button_left.setText(btnText);
            tv_con_2_button_right.setText(btnText2);
            //按钮点击事件绑定
            tv_con_2_button_left.setOnClickListener(v -> {
                // The callback runs before dismiss, so the dialog is still showing while the
                // listener executes.
                listener.clickPositive();
                dialog.dismiss();
            });
            tv_con_2_button_right.setOnClickListener(v -> {
                listener.clickNegative();
                dialog.dismiss();
            });
        }

        if (TextUtils.isEmpty(btnText2) && !TextUtils.isEmpty(btnText)) {
            // Only btnText set: a single button is shown and wired to clickPositive.
            tv_one_button.setVisibility(View.VISIBLE);
            ll_two_tutton.setVisibility(View.GONE);
            ll_one_button_bottom.setVisibility(View.GONE);

            tv_one_button.setText(btnText);
            tv_one_button.setOnClickListener(v -> {
                listener.clickPositive();
                dialog.dismiss();
            });
        }

        if (!TextUtils.isEmpty(btnText2) && TextUtils.isEmpty(btnText)) {
            // Only btnText2 set: the bottom row itself takes the click and fires clickNegative.
            tv_one_button.setVisibility(View.GONE);
            ll_two_tutton.setVisibility(View.GONE);
            ll_one_button_bottom.setVisibility(View.VISIBLE);

            tv_one_button_bottom.setText(btnText2);
            ll_one_button_bottom.setOnClickListener(v -> {
                listener.clickNegative();
                dialog.dismiss();
            });
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // Back closes the dialog without calling the listener; closing on an outside touch is
        // controlled separately by cannelableTouch below.
        builder.setCancelable(true);

        // The button lambdas rely on this field being set before show() in order to dismiss this
        // dialog.
        dialog = builder.create();
        // A transparent window background means only the inflated view's own drawing is visible,
        // not the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //返回键默认可以关闭弹窗，主要通过此属性来控制
        dialog.setCanceledOnTouchOutside(cannelableTouch);
        dialog.show();
    }

    /**
     * Single-button information dialog: the yes text only dismisses and calls nothing. Back cannot
     * close it.
     */
    public static void showShouYiTextAlert(Context context, String title, String text, String yes) {
        Dialog dialog = new android.app.AlertDialog.Builder(context, R.style.SignDialog).create();
        FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.alert_shouyi_text, null);
        TextView title_dialog = view.findViewById(com.ixmelia.R.id.title);
        TextView n_text = view.findViewById(com.ixmelia.R.id.text);
        TextView y_text = view.findViewById(R.id.yes);
        title_dialog.setText(title);
        y_text.setText(yes);
        n_text.setText(text);
        y_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        // The content view is applied after show(), because the platform AlertDialog installs its
        // own content when first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(view);
    }

    /**
     * Loads the ad image with Glide from a fixed base address plus the model's attach_uri. Close
     * only dismisses, while tapping the image routes by link type and then dismisses.
     */
    public static void showADAlert(Context context, AdModel model) {
        Dialog dialog = new android.app.AlertDialog.Builder(context, R.style.SignDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.alert_ad, null);
        ImageView image = view.findViewById(com.ixmelia.R.id.image);
        ImageView close = view.findViewById(R.id.close);
        Glide.with(context).load("http://api.shop.example/admin/" + model.getAttach_uri()).into(image);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link type 1 only dismisses; 2 fetches activity data and opens it in WebActivity;
                // 6 passes the url to openJDByLink; 7 opens MrbkActivity; 9 resolves the url over
                // the network; 10 opens a tokenized page; 11 opens NewSignInActivity. Any other
                // value, such as 3, falls to default and opens SecondListActivity.
                switch (model.getLink_type()) {
                    case 1:
                        break;
                    case 2:
                        goHd(context, model.getUrl());
                        break;
                    case 6:
                        goSecondWeb(context, model.getUrl());
                        break;
                    case 7:
                        goSecondBaokuan(context, model.getId(), model.getTitle(), model.getLink_type(), model.getUrl());
                        break;
                    case 9:
                        goNativeWeb(context, model.getUrl());
                        break;
                    case 10:
                        goMb(context, model.getUrl(), model.getTitle());
                        break;
                    case 11:
                        context.startActivity(new Intent(context, NewSignInActivity.class));
                        break;
                    default:
                        goSecond(context, model.getId(), model.getTitle(), model.getLink_type(), model.getUrl());
                        break;
                }
                // Dismissal happens right after routing starts; for types 2 and 9 the network
                // reply arrives later, after the dialog is gone.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
    }

    /**
     * Uses the same layout as showShouYiTextAlert, but the confirm button calls
     * listener.clickPositive before dismissing, so listener must be non-null.
     */
    public static void showInstall(Context context, String title, String text, String yes, AlertDialogBtnClickListener listener) {
        Dialog dialog = new android.app.AlertDialog.Builder(context, R.style.SignDialog).create();
        FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.alert_shouyi_text, null);
        TextView title_dialog = view.findViewById(com.ixmelia.R.id.title);
        TextView n_text = view.findViewById(com.ixmelia.R.id.text);
        TextView y_text = view.findViewById(R.id.yes);
        title_dialog.setText(title);
        y_text.setText(yes);
        n_text.setText(text);
        y_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickPositive();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
    }

    /**
     * Confirm calls clickPositive only when a listener is given; cancel just dismisses and never
     * calls clickNegative.
     */
    public static void showDeleteAlert(Context context, String text, AlertDialogBtnClickListener listener) {
        Dialog dialog = new android.app.AlertDialog.Builder(context, R.style.SignDialog).create();
        FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.alert_double_btn, null);
        TextView n_text = view.findViewById(R.id.tv_text);
        TextView y_text = view.findViewById(R.id.ok);
        TextView n_btn = view.findViewById(R.id.cancel);
        n_text.setText(text);
        y_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.clickPositive();
                dialog.dismiss();
            }
        });
        n_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
    }

    /**
     * Shows a fixed success image; tapping the image and tapping the close icon both just dismiss.
     */
    public static void showSignAlert(Context context) {
        Dialog dialog = new android.app.AlertDialog.Builder(context, R.style.SignDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.sgin_success, null);
        ImageView image = view.findViewById(com.ixmelia.R.id.image);
        ImageView close = view.findViewById(R.id.close);
        image.setImageResource(R.mipmap.sign_success);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
    }

    /**
     * Agreement dialog that Back and outside touches cannot close, so the user must pick one of
     * its two buttons.
     */
    public static void showAgramentAlert(Context context, final AlertDialogBtnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_my_agreement, null);
        TextView agramentInfo = view.findViewById(R.id.tv_agrament_info);
        TextView agramentNext = view.findViewById(R.id.tv_agrament_next);
        TextView agramentQuit = view.findViewById(R.id.tv_agrament_quit);

        // The spans are placed by offset from the end of the layout's existing text. With length
        // 30, characters 25..28 and 20..23 become blue links. A text shorter than 10 characters
        // gives a negative start, and setSpan throws.
        SpannableString spannableString = new SpannableString(agramentInfo.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), spannableString.length() - 5, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //前景色
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), spannableString.length() - 10, spannableString.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //前景色
        // The later four-character span opens the service agreement page, and the earlier span
        // opens the privacy page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.e("", "onClick: 2");
                WebActivity.openWeb(context, "http://app.shop.example/#/fwxy", "服务协议");
            }
        }, spannableString.length() - 5, spannableString.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.openWeb(context, "http://app.shop.example/#/ysxy", "隐私协议");
            }
        }, spannableString.length() - 10, spannableString.length() - 6, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for taps on a ClickableSpan to reach its onClick.
        agramentInfo.setMovementMethod(LinkMovementMethod.getInstance());

        agramentInfo.setText(spannableString);
        agramentNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickPositive();
                }
                // This reads the static field, which is assigned below before show().
                dialog.dismiss();
            }
        });

        agramentQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickNegative();
                }
                dialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // With this and setCanceledOnTouchOutside(false), the two buttons are the only way out.
        builder.setCancelable(false);

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Passes the ad fields as string extras; linkType is sent as text, so 4 becomes "4", and the
     * last argument goes under the url key.
     */
    private static void goSecond(Context context, String id, String title, int type, String goodsId) {
        Intent mIntent = new Intent(context, SecondListActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("title", title);
        mIntent.putExtra("linkType", "" + type);
        mIntent.putExtra("url", goodsId);
        context.startActivity(mIntent);
    }

    /**
     * Same extras as goSecond, but it targets MrbkActivity.
     */
    private static void goSecondBaokuan(Context context, String id, String title, int type, String goodsId) {
        Intent mIntent = new Intent(context, MrbkActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("title", title);
        mIntent.putExtra("linkType", "" + type);
        mIntent.putExtra("url", goodsId);
        context.startActivity(mIntent);
    }

    /**
     * Hands the url straight to MyJDUtil.openJDByLink with no network step.
     */
    private static void goSecondWeb(Context context, String webURL) {
        MyJDUtil.openJDByLink(context, webURL);
    }

    /**
     * Builds a page address from the stored token, the given id as url and the stored sub-union
     * id, then opens it in WebActivity under title.
     */
    private static void goMb(Context context, String id, String title) {
        String url = "https://app.shop.example/#/mb?token=" + SharedpreferencesUtil.getToken(context) + "&url=" + id + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(context) + "&sbType=android";
        WebActivity.openWeb(context, url, title);
    }

    /**
     * Shows loading, fetches activity data for id, and on success opens the tokenized page titled
     * with the response's h_title. Both outcomes post loading-off first; a failure shows the
     * server message as a toast.
     */
    private static void goHd(Context context, final String id) {
        EventBus.getDefault().post(new ShowLoadingEvent(true));
        NetWorkRoute.getHomeActivity(context, id, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object result) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                HomeActivityModel model = (HomeActivityModel) result;
                String url = "https://app.shop.example/#/hd?token=" + SharedpreferencesUtil.getToken(context) + "&url=" + id + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(context) + "&sbType=android";
                WebActivity.openWeb(context, url, model.getH_title());
            }

            @Override
            public void onFail(String tag, ErrorConnectModel model) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                AlertUtil.showToast(context, model.getMsg());
            }
        });
    }

    /**
     * Resolves zzurl through NetWorkRoute.getUrlZL, then opens the returned link_url. It uses the
     * app checked by cheakJDPackage if present, otherwise a WeChat mini-program launch if
     * cheakWXPackage passes, otherwise openJDByLink.
     */
    private static void goNativeWeb(Context context, String zzurl) {
        EventBus.getDefault().post(new ShowLoadingEvent(true));
        NetWorkRoute.getUrlZL(context, zzurl, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object result) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                TurnUrlModel model = (TurnUrlModel) result;
                if (MyJDUtil.getInstance().cheakJDPackage(context)) {
                    MyJDUtil.getInstance().openJDAPP(context, model.getLink_url());
                } else {
                    if (MyJDUtil.getInstance().cheakWXPackage(context)) {
                        String webURL = model.getLink_url();
                        // The link is URI-encoded so its own ? and & characters stay inside the
                        // spreadUrl parameter.
                        String miniPath = "pages/union/proxy/proxy?spreadUrl=" + Uri.encode(webURL) + "&EA_PTAG=4100363252";
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "gh_45b306365c3d";
                        req.path = miniPath;
                        // Requests the release build of the mini-program.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        wxApi.sendReq(req);
                    } else {
                        MyJDUtil.getInstance().openJDByLink(context, model.getLink_url());
                    }
                }
            }

            @Override
            public void onFail(String tag, ErrorConnectModel model) {
                EventBus.getDefault().post(new ShowLoadingEvent(false));
                AlertUtil.showToast(context, model.getMsg());
            }
        });
    }


}
