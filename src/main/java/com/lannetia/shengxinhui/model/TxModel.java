/*
 * Wraps a single string, txwa, which is stored and returned unchanged and is null until set.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class TxModel extends BaseModel {
	private String txwa;

	public void setTxwa(String txwa) {
		this.txwa = txwa;
	}

	public String getTxwa() {
		return txwa;
	}
}
