/*
 * Shows attachment thumbnails from SwDetailModel.Attaches in a RecyclerView using the
 * item_mrbk_pics layout, with a status icon on each cell. addData replaces the list. Binding loads
 * each image through Glide from a fixed server base plus the attachment URI and sets the icon from
 * the attachment's num. A click forwards the holder, attachment and position to the optional
 * listener.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.ixmelia.lib.LogUtil;
import com.lannetia.shengxinhui.model.SwDetailModel;

import java.util.ArrayList;
import java.util.List;

public class GridMrbkAdapter extends RecyclerView.Adapter<GridMrbkAdapter.GridViewHolder> {
    List<SwDetailModel.Attaches> attaches = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public GridMrbkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the current list rather than appending to it; mlist must be non-null, since addAll
     * throws on null.
     */
    public void addData(List<SwDetailModel.Attaches> mlist) {
        attaches.clear();
        attaches.addAll(mlist);
        notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mrbk_pics,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, final int position) {
        LogUtil.logError("");
        final SwDetailModel.Attaches attache = attaches.get(position);
        // Clicks are ignored while no listener has been set; the attachment and position come from
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(holder, attache, position);
                }
            }
        });
        LogUtil.logError("NetWorkRoute.BASE_URL + attache.getAttachUri() = " + "http://api.shop.example/admin/" + attache.getAttachUri());
        // RoundedCorners takes pixels, so the 10 here is 10 px on every screen density, unlike a
        // radius converted from dp.
        Glide.with(context).load("http://api.shop.example/admin/" + attache.getAttachUri()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(holder.iv_pic);
        // The status icon shows only when getNum is exactly the string "1"; TextUtils.equals
        // treats null as unequal, so a missing value hides it.
        holder.iv_status.setVisibility(TextUtils.equals("1", attache.getNum()) ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return attaches.size();
    }

    public interface OnItemClickListener {
        void onClickItem(GridViewHolder gridViewHolder, SwDetailModel.Attaches attache, int position);
    }

    /**
     * Looks up both image views once per created holder, so rebinding only updates their content.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private ImageView iv_status;

        public GridViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_status = itemView.findViewById(R.id.iv_status);
        }
    }
}
