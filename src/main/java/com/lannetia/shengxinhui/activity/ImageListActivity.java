/*
 * Shows a titled vertical column of images whose paths and title arrive in the intent extras
 * "images" and "title". initWidgetActions clears the layout, records the count in total and starts
 * addImage. addImage loads through Glide, appends each bitmap as a full-width ImageView, and calls
 * itself for the next index from the load callbacks. A loading dialog stays up until that chain
 * reaches the end of the list.
 */
package com.lannetia.shengxinhui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.widget.MainHeadTitleView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_image_list)
public class ImageListActivity extends BaseActivity {
    @ViewInject(R.id.nav)
    MainHeadTitleView mHead;
    @ViewInject(R.id.layout)
    LinearLayout layout;

    private String title;
    private ArrayList<String> imageList;

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // The "images" extra must be present, since initWidgetActions reads its size without a
        // null check.
        imageList = getIntent().getStringArrayListExtra("images");
    }

    @Override
    protected void initWidgetActions() {
        mHead.setCenterText(title);
        // Clears any existing children so only the loaded images end up in the column.
        layout.removeAllViews();
        total = imageList.size();
        showLoadingDialog();
        addImage();
    }

    /**
     * total is fixed at the list size; location is the index of the next image and only advances
     * inside the Glide callbacks.
     */
    int total;
    int location = 0;

    /**
     * Loads one image at a time and requests the next only when the current one is ready or has
     * failed, so views are added in list order and a failed image is left out.
     */
    private void addImage() {
        // With 3 paths the loads run at 0, 1 and 2, and location 3 hides the dialog; an empty list
        // hides it at once.
        if (total > location) {
            Glide.with(this)
                    .asBitmap()
                    .load("http://api.store.example/store-admin/" + imageList.get(location))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ImageView img = new ImageView(ImageListActivity.this);
                            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            // With width MATCH_PARENT and height WRAP_CONTENT, adjusting bounds
                            // lets the view's height follow the bitmap's aspect ratio.
                            img.setAdjustViewBounds(true);
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                            img.setImageBitmap(resource);
                            layout.addView(img);
                            location ++;
                            addImage();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed image is skipped but location still advances, so one bad
                            // path cannot stall the chain or leave the dialog up.
                            location ++;
                            addImage();
                        }
                    });

        } else {
            hideLoadingDialog();
        }
    }
}
