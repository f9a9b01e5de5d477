package com.bk.VideoFragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs every failed request and hands the loader's callback an empty array, so the list stops its
 * loading indicators. For errors of type ServerError that carry a response, it parses the body as
 * JSON and discards the result.
 */
class LoadErrorListener implements Response.ErrorListener {
    final VideoListLoader task;

    LoadErrorListener(VideoListLoader videoListLoader) {
        task = videoListLoader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", "error => " + error.toString());
        if (task.callback != null) {
            task.callback.onVideosLoaded(new JSONArray());
        }
        NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError) {
            if (networkResponse != null) {
                try {
                    new JSONObject(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")));
                    return;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            }
        }

    }
}
