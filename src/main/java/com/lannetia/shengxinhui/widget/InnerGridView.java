/*
 * GridView whose measured height covers all of its rows rather than the height its parent offers,
 * since onMeasure always replaces the incoming height spec.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class InnerGridView extends GridView {
    public InnerGridView(Context context) {
        super(context);
    }

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size clear of the two mode bits that MeasureSpec packs into the top
        // of the int.
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 3, MeasureSpec.AT_MOST);
        // 忽略传入的高度限制，按内容完整展开 (上限 2^28 - 1)
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
