/*
 * Sets up goods rows for a RecyclerView but binds nothing: the count is fixed at ten and
 * onBindViewHolder is empty, so each row shows the item_youxun layout as inflated. The holder
 * looks up the image, title, price, old price and coupon views, and its setData override does
 * nothing.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.model.NewGoodsModel;

public class YouXuanListAdapter extends RecyclerView.Adapter<YouXuanListAdapter.BaseViewHolder> {

  private Context mContext; // 上下文

  public YouXuanListAdapter(Context context) {
    this.mContext = context;
  }


  @NonNull
  @Override
  public YouXuanListAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // viewType is ignored; every row is a YXViewHolder on item_youxun.
    return new YXViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youxun, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull YouXuanListAdapter.BaseViewHolder holder, int position) {
  }

  @Override
  public int getItemCount() {
    // Fixed at ten regardless of any data, since the adapter holds no list.
    return 10;
  }

  /** 第一种类型的ViewHolder */
  private class YXViewHolder extends BaseViewHolder {

    private ImageView ivImage;
    private TextView title, price,price_old,tvJuan;
    private FrameLayout loJuan;
    private LinearLayout layout;

    public YXViewHolder(View itemView) {
      // Views are looked up once per holder so binding needs no findViewById; the title id comes
      // from com.ixmelia.R, not the app's R.
      super(itemView);
      ivImage = itemView.findViewById(R.id.image_view);
      title = itemView.findViewById(com.ixmelia.R.id.title);
      price = itemView.findViewById(R.id.price);
      price_old = itemView.findViewById(R.id.price_old);
      loJuan = itemView.findViewById(R.id.layout_item_juan);
      tvJuan = itemView.findViewById(R.id.tv_yx_item_juan);
    }

    @Override
    void setData(NewGoodsModel.Data data, int position) {
    }
  }

  /**
   * Base holder whose setData does nothing; YXViewHolder overrides it with an empty body too, and
   * onBindViewHolder never calls it.
   */
  public   class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
      super(itemView);
    }

    /** 设置数据 */
    void setData(NewGoodsModel.Data data, int position) {}
  }
}
