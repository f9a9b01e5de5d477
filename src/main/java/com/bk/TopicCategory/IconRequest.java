package com.bk.TopicCategory;

import java.util.HashMap;
import java.util.Map;

class IconRequest extends c.a.a.a.o {
    final CategoryApi owner;
    IconRequest(CategoryApi api, int i, String string,c.a.a.s.b_2<String> response,
                                   c.a.a.s.a_2 error){
        super(i, string, response, error);
        owner = api;
    }
    @Override
    public Map<String, String> j() {
        // Every call returns a new map holding only a JSON Content-Type header.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
