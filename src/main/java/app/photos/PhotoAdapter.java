/*
 * Backs the photo RecyclerView with one mixed list of ImageItem photos and NativeAd entries, using
 * view type 1 for ads and 0 for photos. Photo rows load their URL into a TargetImageView and
 * attach WhatsApp, share and save listeners, which take the shown bitmap and call back into the
 * share and save methods here. Binding also drives paging: three rows from the end it asks the
 * PageRequestListener for the next page, and on the last row it reports the last photo's id. The
 * list is the fragment's own object, so the fragment and AdsLoadedListener change it through
 * addItem and then notify.
 */
package app.photos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.media.ads.NativeAdViewHolder;
import com.bk.Support.NetworkUtils;
import com.bk.Support.ShareHelper;
import com.bk.zoom.ZoomActivity;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.parthmobisoft.shayariapp.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for drawables, ad option views, toasts and ShareHelper calls; the fragment passes its
     * activity.
     */
    Context context;
    private boolean usePlaceholder = true;
    private ArrayList<Object> items;
    /**
     * Shared by the save, share and WhatsApp listeners: a full-page ad shows when it is even
     * before the increment, so starting from 1 the second, fourth and later even taps show one.
     */
    int adCounter=1;
    public boolean loading = false;
    public boolean addPending = false;
    /**
     * The fragment registers itself here to receive page requests and last-row reports.
     */
    private PageRequestListener listener;
    /**
     * Counts openings of the zoom screen from photo taps.
     */
    private int zoomCount;
    private int loadStep = 1;
    public PhotoAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Fills a recycled ad row from the NativeAd at adPos: text fields, a fresh options view, and
     * click registration for the icon, media and call to action. Entries that are not NativeAd
     * leave the holder unchanged.
     */
    private void bindAd(RecyclerView.ViewHolder holder, int adPos) {
        Object ad = items.get(adPos);
        if(ad instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) ad;

            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;


            // Removing the old ad view.
            adViewHolder.adChoicesContainer.removeAllViews();

            // If there is not any ad loaded, returns.
            if (nativeAd == null) {
                return ;
            }

            adViewHolder.advertiserNameView.setText(nativeAd.getAdvertiserName());
            adViewHolder.bodyView.setText(nativeAd.getAdBodyText());
            adViewHolder.socialContextView.setText(nativeAd.getAdSocialContext());
            adViewHolder.sponsoredLabelView.setText("Sponsored");
            adViewHolder.callToActionButton.setText(nativeAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so rows without a call to
            // action keep the same layout.
            adViewHolder.callToActionButton.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            // Added at index 0 of a container emptied above, so a rebound holder carries only the
            // current ad's options view.
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adViewHolder.nativeAdLayout);
            adViewHolder.adChoicesContainer.addView(adOptionsView, 0);

            // Register the icon, media and call-to-action views to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adViewHolder.iconView);

            clickableViews.add(adViewHolder.mediaView);
            clickableViews.add(adViewHolder.callToActionButton);

            // Only the icon, the media view and the call-to-action button respond to clicks; the
            // text views in the row are not registered.
            nativeAd.registerViewForInteraction(
                    adViewHolder.nativeAdLayout, adViewHolder.mediaView, adViewHolder.iconView, clickableViews);
        }
    }

    /**
     * Saves only when NetworkUtils reports permission; without it this returns quietly, with no
     * toast, unlike the share methods.
     */
    void saveBitmap(Bitmap bitmap) {
        sharingToWhatsApp = false;
        if (NetworkUtils.hasPermission(context)) {
            ShareHelper.share(context, bitmap, ShareHelper.SAVE);
        }
    }


    /**
     * True only after shareToWhatsApp; the save path and the share-to-others path reset it to
     * false.
     */
    boolean sharingToWhatsApp;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Position 1 means append, not insert at index 1: the fragment appends loaded items with 1,
     * while AdsLoadedListener inserts at multiples of six. Callers notify the RecyclerView
     * themselves.
     */
    public void addItem(int pos, Object item) {
        if (pos == 1) {
            items.add(item);
        } else {
            items.add(pos, item);
        }

        addPending = false;
    }

    /**
     * Forwards to the listener if one is set and drops the request otherwise; failures in the
     * listener are printed so binding carries on.
     */
    void requestPage(long id, boolean cache) {
        try {
            Log.e("e", "new request id = " + id);
            if (listener != null)
                listener.onPageRequest(id, cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares through ShareHelper in SHARE mode when permission is held; otherwise a toast asks the
     * user to grant it in settings. Errors from the share are printed, not thrown.
     */
    public void shareToOthers(Bitmap bitmap) {
        sharingToWhatsApp = false;
        if (NetworkUtils.hasPermission(context)) {
            try {
                ShareHelper.share(context, bitmap, ShareHelper.SHARE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context,"Please give app permission from setting to share photo",Toast.LENGTH_LONG).show();
        }
    }

    public void setListener(PageRequestListener listener) {
        this.listener = listener;
    }

    /**
     * NativeAd entries are type 1 and everything else is type 0; onCreateViewHolder and
     * onBindViewHolder branch on the same two values.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof NativeAd ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {

            case 1:
                // Native ad row.
                NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_unit, parent, false);
                viewHolder = new NativeAdViewHolder(adView);
                break;
            // Any type other than 1 gets a photo row, matching getItemViewType.
            default:
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row_layout, parent, false);
                viewHolder = new PhotoViewHolder(viewItem);
                break;
        }
        return viewHolder;
    }

    /**
     * Sets the WhatsApp flag before the permission check, so it stays true even when nothing is
     * shared.
     */
    public void shareToWhatsApp(Bitmap bitmap) {
        sharingToWhatsApp = true;
        if (NetworkUtils.hasPermission(context)) {
            try {
                ShareHelper.share(context, bitmap, ShareHelper.WHATSAPP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context,"Please give app permission from setting to share photo",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cell, int position) {
        if(cell==null)return;
        int viewType = getItemViewType(position);
        try {
            switch (viewType) {
                case 1:
                    bindAd(cell, position);
                    break;
                default:
                    // An entry here that is not an ImageItem throws ClassCastException, which the
                    // catch below prints.
                    ImageItem itemCell = (ImageItem) items.get(position);
                    final PhotoViewHolder imageViewHolder = (PhotoViewHolder) cell;

                    // A null URL hides the image with GONE, collapsing its space, while the three
                    // buttons are still bound.
                    if (itemCell.getUrl() != null) {
                        imageViewHolder.image.setVisibility(View.VISIBLE);
                        if (usePlaceholder) {
                            imageViewHolder.image.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                        }
                        imageViewHolder.image.loadImage(itemCell.getUrl(), "ImageSpec");
                    } else {
                        imageViewHolder.image.setVisibility(View.GONE);
                    }
                    // Fresh listeners on each bind hold this holder and read its drawable only
                    // when tapped, so a recycled row acts on whatever it currently shows.
                    imageViewHolder.whatsAppButton.setOnClickListener(new WhatsAppClickListener(this, imageViewHolder));
                    imageViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, imageViewHolder));
                    imageViewHolder.saveButton.setOnClickListener(new SaveClickListener(this, imageViewHolder));
                    break;
            }
            // Three rows before the end, the next page is requested, keyed by the last photo's id.
            // Should the last row be an ad, the index steps back one to the photo before it.
            if (position == items.size() - 3) {
                // With 20 items, binding position 17 requests the page after the id at index 19,
                // or after index 18 if index 19 is an ad; lists of fewer than three rows never
                // reach this.
                int pos = items.size() - 1;
                requestPage(items.get(pos) instanceof NativeAd ? ((ImageItem)items.get(pos - 1)).getId() : ((ImageItem)items.get(pos)).getId(), false);
            }
            // Binding the final row reports its photo's id, or the id before a trailing ad,
            // through onPageLoaded; the fragment stores it as lastId and shows load-more.
            if(position == items.size() - 1) {
                int pos = items.size() - 1;
                int last = items.get(pos) instanceof NativeAd ? pos - 1 : pos;
                ImageItem imageItem = (ImageItem)items.get(last);
                listener.onPageLoaded(imageItem.getId(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Photo row holding the image and its three action buttons; the holder itself handles image
     * taps by opening the zoom screen for the loaded URL.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TargetImageView image;
        RelativeLayout whatsAppButton;
        RelativeLayout shareButton;
        RelativeLayout saveButton;

        public PhotoViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.pictureImageView);
            image.setOnClickListener(this);
            whatsAppButton = view.findViewById(R.id.whatsMessageButton);
            shareButton = view.findViewById(R.id.shareMessageButton);
            saveButton = view.findViewById(R.id.saveMessageButton);
        }

        @Override
        public void onClick(View v) {
            try {

                // A view context that is not an Activity throws here and is caught below, so no
                // zoom screen opens.
                Activity context = (Activity)image.getContext();
                if (context != null) {
                    zoomCount++;
                    ZoomActivity.start(context, image.getUrl(), "ImageSpec", "ImageSpec");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onPageRequest asks for the items after the given id, and onPageLoaded reports the last
     * photo's id once the final row binds. Every call in this adapter passes false for cache.
     */
    public interface PageRequestListener {
        void onPageRequest(long id, boolean cache);
        void onPageLoaded(long id, boolean cache);
    }

}
