/*
 * Shows a list of goods in a RecyclerView, each row an image loaded with Glide and a title led by
 * a small red badge image. The adapter owns its list: replaceAll swaps the whole content, while
 * addData and removeData change a range and send the matching range notification so only those
 * rows update. Binding goes through BaseViewHolder.setData, which the row holder overrides.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.lannetia.shengxinhui.model.GoodsModel;

import java.util.ArrayList;
import java.util.List;

public class HomeTestListAdapter extends RecyclerView.Adapter<HomeTestListAdapter.BaseViewHolder> {

  public static final int TYPE_NORMAL = 1; // 正常页面
  private Context mContext; // 上下文
  /** 数据集合对象 */
  private List<GoodsModel.Root> dataList = new ArrayList<>();

  public HomeTestListAdapter(Context context) {
    this.mContext = context;
  }

  //刷新所有数据，主要是下拉刷新和第一次加载数据的时候用
  public void replaceAll(List<GoodsModel.Root> list) {
    dataList.clear();
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        dataList.add(list.get(i));
      }
    }
    notifyDataSetChanged();
  }

  //在指定位置添加数据
  public void addData(int position, List<GoodsModel.Root> list) {
    // position must lie between 0 and the current size, and list must not be null; RecyclerView is
    // told list.size() rows were inserted, starting at position.
    dataList.addAll(position, list);
    notifyItemRangeInserted(position, list.size());
  }

  /** 删除数据 */
  public void removeData(int position) {
    dataList.remove(position);
    notifyItemRemoved(position);
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new OneViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    holder.setData(dataList.get(position), position);
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  /** 第一种类型的ViewHolder */
  private class OneViewHolder extends BaseViewHolder {

    private ImageView ivImage;
    private TextView title, price_old;
    private LinearLayout layout;

    public OneViewHolder(View itemView) {
      super(itemView);
      ivImage = itemView.findViewById(R.id.image_view);
      title = itemView.findViewById(com.ixmelia.R.id.title);
      price_old = itemView.findViewById(R.id.price_old);
      layout = itemView.findViewById(R.id.layout);
      // setFlags replaces all paint flags with strike-through alone, which clears anti-aliasing,
      // so it is turned back on next; doing this once here holds for every later bind because the
      // holder is reused.
      price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      price_old.getPaint().setAntiAlias(true);
    }

    /** 设置数据 */
    @Override
    void setData(GoodsModel.Root data, int position) {
      if (data != null) {
        LogUtil.logError(position + "ivImage = " + ivImage);

        Glide.with(mContext)
            .load(data.imageInfo.whiteImage)
            .centerCrop()
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
            .into(ivImage);

        ImageSpan imageSpan = new ImageSpan(mContext, R.mipmap.bg_red_text, ImageSpan.ALIGN_BOTTOM);
        // Five spaces are prepended and the image span covers indices 0 to 3, so the badge stands
        // in for the first four and the fifth stays as a gap before the name; for skuName "Tea"
        // the text is "     Tea" with the badge over the first four spaces.
        SpannableString spannableString = new SpannableString("     " + data.skuName);
        spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);

      }
    }
  }

  public  class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
      super(itemView);
    }

    /** 设置数据 */
    void setData(GoodsModel.Root data, int position){}
  }
}
