/*
 * Hosts the home screen: a toolbar, a tab strip and a pager of ten fragments covering online
 * categories, photos, videos, trends and offline shayari, message and status lists. The selected
 * tab index is stored in shared preferences whenever instance state is saved and restored on the
 * next start. TabSelectedListener keeps the pager in step with the tabs. Back press asks for
 * confirmation in a dialog whose buttons are handled by separate listener classes, and the options
 * menu opens the about screen, app sharing and store pages.
 */
package com.bk.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.fragments.HomeFragment;
import app.fragments.MessageFragment;
import app.fragments.StatusFragment;
import app.photos.PhotoListFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bk.OnlineModule.category.FirstCategoryFragment;
import com.bk.OnlineModule.category.SecondCategoryFragment;
import com.bk.OnlineModule.category.ThirdCategoryFragment;
import com.bk.Support.NetworkUtils;
import com.bk.TopicCategory.CategoryGridFragment;
import com.bk.TopicCategory.TopicListFragment;
import com.bk.VideoFragment.VideoListFragment;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parthmobisoft.shayariapp.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity{

    /**
     * Pager index read from preferences in onCreate and written back in onSaveInstanceState.
     */
    private int lastTabIndex;
    /**
     * Package-private so TabSelectedListener can move it.
     */
    ViewPager viewPager;
    private FirebaseAnalytics analytics;

    private void setupViewPager(ViewPager viewPager) {

        // Insertion order fixes each tab's position. The saved tab index refers to this order, so
        // inserting or reordering tabs changes which tab is restored.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(new SecondCategoryFragment(), "Jokes" );
        tabPagerAdapter.addFragment(new ThirdCategoryFragment(), "Status" );


        tabPagerAdapter.addFragment(new FirstCategoryFragment(), "Shayari" );
        tabPagerAdapter.addFragment(new PhotoListFragment(), "Photos");
        tabPagerAdapter.addFragment(new VideoListFragment(), "Video");
        tabPagerAdapter.addFragment(new TopicListFragment(), "Trend SMS");
        tabPagerAdapter.addFragment(new CategoryGridFragment(), "Trends");

        tabPagerAdapter.addFragment(new HomeFragment(), "शायरी");
        tabPagerAdapter.addFragment(new MessageFragment(), "मेसेज");
        tabPagerAdapter.addFragment(new StatusFragment(),"स्टेटस");




        viewPager.setAdapter(tabPagerAdapter);


    }


    private void openAboutUs()
    {
        Intent intent = new Intent(this, AboutUs.class);
        startActivity(intent);
    }
    private void openDeveloperPage()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=exampledev&c=apps&hl=en"));
        startActivity(intent);
    }

    /**
     * Not private because RateClickListener calls it from the exit dialog.
     */
    final void openRatePage()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.shayariapp"));
        startActivity(intent);
    }

    public void shareApp(){

        // A plain-text send intent wrapped in a chooser, so the user picks the target app each
        // time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Shayari App");
        intent.putExtra(Intent.EXTRA_TEXT, "Marathi messages app for you. please download app from \n https://play.google.com/store/apps/details?id=com.example.shayariapp");
        startActivity(Intent.createChooser(intent, "Share via"));
    }


    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit Application?");
        builder.setMessage("Click yes to exit!");
        // Not cancelable, so the dialog closes only through one of its three buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new ExitYesClickListener(this));
        builder.setNeutralButton("Rate", new RateClickListener(this));
        builder.setNegativeButton("No", new ExitCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.tab_toolbar);
        setSupportActionBar(toolbar);



        viewPager = findViewById(R.id.viewpager);
        // The adapter must be set before setCurrentItem below, otherwise there are no pages to
        // move to.
        setupViewPager(viewPager);

        // The same preferences file and key written in onSaveInstanceState. With nothing saved,
        // tab 0 opens.
        lastTabIndex = getApplicationContext().getSharedPreferences("LastSelectedTabIndex", Context.MODE_PRIVATE).getInt("TabBarLastState", 0);
        viewPager.setCurrentItem(lastTabIndex);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // Builds the tab strip from the adapter's page titles; the selection listener is set
        // afterwards.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

        NetworkUtils.init(this);
        NetworkUtils.start(this);

        analytics = FirebaseAnalytics.getInstance(this);


        // The ad SDK is also initialized in ApplicationLoader.onCreate.
        AudienceNetworkAds.initialize(this);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_aboutus) {
            openAboutUs();
            // About and share report the item as handled. Rate and other-apps open their page and
            // still pass the item to the superclass.
            return true;
        } else if (id == R.id.action_shareAppLink) {
            shareApp();
            return true;
        } else if (id == R.id.action_rateus) {
            openRatePage();
        } else if (id == R.id.action_otherapp) {
            openDeveloperPage();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Remember the current tab for the next start
        lastTabIndex = viewPager.getCurrentItem();
        SharedPreferences switchSetting = getApplicationContext().getSharedPreferences("LastSelectedTabIndex", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = switchSetting.edit();
        editor.putInt("TabBarLastState", lastTabIndex);
        // commit writes synchronously, so the index is stored before this method returns.
        editor.commit();
        super.onSaveInstanceState(outState);
        Log.d("Last Page Index", ""+lastTabIndex);


        // Each state save also logs a select_content analytics event with fixed values.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ID");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "MainActivity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    static class TabPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Parallel lists in which index i of titles names the fragment at index i, so both are
         * filled together through addFragment.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager)
        {
            super(manager);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title)
        {
            fragments.add(fragment);
            titles.add(title);
        }


        @Override
        public Fragment getItem(int position) {

            // Returns the instance created in setupViewPager rather than building a new one.
            return fragments.get(position);
        }

    }


}
