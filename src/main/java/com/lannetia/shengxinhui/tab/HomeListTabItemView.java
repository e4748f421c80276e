/*
 * Renders one entry of the home list bar. It inflates a layout with a title, a description and a
 * red marker, binds a model's title and position, and switches between selected styling (black
 * text, marker visible) and unselected styling (gray text, marker hidden). It registers with the
 * default EventBus when built and unregisters only in destroy, which HomeListTab.onDestroy calls
 * for each child.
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

public class HomeListTabItemView extends LinearLayout {

	private TextView description;
	private TextView title;
	public SYDataModel.Cnxh data;
    public int position=0;
	private Activity mContext;

	private ImageView red_icon;

	public HomeListTabItemView(Context context){
		super(context);
		initView(context);
		EventBus.getDefault().register(this);
	}
	public HomeListTabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		EventBus.getDefault().register(this);
	}
	
	private void initView(Context context){
		// Requires an Activity context; any other context fails this cast.
		mContext =(Activity) context;
		LayoutInflater.from(context).inflate(R.layout.tab_homelist_item_view, this,true);
		 red_icon = findViewById(R.id.red_icon);
		description = findViewById(R.id.description);
		title = findViewById(com.ixmelia.R.id.title);
	
	}
	
	public void setData(SYDataModel.Cnxh data,int position){
		this.position=position;
		this.data = data;
		// The description is always cleared, so only the title ever shows text.
		description.setText("");
		title.setText(""+this.data.getTitle());
	}
	

	public void changeStyle(boolean isChange){
		if(isChange){
			description.setTextColor(mContext.getColor(com.ixmelia.R.color.text_gray_color));
			title.setTextColor(mContext.getColor(com.ixmelia.R.color.text_gray_color));
			red_icon.setVisibility(View.INVISIBLE);
		}else{
			description.setTextColor(mContext.getColor(R.color.text_black_color));
			title.setTextColor(mContext.getColor(R.color.text_black_color));
			red_icon.setVisibility(View.VISIBLE);
		}
	}
	
	public void destroy(){
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Empty handler for BaseEvent posts on the bus; events reach it but change nothing.
	 */
	public void onEvent(BaseEvent event){
	}


}
