/*
 * Shows a grid of attachment thumbnails from SwDetailModel.Attaches in a RecyclerView. addData
 * replaces the whole list and refreshes it. onBindViewHolder loads each image through Glide from a
 * fixed server base plus the attachment's URI, and clicks are forwarded to the optional
 * OnItemClickListener.
 */
package com.lannetia.shengxinhui.adapter;

import android.content.Context;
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
import com.ixmelia.lib.util.PhoneUtil;
import com.lannetia.shengxinhui.model.SwDetailModel;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> {
    /**
     * Backing list, package-visible, replaced wholesale by addData.
     */
    List<SwDetailModel.Attaches> attaches = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public GridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, so each call replaces the content rather than appending; mlist must not be
     * null, since addAll throws on null.
     */
    public void addData(List<SwDetailModel.Attaches> mlist) {
        attaches.clear();
        attaches.addAll(mlist);
        notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pics,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, final int position) {
        LogUtil.logError("");
        final SwDetailModel.Attaches attache = attaches.get(position);
        // The attachment and position are captured when the row is bound; clicks do nothing while
        // no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(holder, attache, position);
                }
            }
        });
        LogUtil.logError("NetWorkRoute.BASE_URL + attache.getAttachUri() = " + "http://api.shop.example/admin/" + attache.getAttachUri());
        // Crops to fill, then rounds the corners by 4 dp converted to pixels by PhoneUtil.dip2px,
        // since RoundedCorners takes a pixel radius.
        Glide.with(context).load("http://api.shop.example/admin/" + attache.getAttachUri()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(PhoneUtil.dip2px(context, 4)))).into(holder.iv_pic);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return attaches.size();
    }

    /**
     * Receives the clicked holder, its attachment and the adapter position it was bound at.
     */
    public interface OnItemClickListener {
        void onClickItem(GridViewHolder gridViewHolder, SwDetailModel.Attaches attache, int position);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;

        public GridViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
