/*
 * Listener base that adds a three-argument onResponse for subclasses and leaves Volley's
 * one-argument callback empty.
 */
package com.ixmelia.lib.util.volley;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class VolleySuccessListener<T> implements Response.Listener<T> {
	public abstract void onResponse(T response, Request<?> request, boolean networkError);

	@Override
	public void onResponse(T response) {}
}
