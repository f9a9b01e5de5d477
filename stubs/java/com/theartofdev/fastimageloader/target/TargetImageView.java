// Replacement for the image loader library's view: an ImageView that shows its placeholder until
// the picture asked for by loadImage arrives through ImageLoader.
package com.theartofdev.fastimageloader.target;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import imageloader.ImageLoader;

public class TargetImageView extends ImageView {
    private Drawable placeholder;
    private String url;

    public TargetImageView(Context context) {
        super(context);
    }

    public TargetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        setImageDrawable(placeholder);
    }

    /** The URL last asked for. */
    public String getUrl() {
        return url;
    }

    /** Shows the placeholder, then the picture at url sized by the spec registered as specKey. */
    public void loadImage(String url, String specKey) {
        this.url = url;
        setImageDrawable(placeholder);
        ImageLoader.load(this, url, specKey);
    }
}
