/*
 * Event bundling a context, a bitmap and a file name; GuideMaterialFragment keeps it until storage
 * permission is granted, then saves the bitmap under that name.
 */
package com.lannetia.shengxinhui.event;

import android.content.Context;
import android.graphics.Bitmap;

public class MaterialSaveBigmapEvent extends BaseEvent {
	public Context saveContext;
	public Bitmap savaBitmap;
	public String savaName;

	public MaterialSaveBigmapEvent(Context saveContext, Bitmap savaBitmap,
			String savaName) {
		this.saveContext = saveContext;
		this.savaBitmap = savaBitmap;
		this.savaName = savaName;
	}
}
