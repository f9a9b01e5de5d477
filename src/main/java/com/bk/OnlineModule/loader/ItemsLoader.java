package com.bk.OnlineModule.loader;

import android.content.Context;
import android.os.AsyncTask;

import app.network.ApiClient;
import app.network.HttpResponse;
import app.photos.ImageItem;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Loads the page of photos after lastId off the UI thread and hands them, as ImageItems, to the
 * listener on the UI thread. A failed load hands it null.
 */
public class ItemsLoader extends AsyncTask<Void, Void, ArrayList<Object>> {

    private static final String photosUrl = "https://api.example:8443/photos";

    public interface ItemsLoadListener {
        void onItemsLoaded(ArrayList<Object> items);
    }

    private long lastId;
    private int type;
    private ItemsLoadListener listener;

    // The server pages by id alone, so the page argument is not sent.
    public ItemsLoader(Context context, long lastId, int page, int type) {
        this.lastId = lastId;
        this.type = type;
    }

    public void setListener(ItemsLoadListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<Object> doInBackground(Void... voids) {
        try {
            // Both values go as strings, for example {"id":"0","type":"2"}.
            JSONObject reqJson = new JSONObject();
            reqJson.put("id", "" + lastId);
            reqJson.put("type", "" + type);

            HttpResponse response = new ApiClient().sendRequest(photosUrl, 2, reqJson);
            if (response == null || response.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            JSONObject rootObject = (JSONObject) new JSONParser().parse(response.getBody());
            if (((Number) rootObject.get("error")).intValue() != 0) {
                return null;
            }

            ArrayList<Object> items = new ArrayList<>();
            JSONArray jsonArray = (JSONArray) rootObject.get("data");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                ImageItem item = new ImageItem();
                item.setId(Long.parseLong(object.get("id").toString()));
                item.setUrl(object.get("url").toString());
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Object> items) {
        if (listener != null) {
            listener.onItemsLoaded(items);
        }
    }
}
