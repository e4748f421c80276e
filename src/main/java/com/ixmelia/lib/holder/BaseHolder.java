/*
 * Row view holder for the shared adapter; upDate binds one model into the row at its position.
 */
package com.ixmelia.lib.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.lib.model.BaseModel;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void upDate(Context context, BaseModel model, int position);
}
