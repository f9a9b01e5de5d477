/*
 * Feeds a RecyclerView with a mixed list of MessageItem cards and NativeAd units. It styles each
 * card by its line count and position, and asks for more data as the user scrolls. getItemViewType
 * sorts entries into cards (0) and ads (1), onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it, handing ads to bindAdView. Binding the entry eight from the end calls
 * requestMore, which passes the last message id to the listener set through setRequestListener.
 * The card buttons' listeners share clickCount on this adapter and end in shareItem, shareText or
 * shareToWhatsApp, each of which catches ShareHelper exceptions.
 */
package com.bk.OnlineModule.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.ads.NativeAdViewHolder;

import com.bk.Support.ShareHelper;
import com.bk.OnlineModule.category.FirstCategoryFragment;
import com.bk.OnlineModule.category.SecondCategoryFragment;
import com.bk.OnlineModule.category.ThirdCategoryFragment;
import com.bk.OnlineModule.model.MessageItem;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.parthmobisoft.shayariapp.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag text shown on every card; the constructor replaces its default with the label argument.
     */
    String label;
    /**
     * Public paging flag, set to false in the constructor and not read by this class.
     */
    public boolean endReached;
    /**
     * Tap counter shared by the three card-button listeners. It starts at 1, so the full-page ad
     * shows on the third tap (count 3), then the sixth, and so on.
     */
    int clickCount;
    /**
     * Public paging flag, set to false in the constructor and not read by this class.
     */
    public boolean loadingMore;
    Context context;
    /**
     * Chooses which fragment's static itemClickListener goes on each card: 1 and 2 select the
     * first and second fragment, and any other value selects the third.
     */
    private int cardStyle;
    /**
     * The list passed to the constructor, stored by reference, so caller and adapter share it; it
     * holds both MessageItem and NativeAd objects.
     */
    private ArrayList<Object> items;
    private RequestListener listener;

    /**
     * Receives the id of the last loaded message when more data is wanted; the request sent from
     * onBindViewHolder always passes refresh as false.
     */
    public interface RequestListener {
        void onRequest(long id, boolean refresh);
    }

    /**
     * Looks up every card view once, when the holder is created, so binding does not search the
     * layout again.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView userNameTextView;
        TextView messageTextView;
        ImageView userIconImageView;
        Button followButton;
        ImageView backImageView;
        TextView hashTagTextView;
        RelativeLayout likeButton;
        RelativeLayout whatsAppButton;
        RelativeLayout shareButton;
        ImageView backImageView2;
        ImageView likeButtonImage;
        RelativeLayout textBackground;

        public CardViewHolder(View view) {
            super(view);
            this.userNameTextView = view.findViewById(R.id.userNameTextView);
            this.messageTextView = view.findViewById(R.id.messageTextView);
            this.userIconImageView = view.findViewById(R.id.userIconImageView);
            this.followButton = view.findViewById(R.id.followButton);
            this.backImageView = view.findViewById(R.id.backImageView);
            this.hashTagTextView = view.findViewById(R.id.hashTagTextView);
            this.likeButton = view.findViewById(R.id.likeMessageButton);
            this.whatsAppButton = view.findViewById(R.id.whatsMessageButton);
            this.shareButton = view.findViewById(R.id.shareMessageButton);
            this.backImageView2 = view.findViewById(R.id.backImageView2);
            this.likeButtonImage = view.findViewById(R.id.likeMessageButton2);
            this.textBackground = view.findViewById(R.id.textViewBackGoundRelative);
        }
    }

    public MessageAdapter(ArrayList<Object> items, Context context, int cardStyle, String label) {
        this.label = "मेसेज";
        this.loadingMore = false;
        this.endReached = false;
        this.clickCount = 1;
        this.items = items;
        this.context = context;
        this.cardStyle = cardStyle;
        this.label = label;
    }

    /**
     * Splits on CRLF, CR or LF. Trailing empty strings are dropped, so "a\nb\n" counts 2 and an
     * empty string counts 1.
     */
    private static int countLines(String text) {
        return text.split("\r\n|\r|\n").length;
    }

    /**
     * Fills an ad holder from the NativeAd at the position; an entry of any other type leaves the
     * holder untouched. The choices container is cleared first so that a recycled holder never
     * gathers a second AdOptionsView. Only the icon, the media view and the call-to-action button
     * are registered as clickable.
     */
    private void bindAdView(RecyclerView.ViewHolder holder, int position) {
        Object item = this.items.get(position);
        if (item instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) item;
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            nativeAdViewHolder.adChoicesContainer.removeAllViews();
            if (nativeAd != null) {
                nativeAdViewHolder.advertiserNameView.setText(nativeAd.getAdvertiserName());
                nativeAdViewHolder.bodyView.setText(nativeAd.getAdBodyText());
                nativeAdViewHolder.socialContextView.setText(nativeAd.getAdSocialContext());
                nativeAdViewHolder.sponsoredLabelView.setText("Sponsored");
                nativeAdViewHolder.callToActionButton.setText(nativeAd.getAdCallToAction());
                // A hidden button still keeps its space in the layout.
                nativeAdViewHolder.callToActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdOptionsView adOptionsView = new AdOptionsView(this.context, nativeAd, nativeAdViewHolder.nativeAdLayout);
                nativeAdViewHolder.adChoicesContainer.addView(adOptionsView, 0);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdViewHolder.iconView);
                clickableViews.add(nativeAdViewHolder.mediaView);
                clickableViews.add(nativeAdViewHolder.callToActionButton);
                nativeAd.registerViewForInteraction(nativeAdViewHolder.nativeAdLayout, nativeAdViewHolder.mediaView, nativeAdViewHolder.iconView, clickableViews);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports one slot more than the list holds whenever the list is non-empty: 15 items give
        // 16. The extra last position gets type 0 through the catch in getItemViewType, and
        // onBindViewHolder skips it because its position equals the size.
        return this.items.size() == 0 ? 0 : this.items.size() + 1;
    }

    /**
     * Position 1 appends to the end instead of inserting. Any other index inserts there and shifts
     * the later entries, and an index past the size throws. The adapter is not notified of the
     * change.
     */
    public void addItem(int position, Object item) {
        if (position == 1) {
            this.items.add(item);
        } else {
            this.items.add(position, item);
        }
    }

    /**
     * With no listener set, the request is dropped; an exception thrown by the listener is caught
     * and printed.
     */
    void requestMore(long id, boolean refresh) {
        try {
            Log.e("e", "new request id = " + id);
            if (this.listener != null) {
                this.listener.onRequest(id, refresh);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRequestListener(RequestListener requestListener) {
        this.listener = requestListener;
    }

    /**
     * Sends the card's message with mode ShareHelper.SHARE; ShareItemClickListener calls this.
     */
    public void shareItem(MessageItem messageItem) {
        try {
            ShareHelper.share(this.context, messageItem.getMessage(), ShareHelper.SHARE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the text with mode ShareHelper.SAVE; this is the call the card's like button makes.
     */
    public void shareText(String text) {
        try {
            ShareHelper.share(this.context, text, ShareHelper.SAVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Any non-NativeAd entry is a card, and the out-of-range extra slot throws inside get
            // and falls into the catch below as type 0.
            return (this.items.get(position) instanceof NativeAd) ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View card = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cards_layout, viewGroup, false);
            // The listener is read from a static field when the card is inflated, so each card
            // keeps whichever instance was set at that moment.
            card.setOnClickListener(this.cardStyle == 1 ? FirstCategoryFragment.itemClickListener : this.cardStyle == 2 ? SecondCategoryFragment.itemClickListener : ThirdCategoryFragment.itemClickListener);
            return new CardViewHolder(card);
        } else if (viewType != 1) {
            // An unknown type yields a null holder, which onBindViewHolder then skips.
            return null;
        } else {
            return new NativeAdViewHolder((NativeAdLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_unit, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            int itemViewType = getItemViewType(position);
            try {
                // The extra slot that getItemCount adds has position equal to the size, so nothing
                // is bound for it.
                if (position < this.items.size()) {
                    if (itemViewType != 1) {
                        CardViewHolder cardViewHolder = (CardViewHolder) holder;
                        MessageItem messageItem = (MessageItem) this.items.get(position);
                        int countLines = countLines(messageItem.getMessage());
                        ViewGroup.LayoutParams layoutParams = cardViewHolder.textBackground.getLayoutParams();
                        ImageView.ScaleType scaleType;
                        // Up to 4 lines give the small height with CENTER_CROP; 5 to 7 lines give
                        // the medium height, and more than 7 the large, both with FIT_XY. A 6-line
                        // message fails both tests and lands in the medium branch.
                        if (countLines <= 4) {
                            layoutParams.height = this.context.getResources().getDimensionPixelSize(R.dimen.text_view_height_small);
                            scaleType = ImageView.ScaleType.CENTER_CROP;
                        } else if (countLines <= 4 || countLines > 7) {
                            layoutParams.height = this.context.getResources().getDimensionPixelSize(R.dimen.text_view_height_large);
                            scaleType = ImageView.ScaleType.FIT_XY;
                        } else {
                            layoutParams.height = this.context.getResources().getDimensionPixelSize(R.dimen.text_view_height_medium);
                            scaleType = ImageView.ScaleType.FIT_XY;
                        }
                        cardViewHolder.backImageView2.setScaleType(scaleType);
                        // The changed params are set back so that the new height is applied to the
                        // view.
                        cardViewHolder.textBackground.setLayoutParams(layoutParams);
                        cardViewHolder.userIconImageView.setImageResource(R.drawable.onlineicon);
                        cardViewHolder.userNameTextView.setText(messageItem.getMessage());
                        cardViewHolder.hashTagTextView.setText(this.label);
                        // The same six-way background choice as FullMessageActivity, keyed by
                        // adapter position: position 8 gives 2, so bg3 with s6.
                        int background = position % 6;
                        if (background != 0) {
                            if (background == 1) {
                                cardViewHolder.backImageView.setImageResource(R.drawable.bg2);
                                cardViewHolder.backImageView2.setImageResource(R.drawable.s1);
                            } else if (background == 2) {
                                cardViewHolder.backImageView.setImageResource(R.drawable.bg3);
                                cardViewHolder.backImageView2.setImageResource(R.drawable.s6);
                            } else if (background == 3) {
                                cardViewHolder.backImageView.setImageResource(R.drawable.bg4);
                                cardViewHolder.backImageView2.setImageResource(R.drawable.s2);
                            } else if (background == 4) {
                                cardViewHolder.backImageView.setImageResource(R.drawable.bg5);
                                cardViewHolder.backImageView2.setImageResource(R.drawable.s5);
                            } else if (background == 5) {
                                cardViewHolder.backImageView.setImageResource(R.drawable.bg6);
                                cardViewHolder.backImageView2.setImageResource(R.drawable.s3);
                            }
                        } else {
                            cardViewHolder.backImageView.setImageResource(R.drawable.bg1);
                            cardViewHolder.backImageView2.setImageResource(R.drawable.s4);
                        }
                        cardViewHolder.messageTextView.setText(messageItem.getMessage());
                        // New listeners are made on every bind so that a recycled holder's buttons
                        // act on the item it now shows.
                        cardViewHolder.likeButton.setOnClickListener(new SaveClickListener(this, messageItem));
                        cardViewHolder.whatsAppButton.setOnClickListener(new WhatsAppItemClickListener(this, messageItem));
                        cardViewHolder.shareButton.setOnClickListener(new ShareItemClickListener(this, messageItem));
                    } else {
                        bindAdView(holder, position);
                    }
                    // Ask for the next page when binding the item eight places from the end
                    if (position == this.items.size() - 8) {
                        // Example: with 15 items, binding position 7 triggers a request. Should the
                        // last entry be a NativeAd, the id comes from the entry before it.
                        int size = this.items.size() - 1;
                        // The page trigger counts ads as entries too. If the entry used for the id
                        // is not a MessageItem, the cast throws, the catch below prints it, and no
                        // request is sent.
                        requestMore((this.items.get(size) instanceof NativeAd ? (MessageItem) this.items.get(size - 1) : (MessageItem) this.items.get(size)).getId(), false);
                    }
                }
            } catch (Exception e) {
                // Any binding error is printed here, such as a null message reaching countLines,
                // and the holder stays partly filled.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the card's message with mode ShareHelper.WHATSAPP; WhatsAppItemClickListener calls
     * this.
     */
    public void shareToWhatsApp(MessageItem messageItem) {
        try {
            ShareHelper.share(this.context, messageItem.getMessage(), ShareHelper.WHATSAPP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
