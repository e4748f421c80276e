/*
 * Reports a request's result object, or the failing API name with its error.
 */
package com.ixmelia.lib;

import com.ixmelia.lib.util.ErrorConnectModel;

public interface NetWorkCallBack {
    void onSuccess(Object object);

    void onFail(String apiName, ErrorConnectModel errorConnectModel);
}
