package com.lannetia.shengxinhui.activity;

import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.widget.MainHeadTitleView;
import com.lannetia.shengxinhui.model.MessageModel;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_message_detail)
public class MessageDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_date)
    TextView tv_date;
    @ViewInject(R.id.tv_content)
    TextView tv_content;
    @ViewInject(R.id.nav)
    MainHeadTitleView mainHeadTitleView;
    public MessageModel.Message message;
    private int index = 0;

    @Override
    protected void initData() {
        // Defaults to 0. Page 0 shows the remark, while 1 and 2 show the content. Other values
        // leave the header and body empty.
        index = getIntent().getIntExtra("index", 0);
        // A message must arrive as "data", because initWidgetActions reads it directly.
        message = (MessageModel.Message) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initWidgetActions() {
        // Concatenating with "" shows a null title as the text "null".
        tv_title.setText("" + message.getTitle());
        tv_date.setText(message.getCreate_time());
        if (index == 0) {
            mainHeadTitleView.setCenterText("平台公告-详情");
            tv_content.setText("" + message.getRemark());
        } else if (index == 1) {
            mainHeadTitleView.setCenterText("系统通知-详情");
            tv_content.setText("" + message.getContent());
        } else if (index == 2) {
            mainHeadTitleView.setCenterText("奖励通知-详情");
            tv_content.setText("" + message.getContent());
        }
    }
}
