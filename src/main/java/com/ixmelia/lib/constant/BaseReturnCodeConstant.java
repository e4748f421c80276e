/*
 * String codes for connection, JSON, timeout and other failures, plus an image-upload failure key.
 * The numeric codes are strings, so compare them with equals.
 */
package com.ixmelia.lib.constant;

public interface BaseReturnCodeConstant {

    public static final String CONNECTION_FAIL  = "connection_fail";

    public static final String JSON_ERROR = "19";
    public static final String JSON_OTHER_ERROR = "20";
    public static final String TIME_OUT_EXCEPTION  = "100001";
    public static final String OTHEREXCEPTION  = "100002";
    public static final String EXCEPTION  = "100003";
    public static final String SCORECT_EXCEPTION  = "100004";
    /**
     * 上传失败
     */
    public static final String UPLOAD_IMAGE_FAIL_MSG  = "upload_images_fail";


}
