/*
 * Builds the three GET requests against the category service and routes their string answers to
 * one CategoryCallback. fetchCategories and fetchIcon both end in onCategoriesLoaded, told apart
 * by isCategory (true for names, false for icons), while fetchMessages ends in onMessagesLoaded.
 * Errors reach the same methods with a null response. The listeners read callback when the answer
 * arrives, so setting it to null beforehand drops that answer.
 */
package com.bk.TopicCategory;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class CategoryApi{
    public interface CategoryCallback{
        void onMessagesLoaded(String res);
        void onCategoriesLoaded(String res, boolean isCategory);
    }
    Activity activity;
    /**
     * Package-visible so the listeners can read it and a refresh can clear it; when null, answers
     * are only logged.
     */
    CategoryCallback callback;

    public CategoryApi(Activity activity, CategoryCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    public void fetchIcon(int page){
           try {
               RequestQueue queue = Volley.newRequestQueue(activity);
               String url = "https://content-api.example:8443/category/api/v1/getcategoryicon/" + page;
               IconRequest request = new IconRequest(this, Request.Method.GET, url, new IconResponseListener(this), new IconErrorListener(this));
               queue.add(request);
           }
           catch (Exception e){
               e.printStackTrace();
           }
    }
    public void fetchMessages(int page, int category, long lastId){
        try {
            RequestQueue queue = Volley.newRequestQueue(activity);
            // Path order is lastId, then category, then page: fetchMessages(1, 0, 0) asks for
            // getcategorymessage/0/0/1.
            String url = "https://content-api.example:8443/category/api/v1/getcategorymessage/"+lastId+"/"+category+"/"+page;
            MessageRequest request = new MessageRequest(this, Request.Method.GET, url, new MessageResponseListener(this), new MessageErrorListener(this));
            queue.add(request);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public void fetchCategories(int page) {
        try {
            RequestQueue queue = Volley.newRequestQueue(activity);
            String url = "https://content-api.example:8443/category/api/v1/getcategory/" + page;
            CategoryRequest request = new CategoryRequest(this, Request.Method.GET, url, new CategoryResponseListener(this), new CategoryErrorListener(this));
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
