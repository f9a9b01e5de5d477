package com.bk.VideoFragment;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the videos after lastId and hands the answer's data array to the callback.
 */
public class VideoListLoader {

    public interface LoadCallback {
        void onVideosLoaded(JSONArray jsonArray);
    }

    private Context context;
    // Read by VideoIdRequest for the request body.
    long lastId;
    // Also told by LoadErrorListener, with an empty array.
    LoadCallback callback;

    public VideoListLoader(Context context, long lastId) {
        this.context = context;
        this.lastId = lastId;
    }

    public void setLoadCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        String url = "https://content-api.example:8443/video/api/v1/getvideos";
        Volley.newRequestQueue(context).add(new VideoIdRequest(this, Request.Method.POST, url,
                new LoadResponseListener(this), new LoadErrorListener(this)));
    }

    /**
     * The answer looks like {"status":0,"data":[{"id":..,"url":"..","image":".."}]}. A body
     * without a data array is logged and nothing is delivered.
     */
    void handleResponse(String response) {
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            if (callback != null) {
                callback.onVideosLoaded(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
