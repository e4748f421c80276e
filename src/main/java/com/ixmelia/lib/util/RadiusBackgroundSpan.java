/*
 * Draws a run of text as white letters on a filled rounded rectangle in the given color. getSize
 * stores the padded width that draw later reuses, so measuring must happen before drawing.
 */
package com.ixmelia.lib.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景Span。
 */
public class RadiusBackgroundSpan extends ReplacementSpan{
	private int mSize;
	private int mColor;
	private int mRadius;
	
	public RadiusBackgroundSpan(int color, int radius){
		mColor = color;
		mRadius = radius;
	}
	
	@Override
	public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt metrics){
		// The radius is added on each side as padding: text measuring 40 px with radius 6 gives 40
		// + 12 = 52.
		mSize = (int) (paint.measureText(charSequence, start, end) + mRadius*2); 
		return mSize;
	}
	@Override
	public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint){
		paint.setColor(mColor);
		paint.setAntiAlias(true);
		// The box spans the font's ascent to descent around the baseline y, not the full line
		// height.
		RectF rect = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent()); 
		canvas.drawRoundRect(rect, mRadius, mRadius, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText(charSequence, start, end, x+mRadius, y, paint);
	}
}
