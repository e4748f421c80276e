// Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary): a full-screen dialog paging through the images.
package com.wanglu.photoviewerlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoViewer {

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    public static final PhotoViewer INSTANCE = new PhotoViewer();

    private List<String> mUrls = new ArrayList<>();
    private int mCurrentPage;
    private ShowImageViewInterface mShowImageView;

    private PhotoViewer() {
    }

    public PhotoViewer setData(ArrayList<String> urls) {
        mUrls = new ArrayList<>(urls);
        mCurrentPage = 0;
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        mCurrentPage = page;
        return this;
    }

    /**
     * The container is ignored, so the dialog opens without the zoom from the tapped image that
     * PhotoViewer animates.
     */
    public PhotoViewer setImgContainer(View container) {
        return this;
    }

    public PhotoViewer setClickSingleImg(String url, View view) {
        mUrls = Collections.singletonList(url);
        mCurrentPage = 0;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageView) {
        mShowImageView = showImageView;
        return this;
    }

    public void start(Fragment fragment) {
        start(fragment.requireActivity());
    }

    public void start(Context context) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final List<String> urls = mUrls;
        final ShowImageViewInterface showImageView = mShowImageView;
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView, so these pages have no pinch zoom, unlike PhotoViewer's.
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dialog.dismiss());
                container.addView(iv);
                showImageView.show(iv, urls.get(position));
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(mCurrentPage);
        dialog.setContentView(pager);
        dialog.show();
    }
}
