/*
 * Shows one group row: setData stores a GroupModel.Data, then fills the title, the group number,
 * the status button text and the rejection-reason bar from it. The button listener set up in
 * initView reads that same stored record when clicked, so setData has to run before any click.
 * Operation status codes 30, 40 and 50 drive both the bar's visibility and which screen the button
 * opens.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.activity.GroupEditActivity;
import com.lannetia.shengxinhui.activity.OpenZhuLiActivity;
import com.lannetia.shengxinhui.model.GroupModel;

public class GroupItemView extends LinearLayout {

    Context mContext;
    private TextView title,btnStatus,num;
    private LinearLayout bottom;
    private TextView yuanyin;
    /**
     * Set by setData and read by the button listener, so it is null until setData has run.
     */
    GroupModel.Data data;
    public GroupItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }
    public GroupItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initView();
    }
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_group_item, this, true);
        title = findViewById(R.id.title);
        num = findViewById(R.id.num);
        btnStatus = findViewById(R.id.btn_status);
        bottom = findViewById(R.id.bottom);
        yuanyin = findViewById(R.id.yuanyin);
        btnStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 30 opens OpenZhuLiActivity with only the group id. Status 50 opens
                // GroupEditActivity with the whole record. Status 40 and any other value do
                // nothing on click.
                if(data.getOper_status()==30){
                    Intent intent = new  Intent(mContext, OpenZhuLiActivity.class);
                    intent.putExtra("id",data.getId());
                    mContext.startActivity(intent);
                }else if(data.getOper_status()==40){

                }else if(data.getOper_status()==50){          //重新编辑
                    Intent intent = new  Intent(mContext, GroupEditActivity.class);
                    intent.putExtra("data",data);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    public void setData(GroupModel.Data data) {
        this.data = data;
        btnStatus.setText(""+data.getOper_status_desc());
        SpannableString s = new SpannableString("群名称："+data.getGroup_name()+data.getGroup_no());
        ForegroundColorSpan ss = new ForegroundColorSpan(Color.RED);
        // Only the trailing group number is coloured red. For name "A" and number 12 the text is
        // "群名称：A12", 7 chars long, so the span runs from 5 to 7. The ""+ form measures the number
        // as text whatever type getGroup_no returns.
        s.setSpan(ss,s.length()-(""+data.getGroup_no()).length(),s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(s);
        num.setText("群编号："+data.getGroup_no());
        if(data.getOper_status()==30){      //操作状态 30申请中 40已拒绝 50已通过
            bottom.setVisibility(GONE);
            //申请中不做处理
        }else if(data.getOper_status()==40){
            // A null reason, an empty one and the literal text "null" are all treated as missing
            // and hide the bar. Only a real reason makes it visible with that text.
            if(data.getRebut_reason()==null||TextUtils.isEmpty(data.getRebut_reason())||data.getRebut_reason().equals("null")){
                bottom.setVisibility(GONE);
            }else {
                if(TextUtils.isEmpty(data.getRebut_reason())){
                    bottom.setVisibility(GONE);
                }else {
                    bottom.setVisibility(VISIBLE);
                    yuanyin.setText(""+data.getRebut_reason());
                }
            }
        }else if(data.getOper_status()==50){
            bottom.setVisibility(GONE);
        }else {
            bottom.setVisibility(GONE);
        }
        // The button is dimmed only for status 40, which also has no click action. Every other
        // status gets full opacity back, so a row filled again with a new record does not keep the
        // dimmed look.
        if(data.getOper_status()==40){
            btnStatus.setAlpha(0.2f);
        }else{
            btnStatus.setAlpha(1f);
        }
    }
}
