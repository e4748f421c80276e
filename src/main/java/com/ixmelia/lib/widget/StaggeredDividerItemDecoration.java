/*
 * Pads each RecyclerView item by a fixed pixel amount on its left, right and bottom, and the item
 * at adapter position 0 on its top as well, so items in neighbouring columns end up 2×space apart.
 */
package com.ixmelia.lib.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public StaggeredDividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // only the first item gets a top offset
        if (parent.getChildPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
