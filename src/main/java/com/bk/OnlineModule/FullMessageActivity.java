package com.bk.OnlineModule;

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

/**
 * Shows one message passed in the intent: the "msg" extra fills both text views, "tag" fills the
 * hashtag line, and "position" picks the background pair.
 */
public class FullMessageActivity extends AppCompatActivity {
    TextView messageTextView;
    RelativeLayout likeButton;
    RelativeLayout whatsappButton;
    RelativeLayout shareButton;
    ImageView backImage;
    ImageView backImage2;

    /**
     * Uses ShareHelper.SAVE mode. Any failure is printed and swallowed, as in the two methods
     * below, so a tap never crashes the screen.
     */
    public void likeMessage(String str) {
        try {
            ShareHelper.share(this, str, ShareHelper.SAVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareMessage(String str) {
        try {
            ShareHelper.share(this, str, ShareHelper.SHARE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareToWhatsApp(String str) {
        try {
            ShareHelper.share(this, str, ShareHelper.WHATSAPP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_full_message);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        toolbar.setTitleTextColor(-1);
        String stringExtra = getIntent().getStringExtra("msg");
        String stringExtra2 = getIntent().getStringExtra("tag");
        getIntent().getLongExtra("msgid", 0L);
        TextView textView = (TextView) findViewById(R.id.userNameTextView);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
        ImageView imageView = (ImageView) findViewById(R.id.userIconImageView);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage2 = (ImageView) findViewById(R.id.backImageView2);
        textView.setText(stringExtra);
        messageTextView.setText(stringExtra);
        imageView.setBackgroundResource(R.drawable.onlineicon);
        ((TextView) findViewById(R.id.hashTagTextView)).setText(stringExtra2);
        // Lets text taller than the view scroll inside the TextView instead of being cut off.
        messageTextView.setMovementMethod(new ScrollingMovementMethod());
        likeButton = (RelativeLayout) findViewById(R.id.likeMessageButton);
        whatsappButton = (RelativeLayout) findViewById(R.id.whatsMessageButton);
        shareButton = (RelativeLayout) findViewById(R.id.shareMessageButton);
        // This is the same six-entry table as MessageAdapter's card binding, so an equal position
        // gives the same images; for example 7 % 6 = 1 gives bg2/s1. A missing extra gives 0, so
        // bg1/s4. A negative value leaves a negative remainder, matches no branch, and keeps the
        // layout's images.
        int intExtra = getIntent().getIntExtra("position", 0) % 6;
        if (intExtra != 0) {
            if (intExtra == 1) {
                backImage.setImageResource(R.drawable.bg2);
                backImage2.setImageResource(R.drawable.s1);
            } else if (intExtra == 2) {
                backImage.setImageResource(R.drawable.bg3);
                backImage2.setImageResource(R.drawable.s6);
            } else if (intExtra == 3) {
                backImage.setImageResource(R.drawable.bg4);
                backImage2.setImageResource(R.drawable.s2);
            } else if (intExtra == 4) {
                backImage.setImageResource(R.drawable.bg5);
                backImage2.setImageResource(R.drawable.s5);
            } else if (intExtra == 5) {
                backImage.setImageResource(R.drawable.bg6);
                backImage2.setImageResource(R.drawable.s3);
            }
        } else {
            backImage.setImageResource(R.drawable.bg1);
            backImage2.setImageResource(R.drawable.s4);
        }
        Log.e("H", "Height " + messageTextView.getHeight());
        // Each listener keeps the message string as read here. Later changes to the text view do
        // not affect what is saved or shared.
        likeButton.setOnClickListener(new LikeClickListener(this, stringExtra));
        whatsappButton.setOnClickListener(new WhatsAppClickListener(this, stringExtra));
        shareButton.setOnClickListener(new ShareClickListener(this, stringExtra));
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item, including the up arrow, closes the screen.
        finish();
        return true;
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        Log.e("H", "Height " + messageTextView.getHeight());
    }
}
