/*
 * Builds the Volley cache entry for a response without reading Cache-Control or Expires headers.
 * Soft and hard expiry are both set to the current time plus NET_CACHE_INTERVAL milliseconds, so
 * an entry is not refreshed early and expires all at once. The ETag, the Date header and all
 * response headers are stored with the entry.
 */
package com.ixmelia.lib.util.volley;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class VolleyHttpHeaderParser extends HttpHeaderParser {

    private static final int NET_CACHE_INTERVAL = 1471228928;

    public static Cache.Entry volleyParseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;
        // serverDate stays 0 when the response has no Date header.
        long serverDate = 0;
        String serverEtag = null;
        String headerValue;
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = parseDateAsEpoch(headerValue);
        }

        serverEtag = headers.get("ETag");

        final long cacheHitButRefreshed = NET_CACHE_INTERVAL;
        final long softExpire = now + cacheHitButRefreshed;
        final long ttl = now + cacheHitButRefreshed;

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }
}
