/*
 * Binds a shared list that mixes video items and native ads into a RecyclerView, choosing an ad
 * layout or a thumbnail layout for each row. The list object belongs to the fragment, which
 * appends videos and inserts ads into it. The adapter reads the list and signals paging through
 * FeedListener: binding the row five from the end asks for a prefetch, and binding the last row
 * reports the end of the feed. Tapping a video opens the player with its URLs, its position and a
 * running tap count.
 */
package com.bk.VideoFragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.parthmobisoft.shayariapp.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import app.media.ads.NativeAdViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. If the lookup throws, 0 is returned, and
     * onCreateViewHolder treats 0 as a video row.
     */
    private static final int ITEM_FB_AD = 1;
    private static final int ITEM_NORMAL_CELL = 2;

    /**
     * The same list object the fragment fills, so its changes show here after a notify call.
     */
    private ArrayList<Object> items;
    private Context context;
    private FeedListener feedListener;

    public HashMap<Integer,Integer> positionMap = new HashMap<>();
    private int selectedPosition = -1;
    private RecyclerView recyclerView;
    /**
     * Counts taps on videos for the lifetime of this adapter. It is passed to the player as
     * adsCount, where an even value shows a full-page ad when the user goes back.
     */
    private int clickCount = 0;
    int adInterval = 0;

    /**
     * Paging callbacks. onPrefetch fires when the row five from the end binds, and onReachedEnd
     * fires when the last row binds. Both receive the id of the last video in the list.
     */
    public interface FeedListener {
        void onReachedEnd(long itemId);

        void onPrefetch(long lastId);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TargetImageView image;

        public VideoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.video_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            try {
                // The position is read from the RecyclerView at tap time, so it stays correct
                // after ads are inserted. A position of -1 makes get throw, and the catch only
                // logs it.
                int index = recyclerView.getChildAdapterPosition(v);
                VideoItem item = (VideoItem) items.get(index);
                clickCount++;

                Intent intent = new Intent(context,VideoPlayActivity.class);
                intent.putExtra("video_url",item.videoUrl);
                intent.putExtra("image_url",item.imageUrl);
                intent.putExtra("adsCount",clickCount);
                intent.putExtra("position",index);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A page value of 1 means append at the end. Any other value is an index to insert at, and it
     * is ignored unless it is below the current size. For example, with 10 items, addItem(6, ad)
     * puts the ad at index 6 and shifts the later items back one, while addItem(12, ad) adds
     * nothing.
     */
    public void addItem(int page,Object obj) {
        if(page == 1) {
            items.add(obj);
        }else {
            if (page < items.size()) {
                items.add(page, obj);
            }
        }
    }

    public VideoFeedAdapter(ArrayList<Object> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setFeedListener(FeedListener feedListener) {
        this.feedListener = feedListener;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            if (items.get(position) instanceof NativeAd) {
                return ITEM_FB_AD;
            } else {
                return ITEM_NORMAL_CELL;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_FB_AD) {
            NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_unit, parent, false);
            return new NativeAdViewHolder(adView);
        }
        // Any type other than the ad code, 0 included, gets the video thumbnail layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_video_feed_item, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        int viewType = getItemViewType(position);
        try {
            if (viewType == ITEM_FB_AD) {
                bindAdView(holder, position);
            } else {
                VideoItem item = (VideoItem) items.get(position);
                VideoViewHolder itemHolder = (VideoViewHolder) holder;

                itemHolder.image.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                itemHolder.image.loadImage(item.imageUrl, "ImageSpec");
            }

            // Binding the row five from the end prefetches the next page. If the last row is an ad
            // it steps back one to the video before it.
            if (position == items.size() - 5) {
                // For example, with 30 entries, binding row 25 first looks at index 29. If that
                // entry is an ad, the id of the video at index 28 is sent instead.
                int lastId = items.size() - 1;
                if (items.get(lastId) instanceof NativeAd) {
                    lastId -= 1;
                }
                // Only one trailing ad is stepped over. If the entry before it is not a VideoItem,
                // the cast throws, the catch below logs it, and no callback fires.
                VideoItem lastItem = (VideoItem) items.get(lastId);

                if (feedListener != null) {
                    feedListener.onPrefetch(lastItem.videoId);
                }
            }

            // Binding the last row reports the end, which makes the fragment show the load-more
            // button. For example, with 20 entries and an ad last, binding position 19 steps
            // lastId from 19 to 18 and sends that video's id.
            if ((items.size() - 1) == position) {
                int lastId = items.size() - 1;
                if (items.get(lastId) instanceof NativeAd) {
                    lastId -= 1;
                }
                VideoItem lastItem = (VideoItem) items.get(lastId);

                if (feedListener != null) {
                    feedListener.onReachedEnd(lastItem.getVideoId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills an ad row from the NativeAd's texts and registers the icon, the media view and the
     * call-to-action button as the ad's clickable views.
     */
    private void bindAdView(RecyclerView.ViewHolder holder, int position) {
        Object object = items.get(position);
        if (object instanceof NativeAd) {
            final NativeAd nativeAd = (NativeAd) object;
            final NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;

            // The container is cleared first because holders are recycled. Without this, each bind
            // would add another options view.
            viewHolder.adChoicesContainer.removeAllViews();

            if (nativeAd != null) {
                viewHolder.advertiserNameView.setText(nativeAd.getAdvertiserName());
                viewHolder.bodyView.setText(nativeAd.getAdBodyText());
                viewHolder.socialContextView.setText(nativeAd.getAdSocialContext());
                viewHolder.sponsoredLabelView.setText("Sponsored");
                viewHolder.callToActionButton.setText(nativeAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so ad rows keep the same
                // layout whether or not they have a call to action.
                viewHolder.callToActionButton.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                AdOptionsView adChoicesView = new AdOptionsView(context, nativeAd, viewHolder.nativeAdLayout);
                viewHolder.adChoicesContainer.addView(adChoicesView, 0);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(viewHolder.iconView);
                clickableViews.add(viewHolder.mediaView);
                clickableViews.add(viewHolder.callToActionButton);

                // Registration hands the layout, media view and icon view to the ad library, which
                // uses them to show the ad and track its interactions.
                nativeAd.registerViewForInteraction(
                        viewHolder.nativeAdLayout, viewHolder.mediaView, viewHolder.iconView, clickableViews);
            }
        }
    }
}
