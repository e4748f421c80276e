/*
 * Shows a page whose title and rich-text body arrive as the "title" and "content" Intent extras.
 * initData reads both extras before initWidgetActions puts the title in the header and has
 * RichText render the body into the TextView, so the extras must be read first.
 */
package com.lannetia.shengxinhui.activity;

import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.widget.MainHeadTitleView;
import com.zzhoujay.richtext.RichText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rich_text_details)
public class RichTextDetailsActivity extends BaseActivity {
    private String title;
    private String content;
    @ViewInject(R.id.nav)
    MainHeadTitleView mHead;
    @ViewInject(R.id.tv_details)
    TextView tvContent;
    @Override
    protected void initData() {
        title =  getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void initWidgetActions() {
        mHead.setCenterText(title);
        RichText.initCacheDir(this);//初始化缓存文件夹路径
        RichText.from(content)
                .bind(this)
                .showBorder(false)
                .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                .into(tvContent);

    }

}
