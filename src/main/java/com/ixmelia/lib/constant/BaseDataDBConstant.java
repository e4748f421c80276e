/*
 * Database file name and schema version, inherited by the table constant interfaces.
 */
package com.ixmelia.lib.constant;

/**
 * 数据库常量
 */

public interface BaseDataDBConstant {
    public static final String DATABASE_NAME            = "night_cache_data.db";
    public static final int DB_VERSION = 2;


}
