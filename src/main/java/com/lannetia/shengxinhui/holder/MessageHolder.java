/*
 * Binds one MessageModel.Message to a row showing its title, second title, creation time and an
 * unread dot. The message is kept in a public field for code that reads it from the holder.
 */
package com.lannetia.shengxinhui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.model.MessageModel;

public class MessageHolder extends BaseHolder {
    public MessageModel.Message message;
    TextView tv_title;
    TextView tv_content;
    public View point;
    TextView tv_date;
    public MessageHolder(View view) {
        super(view);
        tv_title = view.findViewById(R.id.tv_title);
        point = view.findViewById(R.id.point);
        tv_content = view.findViewById(R.id.tv_content);
        tv_date = view.findViewById(R.id.tv_date);
    }

    @Override
    public void upDate(Context context, BaseModel model, int position) {
        message = (MessageModel.Message) model;
        tv_date.setText(message.getCreate_time());
        // Adding an empty string turns a null title or second title into the text "null".
        tv_title.setText(message.getTitle()+"");
        tv_content.setText(message.getFtitle()+"");
        // Only a read_num equal to 1 hides the dot; 0 or any other count shows it.
        if(message.getRead_num()==1) {
            point.setVisibility(View.GONE);
        }else{
            point.setVisibility(View.VISIBLE);
        }
    }


}
