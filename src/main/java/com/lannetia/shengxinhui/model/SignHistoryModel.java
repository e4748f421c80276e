/*
 * Holds a count string and a list of Data entries, each entry made of three reward strings.
 * toString prints both levels.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class SignHistoryModel extends BaseModel {

	/**
	 * Kept as a String, so no numeric check or range applies to it.
	 */
	private String count;

	private List<Data> lslb;

	/**
	 * Prints lslb through List.toString, which calls Data.toString on each entry. With count "3"
	 * and one empty entry the output is SignHistoryModel{count='3', lslb=[Data{reward_time='null',
	 * reward_name='null', reward_beans='null'}]}. A null list prints as lslb=null.
	 */
	@Override
	public String toString() {
		return "SignHistoryModel{" +
				"count='" + count + '\'' +
				", lslb=" + lslb +
				'}';
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<Data> getLslb() {
		return lslb;
	}

	public void setLslb(List<Data> lslb) {
		this.lslb = lslb;
	}

	/**
	 * An inner class, not a static one, so creating a Data needs an enclosing SignHistoryModel
	 * instance.
	 */
	public class Data extends BaseModel {
		private String reward_time;
		private String reward_name;
		private String reward_beans;

		@Override
		public String toString() {
			return "Data{" +
					"reward_time='" + reward_time + '\'' +
					", reward_name='" + reward_name + '\'' +
					", reward_beans='" + reward_beans + '\'' +
					'}';
		}

		public String getReward_time() {
			return reward_time;
		}

		public void setReward_time(String reward_time) {
			this.reward_time = reward_time;
		}

		public String getReward_name() {
			return reward_name;
		}

		public void setReward_name(String reward_name) {
			this.reward_name = reward_name;
		}

		public String getReward_beans() {
			return reward_beans;
		}

		public void setReward_beans(String reward_beans) {
			this.reward_beans = reward_beans;
		}
	}
}
