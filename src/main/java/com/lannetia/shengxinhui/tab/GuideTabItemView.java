/*
 * Renders one text tab of the guide bar. It inflates a layout holding a title and a red marker,
 * binds a model's title and list position, and switches between a selected look (black title,
 * marker shown) and an unselected one (gray title, marker hidden). Each instance registers with
 * the default EventBus when it is built and stays registered until destroy is called.
 */
package com.lannetia.shengxinhui.tab;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.model.SYDataModel;

import de.greenrobot.event.EventBus;

public class GuideTabItemView extends LinearLayout {

    private TextView title;
    public SYDataModel.Cnxh data;
    public int position=0;
	private Activity mContext;

	private ImageView red_icon;

	public GuideTabItemView(Context context){
		super(context);
		initView(context);
		EventBus.getDefault().register(this);
	}
	public GuideTabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		EventBus.getDefault().register(this);
	}
	
	private void initView(Context context){
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		mContext =(Activity) context;
		LayoutInflater.from(context).inflate(R.layout.tab_guide_item, this,true);
		 red_icon = findViewById(R.id.red_icon);
		title = findViewById(com.ixmelia.R.id.title);
	
	}
	
	public void setData(SYDataModel.Cnxh data,int position){
		this.position=position;
		this.data = data;
		// Concatenating with an empty string shows the text "null" instead of failing when the
		// title is unset.
		title.setText(""+this.data.getTitle());
	}
	

	public void changeStyle(boolean isChange){
		if(isChange){
			title.setTextColor(mContext.getColor(com.ixmelia.R.color.text_gray_color));
			red_icon.setVisibility(View.INVISIBLE);
		}else{
			title.setTextColor(mContext.getColor(R.color.text_black_color));
			red_icon.setVisibility(View.VISIBLE);
		}
	}
	
	public void destroy(){
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(BaseEvent event){
	}


}
