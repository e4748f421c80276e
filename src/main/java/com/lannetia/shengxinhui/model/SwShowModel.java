/*
 * Wraps a single string, show, which is stored and returned exactly as given.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class SwShowModel extends BaseModel {

	private String show;

	public void setShow(String show) {
		this.show = show;
	}

	public String getShow() {
		return show;
	}
}
