package com.bk.TopicCategory;

/**
 * Holds one message row. The id is widened to long from the int in the JSON. The category is what
 * a tap passes to openCategory.
 */
public class Topic {

    private int category;
    private long id;
    private String message;
    private int type;
    private String url;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
