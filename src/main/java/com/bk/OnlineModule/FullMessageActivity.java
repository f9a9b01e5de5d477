/*
 * Shows one message full screen, taken from the launching intent's extras, with a background pair
 * picked from its list position and three buttons that hand the message to ShareHelper. onCreate
 * reads the extras, fills the views and attaches one listener object per button. Each listener
 * holds the activity and the message and calls back into likeMessage, shareToWhatsApp or
 * shareMessage, which differ only in the ShareHelper mode they pass. Exceptions from ShareHelper
 * are caught and printed, so a failed share leaves the screen open.
 */
package com.bk.OnlineModule;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bk.Support.ShareHelper;
import com.parthmobisoft.shayariapp.R;

public class FullMessageActivity extends AppCompatActivity {
    TextView messageTextView;
    RelativeLayout likeButton;
    RelativeLayout whatsappButton;
    RelativeLayout shareButton;
    ImageView backImage;
    ImageView backImage2;

    /**
     * Reached from the like button through LikeClickListener and passes the message with mode
     * ShareHelper.SAVE.
     */
    public void likeMessage(String message) {
        try {
            ShareHelper.share(this, message, ShareHelper.SAVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareMessage(String message) {
        try {
            ShareHelper.share(this, message, ShareHelper.SHARE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareToWhatsApp(String message) {
        try {
            ShareHelper.share(this, message, ShareHelper.WHATSAPP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_full_message);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow this enables is delivered to onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        String message = getIntent().getStringExtra("msg");
        String tag = getIntent().getStringExtra("tag");
        // The message id is read and its value discarded; nothing in this activity uses it.
        getIntent().getLongExtra("msgid", 0L);
        TextView userNameTextView = findViewById(R.id.userNameTextView);
        messageTextView = findViewById(R.id.messageTextView);
        ImageView userIconImageView = findViewById(R.id.userIconImageView);
        backImage = findViewById(R.id.backImageView);
        backImage2 = findViewById(R.id.backImageView2);
        // The user name view and the message view both show the message text itself.
        userNameTextView.setText(message);
        messageTextView.setText(message);
        userIconImageView.setBackgroundResource(R.drawable.onlineicon);
        ((TextView) findViewById(R.id.hashTagTextView)).setText(tag);
        // Lets the message view scroll on its own when the text is taller than the view.
        messageTextView.setMovementMethod(new ScrollingMovementMethod());
        likeButton = findViewById(R.id.likeMessageButton);
        whatsappButton = findViewById(R.id.whatsMessageButton);
        shareButton = findViewById(R.id.shareMessageButton);
        // The position picks one of six background pairs: position 7 gives 7 % 6 = 1, so bg2 with
        // s1. A missing extra defaults to 0 and takes the else branch with bg1 and s4. A negative
        // position leaves a negative remainder, which matches no branch, so both images keep what
        // the layout sets.
        int background = getIntent().getIntExtra("position", 0) % 6;
        if (background != 0) {
            if (background == 1) {
                backImage.setImageResource(R.drawable.bg2);
                backImage2.setImageResource(R.drawable.s1);
            } else if (background == 2) {
                backImage.setImageResource(R.drawable.bg3);
                backImage2.setImageResource(R.drawable.s6);
            } else if (background == 3) {
                backImage.setImageResource(R.drawable.bg4);
                backImage2.setImageResource(R.drawable.s2);
            } else if (background == 4) {
                backImage.setImageResource(R.drawable.bg5);
                backImage2.setImageResource(R.drawable.s5);
            } else if (background == 5) {
                backImage.setImageResource(R.drawable.bg6);
                backImage2.setImageResource(R.drawable.s3);
            }
        } else {
            backImage.setImageResource(R.drawable.bg1);
            backImage2.setImageResource(R.drawable.s4);
        }
        // Runs in onCreate, before the first layout pass of the view.
        Log.e("H", "Height " + messageTextView.getHeight());
        // Each listener captures this activity and the message string once, and every tap calls
        // back into the methods above.
        likeButton.setOnClickListener(new LikeClickListener(this, message));
        whatsappButton.setOnClickListener(new WhatsAppClickListener(this, message));
        shareButton.setOnClickListener(new ShareClickListener(this, message));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        finish();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("H", "Height " + messageTextView.getHeight());
    }
}
