// Replacement for the image loader library: a named target size for loaded pictures, read from
// dimen resources.
package imageloader;

import android.content.res.Resources;

public class ImageSizeSpec {
    final String key;
    int width;
    int height;

    ImageSizeSpec(String key) {
        this.key = key;
    }

    public ImageSizeSpec setSize(int widthDimenRes, int heightDimenRes) {
        Resources resources = ImageLoader.instance.context.getResources();
        width = resources.getDimensionPixelSize(widthDimenRes);
        height = resources.getDimensionPixelSize(heightDimenRes);
        return this;
    }

    /** Registers the spec under its key for TargetImageView.loadImage. */
    public void apply() {
        ImageLoader.instance.specs.put(key, this);
    }
}
