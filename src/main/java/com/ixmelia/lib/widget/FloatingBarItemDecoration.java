/*
 * Header positions are the map's keys. getItemOffsets reserves a bar-high gap above each such
 * item, onDraw paints the bar into that gap, and onDrawOver paints the sticky bar at y=0 over the
 * children. All three look positions up at draw time, so the map must match the adapter's current
 * positions.
 */
package com.ixmelia.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.lib.util.PhoneUtil;

import java.util.LinkedHashMap;

/**
 * Draws a group title bar above each position of the map and keeps the current group's bar
 * floating at the top of the list.
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Adapter position to title. The sticky lookup depends on LinkedHashMap insertion order, so
     * keys must be added in ascending position.
     */
    private LinkedHashMap<Integer, String> headers;
    private int barHeight;
    private int textLeft;
    private Paint barPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingBarItemDecoration(Context context, LinkedHashMap<Integer, String> headers) {
        this.headers = headers;
        barHeight = PhoneUtil.dip2px(context, 30);
        textLeft = PhoneUtil.dip2px(context, 15);
        barPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(PhoneUtil.dip2px(context, 14));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = headers.containsKey(parent.getChildAdapterPosition(view)) ? barHeight : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = headers.get(parent.getChildAdapterPosition(child));
            if (title != null) {
                // The bar fills the gap reserved by getItemOffsets, directly above the child's
                // top.
                drawBar(c, parent, child.getTop() - barHeight, title);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Adapter position of the topmost child on screen.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        String title = null;
        // Keeps the last key at or before the top item: with keys 0, 5 and 12 and item 7 on top,
        // it picks 5's title.
        for (Integer position : headers.keySet()) {
            if (position <= first) {
                title = headers.get(position);
            }
        }
        // No sticky bar is drawn while no key is at or above the top item.
        if (title != null) {
            drawBar(c, parent, 0, title);
        }
    }

    private void drawBar(Canvas c, RecyclerView parent, int top, String title) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + barHeight, barPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline that centres the text: with ascent -13 and descent 3 in a 30-pixel bar, (30 +
        // 13 - 3) / 2 gives 20.
        c.drawText(title, parent.getPaddingLeft() + textLeft, top + (barHeight - fm.ascent - fm.descent) / 2, textPaint);
    }
}
