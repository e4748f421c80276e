/*
 * Holds one record's descriptive strings, two int counters and a list of Attaches, where each
 * attachment is four strings. Every field is read and written only through its own accessor pair.
 * No method links area to areaText, duration to timeLen or any other pair of fields, so each one
 * must be set on its own. Strings and the list start as null, and the two counters start at 0.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class SwDetailModel extends BaseModel {

	private String id;
	private String area;
	private String title;
	private String titlepic;
	private String safetyTips;
	private String duration;
	private String amount;
	private String register;
	private String intro;
	private String conditions;
	private String content;
	private String createTime;
	/**
	 * Stored apart from area, so setting area leaves this field unchanged.
	 */
	private String areaText;

	/**
	 * The setter keeps the given list reference without copying it, and the field is null until
	 * set.
	 */
	private List<Attaches> attaches;
	/**
	 * The counters are ints, so an unset count reads as 0 and cannot be told apart from a real
	 * zero. Neither setter checks its value against the other, so any pair of ints, including
	 * negatives, is kept as given.
	 */
	private int acceptCount;
	private int finishedCount;
	private String taskId;
	private String url;
	/**
	 * Separate from duration, and nothing converts between the two fields.
	 */
	private String timeLen;

	public String getTimeLen() {
		return timeLen;
	}

	public void setTimeLen(String timeLen) {
		this.timeLen = timeLen;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getArea() {
		return area;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitlepic(String titlepic) {
		this.titlepic = titlepic;
	}

	public String getTitlepic() {
		return titlepic;
	}

	public void setSafetyTips(String safetyTips) {
		this.safetyTips = safetyTips;
	}

	public String getSafetyTips() {
		return safetyTips;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getDuration() {
		return duration;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}

	public void setRegister(String register) {
		this.register = register;
	}

	public String getRegister() {
		return register;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIntro() {
		return intro;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public String getConditions() {
		return conditions;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setAreaText(String areaText) {
		this.areaText = areaText;
	}

	public String getAreaText() {
		return areaText;
	}

	public void setAttaches(List<Attaches> attaches) {
		this.attaches = attaches;
	}

	public List<Attaches> getAttaches() {
		return attaches;
	}

	public void setAcceptCount(int acceptCount) {
		this.acceptCount = acceptCount;
	}

	public int getAcceptCount() {
		return acceptCount;
	}

	public void setFinishedCount(int finishedCount) {
		this.finishedCount = finishedCount;
	}

	public int getFinishedCount() {
		return finishedCount;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * A static class, so instances can be built without an outer SwDetailModel. num is a String,
	 * so ordering attachments by it numerically requires parsing it first.
	 */
	public static class Attaches extends BaseModel {
		private String id;
		private String attachName;
		private String num;
		private String attachUri;

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public void setAttachName(String attachName) {
			this.attachName = attachName;
		}

		public String getAttachName() {
			return attachName;
		}

		public void setAttachUri(String attachUri) {
			this.attachUri = attachUri;
		}

		public String getAttachUri() {
			return attachUri;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getNum() {
			return num;
		}
	}
}
