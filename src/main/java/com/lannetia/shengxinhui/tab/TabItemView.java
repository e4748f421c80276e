/*
 * Renders one icon tab of the main bar. It binds a TabItemModel, showing the model's text or
 * hiding the label when the text is empty. It swaps between the model's normal icon with gray text
 * and its selected icon with red text, and resolves both icons from the model's image ids through
 * ResourceUtil. It registers with the default EventBus on construction and unregisters in destroy.
 */
package com.lannetia.shengxinhui.tab;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.util.ResourceUtil;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.model.TabItemModel;

import de.greenrobot.event.EventBus;

public class TabItemView extends LinearLayout {

	private ImageView imageView;
	private TextView textView;
	private ImageView red;
	public TabItemModel data;
	private Activity mContext;


	public TabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		EventBus.getDefault().register(this);
	}


	public TabItemView(Context context){
		super(context);
		initView(context);
		EventBus.getDefault().register(this);
	}
	private void initView(Context context){
		// Requires an Activity context; otherwise this cast throws ClassCastException.
		mContext =(Activity) context;
		LayoutInflater.from(context).inflate(R.layout.tab_item_view, this,true);
		imageView = findViewById(R.id.image_view);
		textView = findViewById(com.ixmelia.R.id.text);
		red = findViewById(R.id.red_icon);
	}
	
	public void setData(TabItemModel data){
		this.data = data;
		// TextUtils.isEmpty is true for both null and empty text, so either case hides the label
		// and leaves only the icon in the tab.
		if(TextUtils.isEmpty(data.getText())){
			textView.setVisibility(GONE);
		}else {
			textView.setVisibility(VISIBLE);
			textView.setText(data.getText());
		}
		imageView.setImageResource(ResourceUtil.getInstance(mContext).getMipmape(this.data.getImageId()));
	}
	

	public void changeStyle(boolean isChange){
		// Reads data, so setData must be called first; true means unselected.
		if(isChange){
			textView.setTextColor(mContext.getColor(com.ixmelia.R.color.text_gray_color));
			imageView.setImageResource(ResourceUtil.getInstance(mContext).getMipmape(data.getImageId()));
		}else{
			textView.setTextColor(mContext.getColor(com.ixmelia.R.color.text_red_color));
			imageView.setImageResource(ResourceUtil.getInstance(mContext).getMipmape(data.getSelectorImageId()));
		}
	}
	
	public void destroy(){
		EventBus.getDefault().unregister(this);
	}


	public void onEvent(BaseEvent event){
	}


}
