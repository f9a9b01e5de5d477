package com.bk.VideoFragment;

import android.util.Log;

import c.a.a.v;
import c.a.a.x;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs every failed request. For errors of type v that carry a response, it parses the body as
 * JSON and discards the result.
 */
class LoadErrorListener implements c.a.a.s.a_2 {
    final VideoListLoader task;

    LoadErrorListener(VideoListLoader videoListLoader) {
        task = videoListLoader;
    }

    @Override
    public void a(x error) {
        // Nothing here reaches the loader or the fragment, so no callback follows a failed
        // request.
        Log.d("ERROR", "error => " + error.toString());
        c.a.a.m networkResponse = error.a;
        if (error instanceof v) {
            if (networkResponse != null) {
                try {
                    new JSONObject(new String(networkResponse.b, c.a.a.a.h.a(networkResponse.c, "utf-8")));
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
