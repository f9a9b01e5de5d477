/*
 * GET request for a page of messages that returns the body as a string and sends a JSON
 * Content-Type header; its listeners report through onMessagesLoaded on the owning API's callback.
 */
package com.bk.TopicCategory;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MessageRequest extends StringRequest {
    final CategoryApi owner;
    MessageRequest(CategoryApi api, int method, String url,Response.Listener<String> response,
                                   Response.ErrorListener error){
        super(method, url, response, error);
        owner = api;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
