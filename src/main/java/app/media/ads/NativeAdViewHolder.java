package app.media.ads;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.parthmobisoft.shayariapp.R;

/**
 * The views of one R.layout.native_ad_unit row. The four adapters that show native ads name
 * these views differently, so each view is reachable under every name they use.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdLayout adLayout, nativeAdLayout;
    public ViewGroup adChoicesContainer;
    public TextView advertiserNameView, advertiserName, advertiserNameText, titleView;
    public TextView bodyView, bodyText;
    public TextView socialContextView, socialContext, socialContextText;
    public TextView sponsoredLabel, sponsoredLabelView;
    public Button callToActionButton, callToAction;
    public MediaView iconView;
    public MediaView mediaView;

    public NativeAdViewHolder(NativeAdLayout adView) {
        super(adView);
        adLayout = nativeAdLayout = adView;
        adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);
        advertiserNameView = advertiserName = advertiserNameText = titleView = adView.findViewById(R.id.nativeAdTitle);
        bodyView = bodyText = adView.findViewById(R.id.nativeAdBody);
        socialContextView = socialContext = socialContextText = adView.findViewById(R.id.nativeAdSocialContext);
        sponsoredLabel = sponsoredLabelView = adView.findViewById(R.id.nativeAdSponsoredLabel);
        callToActionButton = callToAction = adView.findViewById(R.id.nativeAdCallToAction);
        iconView = adView.findViewById(R.id.nativeAdIcon);
        mediaView = adView.findViewById(R.id.nativeAdMedia);
    }
}
