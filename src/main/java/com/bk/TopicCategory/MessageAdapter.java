/*
 * Binds a list mixing Topic rows and native ads into three row kinds: text messages, image
 * messages and ads, chosen by getItemViewType. Text and image rows get new listener objects on
 * each bind; these listeners share the adapter's context for sharing and its clickCount for pacing
 * full-page ads. While binding, the adapter reports paging to an OnMessageListListener: the row
 * five from the end triggers onNearEnd and the last row onLastItemReached, each given the id of
 * the last Topic as the cursor. The owner adds rows to the shared list and then notifies the
 * adapter itself.
 */
package com.bk.TopicCategory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.ads.NativeAdViewHolder;

import com.bk.OnlineModule.FullMessageActivity;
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

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tap counter shared by all action listeners. It starts at 1, so the first tap sees 1 and
     * shows no ad, the second sees 2 and shows one: an ad on every second tap.
     */
    int clickCount = 1;
    /**
     * Holds only Topic or NativeAd objects; anything else fails the Topic cast in getItemViewType.
     */
    private List<Object> messages;
    Context context;
    private RecyclerView recyclerView;
    private boolean openCategoryEnabled;

    /**
     * Starts a CategoryMessageActivity for the given category id, unless this adapter was built
     * with category opening disabled; a failing start is printed, not thrown.
     */
    void openCategory(int category) {
        try {
            if (!openCategoryEnabled) return;
            Intent intent = new Intent(context, CategoryMessageActivity.class);
            intent.putExtra("category", category);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the bitmap to ShareHelper's save action, or does nothing when offline. The pending
     * flag is cleared before the connectivity check, so it is cleared even then.
     */
    void saveImage(Bitmap bitmap) {
        pendingImageAction = false;
        if(!NetworkUtils.isConnected(context)) {
            return;
        }

        ShareHelper.share(context, bitmap, ShareHelper.SAVE);
    }

    /**
     * Both callbacks receive the id of the last Topic in the list, to use as the paging cursor.
     */
    public interface OnMessageListListener {
        void onLastItemReached(long next);

        void onNearEnd(long next);
    }

    /**
     * Holds one text row; a tap anywhere on the row opens FullMessageActivity with the message
     * under the "msg" extra.
     */
    public class TextMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView messageTextView;
        TextView titleTextView;
        TextView horizontalLine;
        Button categoryButton;
        Button copyButton;
        Button whatsAppButton;
        Button shareButton;

        public TextMessageViewHolder(View itemView) {
            super(itemView);
            messageTextView = itemView.findViewById(R.id.messageTextView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            horizontalLine = itemView.findViewById(R.id.horizontal_line);
            categoryButton = itemView.findViewById(R.id.catMsgButton);
            copyButton = itemView.findViewById(R.id.msgCopyButton);
            whatsAppButton = itemView.findViewById(R.id.msgWhatsAppButton);
            shareButton = itemView.findViewById(R.id.msgShareButton);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is looked up when the row is tapped, not stored at bind time, so it
            // matches the row's current place in the list.
            int position = recyclerView.getChildAdapterPosition(view);
            Topic topic = (Topic) messages.get(position);

            try {
                Intent intent = new Intent(context, FullMessageActivity.class);
                intent.putExtra("msg", topic.getMessage());
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds one image row; a tap on the row opens the zoom screen for the URL that the image view
     * holds.
     */
    class ImageMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TargetImageView liveImageView;
        Button saveButton;
        Button whatsAppButton;
        Button shareButton;
        Button categoryButton;

        public ImageMessageViewHolder(View itemView) {
            super(itemView);
            this.liveImageView = itemView.findViewById(R.id.liveImageView);
            this.saveButton = itemView.findViewById(R.id.imageSaveButton);
            this.whatsAppButton = itemView.findViewById(R.id.imageWhatsAppButton);
            this.shareButton = itemView.findViewById(R.id.imageShareButton);
            this.categoryButton = itemView.findViewById(R.id.categoryButton);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // The image view's context is cast to Activity; a non-Activity context throws, and
                // the catch below prints it.
                Activity activity = (Activity) liveImageView.getContext();
                if(activity != null) {
                    ZoomActivity.start(activity, liveImageView.getUrl(), "ImageSpec", "ImageSpec");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean pendingImageAction;

    private int unusedCounter = 1;

    private MessageAdapter.OnMessageListListener listener;

    /**
     * The list is stored by reference, so later changes by the owner are seen here once notified.
     */
    public MessageAdapter(List<Object> messages, Context context, RecyclerView recyclerView, boolean openCategoryEnabled) {
        this.messages = messages;
        this.context = context;
        this.recyclerView = recyclerView;
        this.openCategoryEnabled = openCategoryEnabled;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * 2 for a NativeAd, 1 for a Topic of type 1, and 0 for a Topic of any other type, e.g. types 0
     * and 3 both get the text layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (messages.get(position) instanceof NativeAd) {
            return 2;
        } else if (((Topic)messages.get(position)).getType() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Index 1 appends at the end instead of inserting: in a 5-row list, addItem(1, x) puts x at
     * index 5. Any other index inserts and shifts the later rows.
     */
    public void addItem(int index, Object model) {
        if(index == 1) {
            messages.add(model);
        } else messages.add(index, model);
    }

    /**
     * Shares the bitmap through ShareHelper's generic share, returning quietly when offline; share
     * errors are printed.
     */
    public void shareImageGeneric(Bitmap bitmap) {
        pendingImageAction = false;
        if(!NetworkUtils.isConnected(context)) return;

        try {
            ShareHelper.share(context, bitmap, ShareHelper.SHARE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(MessageAdapter.OnMessageListListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the layout for each view type; the ad layout's root must be a NativeAdLayout,
     * because it is cast to one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_image_layout, viewGroup, false);
                return new ImageMessageViewHolder(view);
            case 2:
                View adLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_unit, viewGroup, false);
                return new NativeAdViewHolder((NativeAdLayout)adLayout);
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_message_layout, viewGroup, false);
                return new TextMessageViewHolder(view);
        }
    }

    /**
     * Shares the bitmap to WhatsApp through ShareHelper; the pending flag is set to true before
     * the connectivity check.
     */
    public void shareImageWhatsApp(Bitmap bitmap) {
        pendingImageAction = true;
        if(!NetworkUtils.isConnected(context)) return;

        try {
            ShareHelper.share(context, bitmap, ShareHelper.WHATSAPP);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills an ad row from its NativeAd. The ad-choices container is emptied first, so a recycled
     * holder never keeps the previous ad's options view.
     */
    private void bindAdViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object o = messages.get(position);
        if (o instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) o;
            NativeAdViewHolder adViewHolder =
                    (NativeAdViewHolder) holder;

            adViewHolder.adChoicesContainer.removeAllViews();

            if (nativeAd == null) {
                return;
            }

            // Fill in the ad's text fields.
            adViewHolder.advertiserNameView.setText(nativeAd.getAdvertiserName());
            adViewHolder.bodyView.setText(nativeAd.getAdBodyText());
            adViewHolder.socialContextView.setText(nativeAd.getAdSocialContext());
            adViewHolder.sponsoredLabelView.setText("Sponsored");
            adViewHolder.callToActionButton.setText(nativeAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            adViewHolder.callToActionButton.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            // Create an ad options view and add it to adChoicesContainer.
            AdOptionsView adOptionsView =
                    new AdOptionsView(context, nativeAd, adViewHolder.nativeAdLayout);
            adViewHolder.adChoicesContainer.addView(adOptionsView, 0);

            // Register the view for user interaction
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adViewHolder.iconView);
            clickableViews.add(adViewHolder.mediaView);
            clickableViews.add(adViewHolder.callToActionButton);

            // Registers the layout with the ad, making the icon, media and call-to-action views
            // clickable.
            nativeAd.registerViewForInteraction(
                    adViewHolder.nativeAdLayout, adViewHolder.mediaView, adViewHolder.iconView, clickableViews);
        }
    }

    /**
     * Binds by row kind and then checks the paging triggers; any exception while binding is
     * printed, leaving that row partly bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if(getItemViewType(position) == 2) {
                bindAdViewHolder(holder, position);
            } else {

                Topic topic = (Topic) messages.get(position);

                if (topic.getType() == 1) {

                    String content = topic.getUrl();
                    Log.e("e", "Content " + content);

                    ImageMessageViewHolder imageHolder = (ImageMessageViewHolder) holder;
                    // The placeholder is set before every load, so a recycled row does not show
                    // its old image while the new one loads.
                    imageHolder.liveImageView.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                    // With no URL, the row keeps the placeholder.
                    if (content != null)
                        imageHolder.liveImageView.loadImage(content, "ImageSpec_Small");

                    imageHolder.categoryButton.setText(CategoryGridFragment.findHashTag(topic.getCategory()));
                    imageHolder.categoryButton.setVisibility(View.VISIBLE);
                    imageHolder.categoryButton.setOnClickListener(new TopicClickListener(this, topic));

                    imageHolder.saveButton.setOnClickListener(new ImageSaveClickListener(this, imageHolder));
                    imageHolder.whatsAppButton.setOnClickListener(new ImageShareWhatsAppClickListener(this, imageHolder));
                    imageHolder.shareButton.setOnClickListener(new ImageShareClickListener(this, imageHolder));
                } else {

                    // The message is trimmed for display and sharing; a null message stays null.
                    String content = topic.getMessage() == null ? null : topic.getMessage().trim();

                    Log.e("e", "Content " + content);
                    TextMessageViewHolder textHolder = (TextMessageViewHolder) holder;
                    // A null message leaves both text views as they were.
                    if (content != null) {
                        textHolder.messageTextView.setText(content);
                        // The title view gets the same text, and its line count decides whether
                        // the horizontal line shows.
                        textHolder.titleTextView.setText(content);
                    }
                    textHolder.categoryButton.setVisibility(View.VISIBLE);
                    textHolder.categoryButton.setText(CategoryGridFragment.findHashTag(topic.getCategory()));
                    textHolder.categoryButton.setOnClickListener(new TextCategoryClickListener(this, topic));

                    // Posted to the title view so the line count is taken after the new text is
                    // laid out.
                    textHolder.titleTextView.post(new HorizontalLineVisibilityRunnable(this, textHolder));

                    // Each action listener captures the trimmed text, which may be null.
                    textHolder.copyButton.setOnClickListener(new CopyMessageClickListener(this, content));
                    textHolder.whatsAppButton.setOnClickListener(new ShareWhatsAppClickListener(this, content));
                    textHolder.shareButton.setOnClickListener(new ShareMessageClickListener(this, content));
                }
            }

            // Fires when the row five from the end is bound: in a 20-row list, position 15. A list
            // of exactly 5 rows fires at position 0, and shorter lists never fire.
            if(messages.size() - 5 == position) {
                int lastIndex = messages.size() - 1;
                // A last row that is an ad is stepped over, so the message before it supplies the
                // cursor.
                if(messages.get(lastIndex) instanceof NativeAd) lastIndex--;
                Topic lastTopic = (Topic) messages.get(lastIndex);
                if (listener != null)
                    listener.onNearEnd(lastTopic.getId());
            }

            // Fires when the last row is bound, e.g. position 19 in a 20-row list; size-1 never
            // equals size-5, so one bind fires at most one of the two triggers.
            if((messages.size() - 1) == position) {
                int lastIndex = messages.size() - 1;
                // As above, a trailing ad row is stepped over so that the cursor comes from a
                // Topic.
                if(messages.get(lastIndex) instanceof NativeAd) lastIndex--;
                Topic lastTopic = (Topic) messages.get(lastIndex);
                if (listener != null)
                    listener.onLastItemReached(lastTopic.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
