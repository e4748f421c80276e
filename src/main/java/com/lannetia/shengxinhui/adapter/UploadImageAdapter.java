/*
 * Shows a grid of picked pictures with a trailing add cell while fewer than selectMax pictures are
 * present. Each cell uses the same layout, and upData switches it between the add image and a
 * picture with a delete button. Deleting removes the entry from the list and reports it to an
 * activity: entries with an empty id go by path to whichever activity the context is, others by id
 * to SwUoloadDataActivity. Cell height is set equal to width after the first layout.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.util.PhoneUtil;
import com.lannetia.shengxinhui.activity.CreatGroupActivity;
import com.lannetia.shengxinhui.activity.OpenZhuLiActivity;
import com.lannetia.shengxinhui.activity.SwUoloadDataActivity;
import com.lannetia.shengxinhui.model.PicLocalMedia;

import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ViewHolder> {

  public final static int TYPE_CAMERA = 1;
  public final static int TYPE_PICTURE = 2;

  private LayoutInflater mInflater;
  protected OnItemClickListener mItemClickListener;
  private onAddPicClickListener mOnAddPicClickListener;
  private List<PicLocalMedia> list = new ArrayList<>();
  /**
   * Upper limit on cells shown, 6 unless setSelectMax changes it.
   */
  private int selectMax = 6;
  private Context context;

  public void setSelectMax(int selectMax) {
    this.selectMax = selectMax;
  }

  public void setList(List<PicLocalMedia> list) {
    // Keeps the caller's list itself, so deletions in this adapter shrink that same list.
    this.list = list;
    notifyDataSetChanged();
  }

  public UploadImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
    this.context = context;
    this.mInflater = LayoutInflater.from(context);
    this.mOnAddPicClickListener = mOnAddPicClickListener;
  }

  @Override
  public int getItemCount() {
    // With selectMax 6: 3 pictures give 4 items, position 3 being the add cell; 6 or more pictures
    // give exactly 6 items and no add cell, so pictures beyond selectMax are not shown.
    if (list.size() < selectMax) {
      return list.size() + 1;
    } else {
      return selectMax;
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (isShowAddItem(position)) {
      return TYPE_CAMERA;
    } else {
      return TYPE_PICTURE;
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
    return new ViewHolder(view);
  }

  //判断是否显示加号图片
  private boolean isShowAddItem(int position) {
    int size = list.size() == 0 ? 0 : list.size();
    // The add cell is the one just past the last picture; the ternary yields list.size() in both
    // branches.
    return position == size;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    //根据不同ViewHolder显示与隐藏值
    holder.upData(position);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    ImageView mImg;
    TextView tv_duration;
    LinearLayout ll_del;
    RelativeLayout fiv_layout;
    PicLocalMedia data;

    public ViewHolder(View itemView) {
      super(itemView);
      mImg = itemView.findViewById(R.id.fiv);
      ll_del = itemView.findViewById(R.id.ll_del);
      tv_duration = itemView.findViewById(R.id.tv_duration);
      fiv_layout = itemView.findViewById(R.id.fiv_layout);
      // Runs once after the first layout and then unregisters, so setting the layout params does
      // not retrigger it; height copies the width value from the layout params, not the measured
      // width.
      fiv_layout.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            fiv_layout
                .getViewTreeObserver()
                .removeGlobalOnLayoutListener(this); // 防止重复调用
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) fiv_layout.getLayoutParams();
            params.height = params.width;
            fiv_layout.setLayoutParams(params);
          }
        });
    }

    public void upData(int position) {
      // Re-reads the type from the position, so a recycled holder is switched between add cell and
      // picture on each bind.
      int type = UploadImageAdapter.this.getItemViewType(position);
      if (type == TYPE_CAMERA) {
        mImg.setImageResource(R.mipmap.bg_sw_upload_add);

        // mOnAddPicClickListener must be non-null, since the click calls it unchecked.
        mImg.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                mOnAddPicClickListener.onAddPicClick();
              }
            });
        // INVISIBLE keeps the delete area's space, so the add cell lays out like a picture cell.
        ll_del.setVisibility(View.INVISIBLE);
      } else {
        ll_del.setVisibility(View.VISIBLE);
        ll_del.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Reads the position at click time, not the bound one, because earlier deletions shift
            // entries; NO_POSITION means the holder is being removed or not yet laid out, so the
            // click is dropped.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
              PicLocalMedia remove = list.remove(adapterPosition);
              if (TextUtils.isEmpty(remove.id)) {
                notifyItemRemoved(adapterPosition);
                // Rebinds from the removed index to the end so the shifted cells and the add cell
                // pick up their new positions.
                notifyItemRangeChanged(adapterPosition, list.size());
                if (context instanceof CreatGroupActivity) CreatGroupActivity.removeLocalPic(remove.getPath());
                else if (context instanceof OpenZhuLiActivity) OpenZhuLiActivity.removeLocalPic(remove.getPath());
                else SwUoloadDataActivity.removeLocalPic(remove.getPath());
              } else {
                SwUoloadDataActivity.removeId(remove.id);
                notifyItemRemoved(adapterPosition);
                notifyItemRangeChanged(adapterPosition, list.size());

              }

            }
          }
        });
        // position is below list.size() here, because the add cell takes the index equal to size.
        PicLocalMedia picLocalMedia = list.get(position);
        String path = picLocalMedia.getPath();
        // The Glide load below runs for entries with an empty id, and for those with a server id
        // that have a path.
        boolean isHttp = TextUtils.isEmpty(picLocalMedia.id);
        if (isHttp || !TextUtils.isEmpty(path)) {
          RequestOptions options =
              new RequestOptions()
                  .centerCrop()
                  .placeholder(R.color.gray_f8f8f8)
                  .diskCacheStrategy(DiskCacheStrategy.ALL);
          Glide.with(itemView.getContext())
              .load(path)
              .apply(
                  options.transforms(
                      new CenterCrop(),
                      new RoundedCorners(PhoneUtil.dip2px(context, 4))
                  ))
              .into(mImg);
        }

        itemView.setOnClickListener(
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      if (mItemClickListener != null) {
                        // Unlike the delete click, the position is passed on unchecked, so the
                        // listener may receive RecyclerView.NO_POSITION.
                        int adapterPosition = getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                      }
                    }
                  });
      }
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position, View v);
  }

  public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
    this.mItemClickListener = mItemClickListener;
  }

  public interface onAddPicClickListener {
    void onAddPicClick();
  }
}
