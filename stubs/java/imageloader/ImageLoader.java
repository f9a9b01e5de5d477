// Replacement for the image loader library: downloads pictures through its handler on a small
// thread pool, scales them down to a named size spec and shows them in a TargetImageView on the
// main thread.
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.theartofdev.fastimageloader.target.TargetImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imageloader.handler.DefaultHandler;

public final class ImageLoader {
    private static final String TAG = "ImageLoader";
    static ImageLoader instance;

    final Context context;
    final Map<String, ImageSizeSpec> specs = new HashMap<String, ImageSizeSpec>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DefaultHandler handler;
    private boolean verbose;
    private boolean animated;
    private int poolSize = 1;
    private ExecutorService pool;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader init(Context context) {
        instance = new ImageLoader(context);
        return instance;
    }

    public ImageLoader addHandler(DefaultHandler handler) {
        this.handler = handler;
        return this;
    }

    public ImageLoader setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    public ImageLoader setPoolSize(int poolSize) {
        this.poolSize = poolSize;
        return this;
    }

    public ImageLoader setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public static ImageSizeSpec newSpec(String key) {
        return new ImageSizeSpec(key);
    }

    /**
     * For TargetImageView: shows the picture at url sized by the spec after a download on the
     * pool. A failed download is logged and leaves the view as it is.
     */
    public static void load(final TargetImageView view, final String url, String specKey) {
        final ImageLoader loader = instance;
        final ImageSizeSpec spec = loader.specs.get(specKey);
        if (loader.pool == null) {
            loader.pool = Executors.newFixedThreadPool(loader.poolSize);
        }
        loader.pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = decode(loader.handler.download(url), spec);
                    if (bitmap == null) {
                        throw new IOException("not a picture");
                    }
                    if (loader.verbose) {
                        Log.d(TAG, "loaded " + url + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
                    }
                    loader.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loader.show(view, url, bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.w(TAG, "failed to load " + url, e);
                }
            }
        });
    }

    /** Decodes with the largest power-of-two sample size that keeps the spec's size. */
    private static Bitmap decode(byte[] data, ImageSizeSpec spec) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= spec.width
                && options.outHeight / (options.inSampleSize * 2) >= spec.height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Only when the view still wants this url. */
    private void show(TargetImageView view, String url, Bitmap bitmap) {
        if (url.equals(view.getUrl())) {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
            if (animated) {
                view.setAlpha(0f);
                view.animate().alpha(1f);
            }
        }
    }
}
