package com.bk.VideoFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST body for a page request. It carries the last loaded id as the cursor.
 */
class VideoIdRequest extends c.a.a.a.o {
    final VideoListLoader task;

    VideoIdRequest(VideoListLoader videoListLoader, int method, String url, c.a.a.s.b_2 listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        task = videoListLoader;
    }

    /**
     * The body looks like {"id":0,"type":1} for the first page. If a put fails, the error is
     * logged and the body is sent with the fields added so far.
     */
    @Override
    public byte[] a() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", task.lastId);
            jSONObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString().getBytes();
    }

    /**
     * Declares the body as JSON in UTF-8.
     */
    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }
}
