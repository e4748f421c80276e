/*
 * Shows a tutorial as a vertical stack of images fetched from the server. initData requests the
 * list, onSuccess stores it with its size, and loadTeachUi clears the layout and starts addImage.
 * addImage loads one image at a time with Glide. From each success or failure callback it moves
 * location on and calls itself again, so the loading dialog stays up until the chain passes the
 * last index.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.model.TurnUrlModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_turn_teach)
public class TurnTeachActivity extends BaseActivity implements NetWorkCallBack {
    @ViewInject(R.id.layout)
    LinearLayout layout;

    @Override
    protected void initData() {
        getTeachList();
    }

    private void getTeachList() {
        showLoadingDialog();
        NetWorkRoute.getSYZLTeach(this, this);
    }

    @Override
    protected void initWidgetActions() {

    }

    @Override
    public void onSuccess(Object o) {
        hideLoadingDialog();
        // The response is parsed as the same TurnUrlModel type used for conversion results; here
        // only its data list is read.
        TurnUrlModel model = (TurnUrlModel) o;
        dataList = model.getData();
        // The size is cached once and serves as the stop bound for the addImage chain.
        total = dataList.size();
        loadTeachUi();
    }

    private void loadTeachUi() {
        layout.removeAllViews();
        // onSuccess already hid the dialog. It is shown again and stays until the last image is
        // added or has failed.
        showLoadingDialog();
        addImage();
    }

    /**
     * Index into dataList of the next image to load; it starts at 0.
     */
    int location = 0;
    List<TurnUrlModel.Data> dataList;
    int total;

    // Loads the images one after another so they are added in list order
    private void addImage() {
        if (total > location) {
            TurnUrlModel.Data data = dataList.get(location);
            final Context context = this;
            Glide.with(this)
                    .asBitmap()
                    .load("http://api.shop.example/admin/" + data.getAttachUri())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ImageView imageView = new ImageView(context);
                            // The image fills the full width and wraps its height, and
                            // adjustViewBounds lets the height follow the bitmap's aspect ratio.
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            ));
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setImageBitmap(resource);
                            layout.addView(imageView);
                            // location only advances here, after the view is added, or on a failed
                            // load, so each index is added at most once.
                            location++;
                            addImage();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed image is skipped rather than retried, so one bad entry does
                            // not stop the rest of the list.
                            location++;
                            addImage();
                        }
                    });
        } else {
            // Reached when location equals total, either after the last callback or at once when
            // the list is empty.
            hideLoadingDialog();
        }
    }

    @Override
    public void onFail(String msg, ErrorConnectModel model) {
        hideLoadingDialog();
        AlertUtil.showToast(this, model.getMsg());
    }
}
