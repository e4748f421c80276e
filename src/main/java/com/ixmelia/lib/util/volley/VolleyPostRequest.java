/*
 * Sends a Volley POST request, decodes the JSON response with Gson into a BaseModel subtype and
 * hands it to the listener. It attaches a stored token header, keys the cache by URL plus
 * parameters, and tags each success with a cache entry from VolleyHttpHeaderParser. Unlike the GET
 * variant, JSON mode falls back to decoding the whole body when "data" is absent or null, and the
 * request sets its own short retry policy.
 */
package com.ixmelia.lib.util.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.WycSharedpreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes", "ConstantConditions"})
public class VolleyPostRequest<T extends BaseModel> extends Request<T> {
    public enum DataType {
        JSON, LIST
    }

    private final Response.Listener<T> mListener;
    DataType dataType;
    private Context mContext;

    @Override
    public String getCacheKey() {
        String paramStr = "";
        try {
            paramStr = getParams().toString();
        } catch (Exception e) {
            // do nothing
        }
        return getUrl() + paramStr;
    }

    private Class<T> modelClass;

    public VolleyPostRequest(DataType dataType, String url, Class<T> modelClass, Response.Listener<T> listener,
                             Response.ErrorListener errorListener, Context context) {
        super(Method.POST, url, errorListener);
        this.dataType = dataType;
        mListener = listener;
        this.modelClass = modelClass;
        this.mContext = context;

        // Timeout of 4000 ms with one retry and backoff multiplier 1.0, so the retry also waits
        // 4000 ms and there are at most two attempts.
        setRetryPolicy(new DefaultRetryPolicy(4000, 1, 1.0f));
    }

    private Response<T> responseWrapper;

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The URL with query string is built only for the debug log; each pair ends with "&", so
        // {a=1} gives "url?a=1&", and with no parameters it ends with "?".
        String requestUrl = getUrl() + "?";
        Map<String, String> postBodyMap = null;
        try {
            // If getParams throws, the error is printed and the logged URL keeps only the trailing
            // "?".
            postBodyMap = getParams();
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        if (postBodyMap != null && !postBodyMap.isEmpty()) {
            for (String strKey : postBodyMap.keySet()) {
                requestUrl += (strKey + "=" + postBodyMap.get(strKey) + "&");
            }
        }
        LogUtil.logDebug("post url =" + requestUrl);
        String jsonString = null;
        try {
            jsonString = new String(response.data, "UTF-8");
            LogUtil.logError("网络请求结果=" + jsonString);
            if (dataType == DataType.JSON) {
                JSONObject originJsonObj = new JSONObject(jsonString);
                // A body without "data" is decoded whole, so envelopes that carry only code and
                // msg still yield a model.
                if (originJsonObj.has("data")) {
                    JSONObject dataObj = originJsonObj.getJSONObject("data");
                    // Copies code and msg into the data object, so
                    // {"code":0,"msg":"ok","data":{"id":5}} is decoded from
                    // {"id":5,"code":0,"msg":"ok"}.
                    dataObj.put("code", originJsonObj.getInt("code"));
                    dataObj.put("msg", originJsonObj.getString("msg"));

                    responseWrapper = Response.success(new Gson().fromJson(dataObj.toString()
                            , modelClass), VolleyHttpHeaderParser.volleyParseCacheHeaders(response));
                } else {
                    responseWrapper = Response.success(new Gson().fromJson(jsonString
                            , modelClass), VolleyHttpHeaderParser.volleyParseCacheHeaders(response));
                }
            } else if (dataType == DataType.LIST) {
                responseWrapper = Response.success(new Gson().fromJson(jsonString
                        , modelClass), VolleyHttpHeaderParser.volleyParseCacheHeaders(response));
            }

            return responseWrapper;
        } catch (UnsupportedEncodingException | JSONException e) {
            LogUtil.logError("e = " + e);
            // "data" 为 null 时按整体解析
            if (e.toString().contains("Value null at data")) {
                responseWrapper = Response.success(new Gson().fromJson(jsonString, modelClass), VolleyHttpHeaderParser.volleyParseCacheHeaders(response));
                return responseWrapper;
            } else {
                return Response.error(new ParseError(e));
            }
        }
    }


    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    // Joins the parameters as key=value pairs separated by "&", URL-encoding each value as UTF-8
    // and writing a null value as the text "null"; for example {q="a b"} logs "q=a+b". Keys are
    // not encoded.
    private static void logUrl(HashMap<String, String> params) {
        Map.Entry<String, String> entry;
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        StringBuffer urlValuesBuffer = new StringBuffer();
        int index = 0;
        while (iterator.hasNext()) {
            if (index != 0) {
                urlValuesBuffer.append("&");
            }

            entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                value = "null";
            }

            urlValuesBuffer.append(key).append("=");
            try {
                urlValuesBuffer.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ++index;
        }

        LogUtil.logDebug("params=>" + urlValuesBuffer);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", WycSharedpreferencesUtil.getToken(mContext));

        LogUtil.logError("http header = " + headers.keySet());
        LogUtil.logError("getCacheKey = " + getCacheKey());

        return headers;
    }

    // Reduces a response body to a JSON object holding only its code and msg; a missing field
    // throws JSONException.
    private String errorString(String origin) throws JSONException {
        JSONObject jobj = new JSONObject(origin);
        int code = jobj.getInt("code");
        String errMsg = jobj.getString("msg");

        JSONObject errorInfo = new JSONObject();
        errorInfo.put("code", code);
        errorInfo.put("msg", errMsg);

        return errorInfo.toString();
    }

    /**
     * 返回模拟数据，用于测试。默认返回null。
     */
    public String getDemoRespose() {
        return null;
    }
}
