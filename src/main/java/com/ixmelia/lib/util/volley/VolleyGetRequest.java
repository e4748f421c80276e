/*
 * Wraps a Volley GET request whose JSON response is decoded with Gson into a BaseModel subtype and
 * handed to the listener on success. parseNetworkResponse picks the decoding by dataType. Each
 * successful result carries a cache entry from VolleyHttpHeaderParser rather than one built from
 * the server's cache headers. Every request sends the stored token as a header, and the cache key
 * joins the URL with the parameter map.
 */
package com.ixmelia.lib.util.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.WycSharedpreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public class VolleyGetRequest<T extends BaseModel> extends Request<T> {
    // JSON unwraps the "data" object of the response envelope before decoding, while LIST decodes
    // the whole body as it is.
    public enum DataType {
        JSON, LIST
    }

    private final Response.Listener<T> mListener;
    private Context mContext;

    private static final int DEFAULT_NET_TYPE = Method.GET;
    DataType dataType;

    @Override
    public String getCacheKey() {
        // If getParams throws, the empty string stays and the key is the URL alone; base Volley
        // Request returns null from getParams, so toString then throws and the exception is
        // swallowed.
        String paramStr = "";
        try {
            paramStr = getParams().toString();
        } catch (Exception e) {
        }
        return getUrl() + paramStr;
    }

    private Class<T> modelClass;

    public VolleyGetRequest(DataType dataType, String url, Class<T> modelClass, Response.Listener<T> listener,
                            Response.ErrorListener errorListener, Context context) {
        super(DEFAULT_NET_TYPE, url, errorListener);
        this.dataType = dataType;
        mListener = listener;
        this.modelClass = modelClass;
        this.mContext = context;
    }

    private Response<T> responseWrapper;

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, "UTF-8");
            Log.e("tag", "网络请求数据1=" + jsonString);
            if (dataType == DataType.JSON) {
                JSONObject originJsonObj = new JSONObject(jsonString);
                // In JSON mode "data" must be an object; a missing or non-object "data" raises
                // JSONException, which becomes a ParseError below.
                JSONObject dataObj = originJsonObj.getJSONObject("data");
                // Code and msg are copied from the envelope into the data object so the model can
                // read them; for example {"code":0,"msg":"ok","data":{"id":5}} is decoded from
                // {"id":5,"code":0,"msg":"ok"}.
                dataObj.put("code", originJsonObj.getInt("code"));
                dataObj.put("msg", originJsonObj.getString("msg"));

                responseWrapper = Response.success(new Gson().fromJson(dataObj.toString()
                        , modelClass), VolleyHttpHeaderParser.volleyParseCacheHeaders(response));
            } else if (dataType == DataType.LIST) {
                responseWrapper = Response.success(new Gson().fromJson(jsonString
                        , modelClass), VolleyHttpHeaderParser.volleyParseCacheHeaders(response));
            }

            return responseWrapper;
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }



    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        // The token is read again on every call, using the context passed to the constructor.
        headers.put("token" , WycSharedpreferencesUtil.getToken(mContext));

        LogUtil.logError("http header = " + headers.keySet());
        LogUtil.logError("getCacheKey = " + getCacheKey());

        return headers;
    }

    /**
     * 返回模拟数据，用于测试。默认返回null。
     */
    public String getDemoRespose() {
        return null;
    }
}
