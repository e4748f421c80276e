/*
 * Holds three lists of TabItemModel entries with plain accessors and no logic.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class TabModel extends BaseModel {
	/**
	 * These fields are package-private rather than private, so code in this package can read or
	 * replace them directly without going through the setters.
	 */
	List<TabItemModel> functionList;
	List<TabItemModel> tabList;
	List<TabItemModel> list;

	public List<TabItemModel> getFunctionList() {
		return functionList;
	}

	public void setFunctionList(List<TabItemModel> functionList) {
		this.functionList = functionList;
	}

	public List<TabItemModel> getTabList() {
		return tabList;
	}

	public void setTabList(List<TabItemModel> tabList) {
		this.tabList = tabList;
	}

	public List<TabItemModel> getList() {
		return list;
	}

	public void setList(List<TabItemModel> list) {
		this.list = list;
	}
}
