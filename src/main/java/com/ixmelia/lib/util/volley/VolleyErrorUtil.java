/*
 * Maps a Volley error's class to an ErrorConnectModel holding an ErrorCode constant and a
 * user-facing message.
 */
package com.ixmelia.lib.util.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixmelia.lib.constant.ErrorCode;
import com.ixmelia.lib.util.ErrorConnectModel;

public class VolleyErrorUtil {

    public static ErrorConnectModel disposeErrorModel(VolleyError error) {
        // Checks run in order and the first matching class wins; server and auth failures share
        // one code.
        if (error instanceof TimeoutError) {
            return new ErrorConnectModel(ErrorCode.TIME_OUT_ERROR_CODE, "网络请求超时，请稍后重试");
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return new ErrorConnectModel(ErrorCode.SERVER_ERROR_CODE, "服务器异常，请稍后重试");
        } else if (error instanceof NetworkError) {
            return new ErrorConnectModel(ErrorCode.NET_WLAN_ERROR_CODE, "网络连接失败，请检查网络");
        }
        // Any other error, including null, falls through to the generic code.
        return new ErrorConnectModel(ErrorCode.OHTHER_ERROR_CODE, "请求失败，请稍后重试");
    }
}
