/*
 * Plain holder pairing a photo's URL with its id, which the adapter sends as the next-page key.
 */
package app.photos;

public class ImageItem {

    private String url;

    private long id;

    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }
}
