/*
 * Holds the personal page's ad images as a list of AdInfo entries. Each entry is a plain record of
 * link kinds, image address, title, product ids, URL and a target flag. Both types only store and
 * return what is set, with no checks, so every String or list may be null, and the int and boolean
 * fields read as 0 and false until set.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class MyADPicModel extends BaseModel {
	/**
	 * 我的页广告图数据
	 */
	private List<AdInfo> wdggt;

	public List<AdInfo> getWdggt() {
		return wdggt;
	}

	public void setWdggt(List<AdInfo> wdggt) {
		this.wdggt = wdggt;
	}

	/**
	 * AdInfo is a non-static inner class, so each instance is tied to an enclosing MyADPicModel,
	 * and code outside must build one as model.new AdInfo().
	 */
	public class AdInfo extends BaseModel {
		private int link_type;
		private int l_type;
		private String attach_uri;
		private String title;
		private String skuIds;
		private String url;
		private String skuId;
		private boolean target;
		private String id;

		public void setLink_type(int link_type) {
			this.link_type = link_type;
		}

		public int getLink_type() {
			return link_type;
		}

		public void setL_type(int l_type) {
			this.l_type = l_type;
		}

		public int getL_type() {
			return l_type;
		}

		public void setAttach_uri(String attach_uri) {
			this.attach_uri = attach_uri;
		}

		public String getAttach_uri() {
			return attach_uri;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}

		public void setSkuIds(String skuIds) {
			this.skuIds = skuIds;
		}

		public String getSkuIds() {
			return skuIds;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}

		public void setSkuId(String skuId) {
			this.skuId = skuId;
		}

		public String getSkuId() {
			return skuId;
		}

		public void setTarget(boolean target) {
			this.target = target;
		}

		public boolean getTarget() {
			return target;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
