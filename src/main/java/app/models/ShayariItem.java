package app.models;

/**
 * One entry of an asset text file.
 */
public class ShayariItem {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
