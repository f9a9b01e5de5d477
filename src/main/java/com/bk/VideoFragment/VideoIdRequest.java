/*
 * A Volley string request whose JSON body asks for videos after the loader's lastId, with type
 * fixed at 1.
 */
package com.bk.VideoFragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

class VideoIdRequest extends StringRequest {
    final VideoListLoader task;

    VideoIdRequest(VideoListLoader videoListLoader, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        task = videoListLoader;
    }

    @Override
    public byte[] getBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("id", task.lastId);
            body.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android, matching the
        // declared content type.
        return body.toString().getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
