/*
 * Full-screen viewer for the two images attached to a group or problem record. initData builds two
 * image addresses from the serialized model in the intent. initWidgetActions turns each address
 * into a zoomable PhotoView page, loaded by Glide and shown in a ViewPager. Tapping any photo
 * closes the screen.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.lannetia.shengxinhui.model.GroupModel;
import com.lannetia.shengxinhui.model.ProblemModel;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@ContentView(R.layout.activity_check_pic)
public class CheckPicActivity extends BaseActivity  {
    private ArrayList<String> imageUrls = new ArrayList<>();
    //每张图片对应的页面
    private ArrayList<View> pageView;

    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Any type other than group, including a missing extra, is read as a ProblemModel; each
        // branch adds exactly two addresses, made by appending img1Id and img2Id to a fixed base
        // address.
        if("group".equals(type)){
            GroupModel model = (GroupModel) intent.getSerializableExtra("data");
            imageUrls.add("http://api.shop.example/xyy-admin/"+model.getImg1Id());
            imageUrls.add("http://api.shop.example/xyy-admin/"+model.getImg2Id());
        }else {
            ProblemModel model = (ProblemModel) intent.getSerializableExtra("data");
            imageUrls.add("http://api.shop.example/xyy-admin/"+model.getImg1Id());
            imageUrls.add("http://api.shop.example/xyy-admin/"+model.getImg2Id());
        }
    }

    @Override
    protected void initWidgetActions() {
        // Relies on initData having already filled imageUrls; with no addresses the pager has no
        // pages.
        pageView = new ArrayList<>();
        for (String url: this.imageUrls
             ) {
            // Pages are built once up front, so the adapter below only attaches and detaches these
            // same views.
            View imageLayout = LayoutInflater.from(this).inflate(R.layout.item_check_pic, null);
            PhotoView photoView = imageLayout.findViewById(R.id.photoView);
            Glide.with(this).load(url).into(photoView);
            //点击关闭页面
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });

            pageView.add(imageLayout);
        }


        //使用ViewPager用于左右滑动切换效果
        PagerAdapter mAdapter = new PagerAdapter() {


            @Override
            public int getCount() {
                return pageView.size();
            }


            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page serves as its own key, because instantiateItem returns the view it
                // added, so an identity check is enough.
                return view == object;
            }

            // Removes the prebuilt page from the pager but keeps it in pageView, so it can be
            // added again when the user swipes back.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageView.get(position));

            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageView.get(position));
                return pageView.get(position);
            }
        };

        viewPager.setAdapter(mAdapter);
    }
}
