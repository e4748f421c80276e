/*
 * RecyclerView adapter that shows a list of models it owns, using one row layout and one holder
 * class for every row. Holders are built by reflection from the class passed in, and each bind
 * gives the holder the context, its model and its position through upDate. refreshData replaces
 * the list, addData appends to it and removeData drops one item, and each of them notifies the
 * view. An optional listener gets both row clicks and long-clicks.
 */
package com.ixmelia.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class PtrrvAdapter<T extends BaseHolder, K extends BaseModel> extends RecyclerView.Adapter<T> {
    /**
     * getItemCount and onBindViewHolder read this list directly, so editing it from outside shows
     * only after a notify call.
     */
    public List<K> list = new ArrayList<>();

    Context context;

    public PtrrvAdapter(Context context, int layoutId, Class<T> clazz) {
        this.context = context;
        this.layoutId = layoutId;
        this.clazz = clazz;
        mInflater = LayoutInflater.from(context);
    }

    int layoutId;
    Class<T> clazz;

    protected LayoutInflater mInflater;

    /**
     * Set this before rows are bound, because listeners are attached only in onBindViewHolder;
     * rows bound earlier keep none.
     */
    public void setmItemClickListener(OnItemLongClickLitener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private OnItemLongClickLitener mItemClickListener;

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the view type. attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = mInflater.inflate(layoutId, parent, false);

        return newTclass(clazz, view);
    }

    @Override
    public void onBindViewHolder(final T holder, final int position) {
        // Listeners are rebuilt on each bind and replace the earlier ones; position is the value
        // captured when the row was bound.
        if (null != mItemClickListener) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemClickListener.onItemLongClick(holder, position);

                    // Returning true consumes the long press, so the click listener below does
                    // not also fire on release.
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder, position);
                }
            });
        }

        holder.upDate(context, list.get(position), position);
    }

    /**
     * Creates the holder through its (View) constructor; returns null on failure.
     */
    private <T> T newTclass(Class<T> tClass, View view) {
        T t = null;
        Constructor<T> constructor;
        try {
            // The holder class needs a constructor that takes exactly a View.
            // getDeclaredConstructor also finds non-public ones, which setAccessible then opens. A
            // non-static inner class does not match, because its constructor also takes the
            // enclosing instance.
            constructor = tClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            try {
                t = constructor.newInstance(view);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return t;
    }

    public void refreshData(List<K> list) {
        // Copies the items into the adapter's own list. The argument must not be null, since
        // addAll throws on null.
        this.list.clear();
        this.list.addAll(list);
        LogUtil.logError("list = " + this.list.size());
        notifyDataSetChanged();
    }

    private List<K> getList() {
        return list;
    }

    public void addData(List<K> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // position must lie between 0 and size minus 1, or remove throws.
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public interface OnItemLongClickLitener {
        void onItemClick(BaseHolder holder, int position);

        void onItemLongClick(BaseHolder holder, int position);
    }


}
