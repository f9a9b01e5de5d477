/*
 * Shows one category of text items as swipeable pages, with buttons to move, copy and share the
 * current item. onCreate maps the MAIN_CATEGORY and CATEGORY_ID extras to a title and an asset
 * file, loads that file's entries into items, shuffles them and hands them to the pager adapter.
 * PageChangeListener then keeps the toolbar title showing the position. The copy, share and
 * WhatsApp handlers share one counter that shows the application's interstitial on every third
 * action, and a banner ad is loaded on creation and destroyed with the screen.
 */
package com.bk.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ShayariPagerAdapter;
import app.models.ShayariItem;

import com.bk.Support.ShareHelper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.parthmobisoft.shayariapp.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailedActivity extends AppCompatActivity  {

    /**
     * Shuffled list behind the pager; the button handlers and PageChangeListener index it by the
     * pager's current position.
     */
    List<ShayariItem> items;

    ViewPager pager;
    ShayariPagerAdapter adapter;
    int categoryId, mainCategory;
    /**
     * Both start at 1. shareCount is tested before it is incremented, so the interstitial appears
     * on the third, sixth, ninth share action and so on.
     */
    int pageChangeCount = 1, shareCount = 1;
    /**
     * Category title set in onCreate; PageChangeListener puts it in front of the page counter.
     */
    String title;
    private LinearLayout bannerContainer;
    private AdView bannerAd;

    // Entries in the asset file are separated by ";;;"
    private List<ShayariItem> loadItemsFromAsset(String fileName)
    {
        List<ShayariItem> myItems = new ArrayList<>();

        // The whole asset is read byte by byte into memory before splitting, and toString()
        // decodes it with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            InputStream inputStream = getAssets().open(fileName);

            int i;
            while ((i = inputStream.read()) != -1)
            {
                baos.write(i);
            }
            inputStream.close();
            String[] lines = baos.toString().split(";;;");

            // Each piece is trimmed and blank pieces are dropped; for example "a;;; ;;;b" yields
            // two items, "a" and "b".
            for (int k = 0; k < lines.length; k++)
            {
                ShayariItem item = new ShayariItem();
                item.setText(lines[k].trim());

                if (item.getText().length() > 0)
                    myItems.add(item);
            }

        }
        catch (IOException e1) {
            // Any read failure happens before the split, so the method then returns an empty list
            // rather than throwing.
            e1.printStackTrace();
        }

        return myItems;
    }

    private void loadBannerAd()
    {
        // Any earlier banner is destroyed and dropped before a new one is built.
        if (this.bannerAd != null)
        {
            this.bannerAd.destroy();
            this.bannerAd = null;
        }

        // Devices flagged by the is_tablet resource get the 90-high banner size; all others get
        // the 50-high one.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        this.bannerAd = new AdView(this, getResources().getString(R.string.banner_for_static),
                isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);

        // bannerContainer must already be assigned, which onCreate does just before calling this
        // method.
        bannerContainer.addView(this.bannerAd);
        this.bannerAd.loadAd();
    }


    public void backButtonClicked(View v)
    {
        try
        {
            int currentIndex = pager.getCurrentItem();
            // On the first page nothing happens.
            if( currentIndex > 0)
                pager.setCurrentItem(currentIndex - 1);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void copyButtonClicked(View v)
    {
        try
        {
            int currentIndex = pager.getCurrentItem();
            // The copy, share and WhatsApp handlers differ only in the ShareHelper mode constant.
            // Any exception, such as reading from an empty list, is printed and swallowed.
            ShareHelper.share(this, items.get(currentIndex).getText(), ShareHelper.COPY);

            // Example: with shareCount starting at 1, the first two actions only share; the third
            // also shows the interstitial, and the count then moves to 4.
            if(shareCount % 3 == 0)
            {
                ApplicationLoader.instance.showFullPageAd();
            }
            shareCount++;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void nextButtonClicked(View v)
    {
        try
        {
            int currentIndex = pager.getCurrentItem();
            if( currentIndex < items.size())
                pager.setCurrentItem(currentIndex + 1);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Closes the screen directly instead of using the default back handling.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Defaults kept when no branch below replaces them. Every branch sets a title, and only an
        // unmatched CATEGORY_ID under MAIN_CATEGORY 1 keeps this file name.
        String fileName = "sms_other.txt";
        // Missing extras read as 0, so a bare intent opens the first category of the first group,
        // love.txt.
        categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
        mainCategory = getIntent().getIntExtra("MAIN_CATEGORY", 0);
        title = "Shayari";

        // MAIN_CATEGORY 0 selects the shayari files, 1 the SMS files, and any other value,
        // including 2 or a negative number, the status files.
        if(mainCategory == 0)
        {
            if( categoryId == 0 )
            {
                title = getString(R.string.nav_item_love);
                fileName = "love.txt";
            }
            else if( categoryId == 1 )
            {
                title = getString(R.string.nav_item_newshayari);
                fileName = "new_shayari.txt";
            }
            else if (categoryId == 2)
            {
                title = getString(R.string.nav_item_dosti);
                fileName = "Dosti.txt";
            }
            else if( categoryId == 3)
            {
                title = getString(R.string.nav_item_ishq);
                fileName = "Ishq.txt";
            }
            else if (categoryId == 4)
            {
                title = getString(R.string.nav_item_laugh);
                fileName = "Laugh.txt";
            }
            else if (categoryId == 5)
            {
                title = getString(R.string.nav_item_happybirth);
                fileName = "HappyBirthday.txt";
            }
            else if (categoryId == 6)
            {
                title = getString(R.string.nav_item_dardshayari);
                fileName = "Dard.txt";
            }
            else if (categoryId == 7)
            {
                title = getString(R.string.nav_item_sharabi);
                fileName = "Sharabi.txt";
            }
            else if (categoryId == 8)
            {
                title = getString(R.string.nav_item_shubhkarma);
                fileName = "Shubkamnya.txt";
            }
            else if (categoryId == 9)
            {
                title = getString(R.string.nav_item_bevfa);
                fileName = "Bewafa.txt";
            }
            else {
                // Any CATEGORY_ID outside 0 to 9 lands here.
                title = getString(R.string.nav_item_other);
                fileName = "other.txt";
            }
        }else if(mainCategory == 1)
        {
            if( categoryId == 0 )
            {
                title = getString(R.string.nav_item_msg_love);
                fileName = "sms_love.txt";
            }
            else if( categoryId == 1)
            {
                title = getString(R.string.nav_item_msg_dosti);
                fileName = "sms_dosti.txt";
            }
            else if (categoryId == 2)
            {
                title = getString(R.string.nav_item_msg_clg);
                fileName = "sms_clg.txt";
            }
            else if (categoryId == 3)
            {
                title = getString(R.string.nav_item_msg_joke);
                fileName = "sms_jokes.txt";
            }
            else if (categoryId == 4)
            {
                title = getString(R.string.nav_item_msg_jivan);
                fileName = "sms_jivan.txt";
            }
            else if(categoryId == 5)
            {
                title = getString(R.string.nav_item_msg_inspire);
                fileName = "sms_inspire.txt";
            }
            else if( categoryId == 6)
            {
                title = getString(R.string.nav_item_msg_intajar);
                fileName = "sms_intajar.txt";
            }
            else if(categoryId == 7)
            {
                title = getString(R.string.nav_item_msg_bevfa);
                fileName = "sms_bevfa.txt";
            }
            else if(categoryId == 8)
            {
                title = getString(R.string.nav_item_rajani);
                fileName = "rajniknat_sms.txt";

            }
            else if(categoryId == 9)
            {
                title = getString(R.string.nav_item_santabeta);
                fileName = "santa_banta_sms.txt";
            }
            else if(categoryId == 10)
            {
                title = getString(R.string.nav_item_papu);
                fileName = "pappu_sms.txt";
            }

            else
                title = getString(R.string.nav_item_msg_other);
        }
        else
        {

            // Status group: ids 0 to 8 are mapped one by one, and every other id, negatives
            // included, opens the last status file.
            if(categoryId == 0)
            {
                title = getString(R.string.nav_item_status_mohabat);
                fileName = "status_mohabat.txt";

            }
            else if(categoryId == 1)
            {
                title = getString(R.string.nav_item_status_dosti);
                fileName = "status_dosti.txt";

            }
            else if(categoryId == 2)
            {
                title = getString(R.string.nav_item_status_romantic);
                fileName = "status_romantic.txt";

            }
            else if(categoryId == 3)
            {
                title = getString(R.string.nav_item_status_attitude);
                fileName = "status_attitude.txt";

            }
            else if(categoryId == 4)
            {
                title = getString(R.string.nav_item_status_jivan);
                fileName = "status_jindagi.txt";

            }
            else if(categoryId == 5)
            {
                title = getString(R.string.nav_item_status_dard);
                fileName = "status_dard.txt";

            }
            else if(categoryId == 6)
            {
                title = getString(R.string.nav_item_status_judhai);
                fileName = "status_judai.txt";

            }
            else if(categoryId == 7)
            {
                title = getString(R.string.nav_item_status_inspire);
                fileName = "status_inspire.txt";

            }
            else if(categoryId == 8)
            {
                title = getString(R.string.nav_item_status_yade);
                fileName = "status_yadde.txt";

            }
            else
            {
                title = getString(R.string.nav_item_status_befava);
                fileName = "status_bevfa.txt";

            }

        }


        if(title != null)
            getSupportActionBar().setTitle(title);

        // The list is shuffled before the adapter is built, so each visit shows a new order; an
        // unreadable file gives an empty pager.
        items = loadItemsFromAsset(fileName);
        Collections.shuffle(items);


        pager = findViewById(R.id.pager);
        adapter = new ShayariPagerAdapter(this, items);
        pager.setAdapter(adapter);
        // The listener reads title and items from this activity, so both are set before it is
        // attached.
        pager.addOnPageChangeListener(new PageChangeListener(this));

        bannerContainer = findViewById(R.id.bannerAdContainer);
        loadBannerAd();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner with the screen; the interstitial belongs to ApplicationLoader and
        // is not touched here.
        if (this.bannerAd != null)
        {
            this.bannerAd.destroy();
            this.bannerAd = null;
        }
    }

    // any action item closes the screen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        finish();

        return super.onOptionsItemSelected(item);
    }

    public void shareButtonClicked(View v)
    {
        try
        {
            int currentIndex = pager.getCurrentItem();
            // Same flow as copyButtonClicked in SHARE mode; because the counter is shared, mixing
            // copy and share still shows an ad every third action.
            ShareHelper.share(this, items.get(currentIndex).getText(), ShareHelper.SHARE);

            if(shareCount % 3 == 0)
            {
                ApplicationLoader.instance.showFullPageAd();
            }
            shareCount++;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void whatsappButtonClicked(View v)
    {
        try
        {
            int currentIndex = pager.getCurrentItem();
            // WhatsApp mode of the same flow; it advances the same shareCount.
            ShareHelper.share(this, items.get(currentIndex).getText(), ShareHelper.WHATSAPP);

            if(shareCount % 3 == 0)
            {
                ApplicationLoader.instance.showFullPageAd();
            }
            shareCount++;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


}
