/*
 * Looks up, once per row, the child views of a native ad row and exposes them as public fields. An
 * adapter binding an ad can then fill them without searching the view tree again.
 */
package app.media.ads;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.parthmobisoft.shayariapp.R;

/**
 * The views of one R.layout.native_ad_unit row, shared by the four adapters that show native ads.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdLayout nativeAdLayout;
    public ViewGroup adChoicesContainer;
    public TextView advertiserNameView;
    public TextView bodyView;
    public TextView socialContextView;
    public TextView sponsoredLabelView;
    public Button callToActionButton;
    public MediaView iconView;
    public MediaView mediaView;

    /**
     * The row root must itself be a NativeAdLayout, which also becomes itemView. findViewById
     * returns null for any id the inflated layout lacks, so any of these fields can be null.
     */
    public NativeAdViewHolder(NativeAdLayout adView) {
        super(adView);
        nativeAdLayout = adView;
        adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);
        advertiserNameView = adView.findViewById(R.id.nativeAdTitle);
        bodyView = adView.findViewById(R.id.nativeAdBody);
        socialContextView = adView.findViewById(R.id.nativeAdSocialContext);
        sponsoredLabelView = adView.findViewById(R.id.nativeAdSponsoredLabel);
        callToActionButton = adView.findViewById(R.id.nativeAdCallToAction);
        iconView = adView.findViewById(R.id.nativeAdIcon);
        mediaView = adView.findViewById(R.id.nativeAdMedia);
    }
}
