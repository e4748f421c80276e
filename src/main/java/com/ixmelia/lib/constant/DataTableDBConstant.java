/*
 * Table and column names for the data table; it inherits the database name and version through
 * BaseDataDBConstant.
 */
package com.ixmelia.lib.constant;

/**
 * 数据库建表常量
 *
 */

public interface DataTableDBConstant extends BaseDataDBConstant {

	public static final String T_DATA = "t_data";
	public static final String DATA_ID = "id";
	public static final String DATA_TAG = "tag";
	public static final String DATA_URL = "url";
	public static final String DATA_JSON_STR  = "jsonStr";

}
