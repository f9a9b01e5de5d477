/*
 * Plain holder for one message record's id, category, text, type and image URL, with a getter and
 * setter for each; until a setter runs, ints read 0 and strings null. MessageTypeComparator orders
 * these by type.
 */
package com.bk.TopicCategory;

public class MessageItem {
    private int id;
    private int category;
    private String message;
    private int type;
    private String url;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
