/*
 * Shows one announcement, passed as the Serializable extra "data". initData reads the extra; then
 * initWidgetActions fills both titles, shows the HTML remark as text and loads the picture.
 * initWidgetActions uses data without a null check, so it relies on initData having set it.
 */
package com.lannetia.shengxinhui.activity;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.lannetia.shengxinhui.model.SwGongGaoModel;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_swgonggao_detail)
public class SwGongGaoDetailActivity extends BaseActivity {

    @ViewInject(R.id.iv_pic)
    ImageView iv_pic;
    @ViewInject(R.id.tv_title_small)
    TextView tv_title_small;
    @ViewInject(R.id.tv_title_big)
    TextView tv_title_big;
    @ViewInject(R.id.tv_text)
    TextView tv_text;

    SwGongGaoModel.Data data;

    @Override
    protected void initData() {
        data = (SwGongGaoModel.Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initWidgetActions() {
        // Concatenating with "" turns the parsed Spanned into a plain String, so HTML tags are
        // stripped and their styling is dropped.
        tv_text.setText(""+ Html.fromHtml(data.getRemark()));
        // With "" prepended, a null title shows as the text "null" instead of throwing.
        tv_title_small.setText(""+data.getFtitle());
        tv_title_big.setText(""+data.getTitle());

        // CenterCrop runs before RoundedCorners(5), so the 5-pixel corners are cut from the
        // cropped image.
        Glide.with(this)
                .load(data.getImgUrl())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5)))
                .into(iv_pic);
    }

}
