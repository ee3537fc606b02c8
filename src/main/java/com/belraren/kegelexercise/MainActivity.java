/*
 * Hosts the app's two-page screen (an exercise page and a statistics page) and its menu actions,
 * seeds the workout table on first launch, and drives the native and interstitial ads. onCreate
 * stores the activity in the static mainContext, starts the static interstitial load, builds the
 * pager, then requests one native ad per page; each ad callback reaches its page through
 * adapter.getItem and the static ad and failure fields. After that it colours the status bar,
 * inserts the default rows once per install, and wires the custom tab views and the toolbar to
 * page changes. The interstitial is shared statically: other screens call BackPressedAd, which
 * either shows the loaded ad or goes straight to BackScreen, and BackScreen notifies the caller's
 * listener and preloads the next ad while adCount is below adLimit.
 */
package com.belraren.kegelexercise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.tabs.TabLayout;
import com.belraren.kegelexercise.database.DatabaseHelper;
import com.belraren.kegelexercise.notification.AlarmUtil;
import com.belraren.kegelexercise.utils.AdConstants;
import com.belraren.kegelexercise.utils.AppPref;
import com.belraren.kegelexercise.utils.Constants;
import com.belraren.kegelexercise.utils.KegelInfo;
import com.belraren.kegelexercise.utils.adBackScreenListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    DatabaseHelper db;
    TextView tabOne;
    TextView tabTwo, toolbarText;
    /**
     * Set in onCreate from the package name and handed to the rating dialog as its store page.
     */
    String playStoreUrl = "";
    String title = "How was your experience with us?";
    Context context;
    Toolbar toolbar;
    /**
     * Current native ads for the statistics and exercises pages. Each load callback destroys the
     * ad it replaces, and onDestroy destroys and clears both, so at most one ad per page is held.
     */
    public static NativeAd statNativeAd, nativeAd;
    /**
     * Set to true when the user is ad-free or a load fails, and reset to false when a new request
     * starts. After each change to true, the refresh methods call setNativeLayout on the matching
     * page.
     */
    public static boolean isStatNativeFailed, isNativeFailed;
    /**
     * Context used by the static LoadAd, both for the ad-free check and for the load itself.
     * onCreate assigns it before the first LoadAd call.
     */
    public static Context mainContext;
    /**
     * Null until a load succeeds. It is cleared again when the ad is shown, fails to show or fails
     * to load, and BackPressedAd only shows it while it is non-null.
     */
    private static AdManagerInterstitialAd admob_interstitial;
    /**
     * The listener from the latest BackPressedAd call; each call overwrites it, and BackScreen
     * calls it after an ad closes or is skipped.
     */
    private static adBackScreenListener mAdBackScreenListener;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // mainContext must be set here, before LoadAd runs, because LoadAd is static and reads
        // only this field.
        mainContext = context;
        LoadAd();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vpPager);
        // The pager is built before the two native ad requests so that adapter is non-null. In the
        // ad-free case, refreshAd and refreshStatAd call setNativeLayout on the pages straight
        // away.
        createViewPager();
        refreshAd();
        refreshStatAd();
        // On API 23+ the colour is resolved against the activity theme. The Lollipop branch uses
        // the older one-argument getColor, which that API level still supports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().
                    getColor(R.color.color_action, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.color_action));

        }

        db = new DatabaseHelper(this);
        playStoreUrl = "https://play.google.com/store/apps/details?id=" + this.getPackageName();

        // The flag is written only after the last insert below, so alarm setup, the
        // daily-notification default and the seed rows run once unless the preference is cleared.
        if (!AppPref.isDefaultInserted(MainActivity.this)) {
            AlarmUtil.setAllAlarm(MainActivity.this);
            AppPref.setDailyNotification(MainActivity.this, true);
            // The first argument runs from 1 to 20 and the second counts from 1 within each first
            // value. Levels 1 to 3 get 5 rows, 4 to 9 get 6, 10 to 13 get 7, 14 to 16 get 8, 17 to
            // 19 get 9 and 20 gets 12, which makes 142 rows in all.
            db.insertData(1, 1, 3, 3, 10, 10, 10, 10, "", false);
            db.insertData(1, 2, 3, 3, 11, 10, 10, 10, "", false);
            db.insertData(1, 3, 3, 3, 12, 10, 10, 10, "", false);
            db.insertData(1, 4, 3, 3, 12, 12, 10, 10, "", false);
            db.insertData(1, 5, 3, 3, 12, 12, 12, 10, "", false);

            db.insertData(2, 1, 4, 3, 11, 12, 12, 10, "", false);
            db.insertData(2, 2, 4, 3, 11, 14, 12, 12, "", false);
            db.insertData(2, 3, 4, 3, 12, 12, 12, 11, "", false);
            db.insertData(2, 4, 4, 3, 12, 14, 12, 12, "", false);
            db.insertData(2, 5, 4, 3, 12, 14, 14, 12, "", false);

            db.insertData(3, 1, 5, 3, 11, 14, 14, 12, "", false);
            db.insertData(3, 2, 5, 3, 11, 14, 14, 14, "", false);
            db.insertData(3, 3, 5, 3, 12, 14, 14, 14, "", false);
            db.insertData(3, 4, 5, 3, 12, 15, 15, 14, "", false);
            db.insertData(3, 5, 5, 3, 14, 15, 15, 14, "", false);

            // From here on, the first value has 6 rows per group instead of 5.
            db.insertData(4, 1, 6, 4, 12, 15, 15, 14, "", false);
            db.insertData(4, 2, 6, 3, 14, 15, 15, 14, "", false);
            db.insertData(4, 3, 6, 3, 14, 15, 15, 15, "", false);
            db.insertData(4, 4, 6, 4, 14, 16, 15, 15, "", false);
            db.insertData(4, 5, 6, 4, 14, 16, 16, 15, "", false);
            db.insertData(4, 6, 6, 4, 14, 16, 16, 16, "", false);

            db.insertData(5, 1, 7, 4, 14, 17, 16, 16, "", false);
            db.insertData(5, 2, 7, 4, 15, 17, 16, 16, "", false);
            db.insertData(5, 3, 7, 4, 15, 17, 17, 16, "", false);
            db.insertData(5, 4, 7, 4, 15, 17, 17, 17, "", false);
            db.insertData(5, 5, 7, 4, 15, 18, 18, 17, "", false);
            db.insertData(5, 6, 7, 4, 15, 18, 18, 18, "", false);

            db.insertData(6, 1, 8, 4, 14, 19, 18, 18, "", false);
            db.insertData(6, 2, 8, 4, 14, 19, 19, 18, "", false);
            db.insertData(6, 3, 8, 4, 14, 19, 19, 19, "", false);
            db.insertData(6, 4, 8, 4, 15, 19, 19, 19, "", false);
            db.insertData(6, 5, 8, 4, 15, 20, 19, 19, "", false);
            db.insertData(6, 6, 8, 4, 15, 20, 20, 20, "", false);

            db.insertData(7, 1, 9, 4, 14, 20, 20, 20, "", false);
            db.insertData(7, 2, 9, 4, 14, 21, 20, 20, "", false);
            db.insertData(7, 3, 9, 4, 15, 21, 20, 20, "", false);
            db.insertData(7, 4, 9, 4, 15, 21, 21, 20, "", false);
            db.insertData(7, 5, 9, 4, 15, 21, 21, 21, "", false);
            db.insertData(7, 6, 9, 4, 15, 22, 22, 21, "", false);

            db.insertData(8, 1, 9, 4, 16, 22, 22, 21, "", false);
            db.insertData(8, 2, 9, 4, 16, 22, 22, 22, "", false);
            db.insertData(8, 3, 9, 4, 16, 23, 22, 22, "", false);
            db.insertData(8, 4, 9, 4, 16, 23, 23, 22, "", false);
            db.insertData(8, 5, 9, 4, 16, 23, 23, 23, "", false);
            db.insertData(8, 6, 9, 4, 16, 24, 23, 23, "", false);

            db.insertData(9, 1, 10, 4, 15, 24, 24, 23, "", false);
            db.insertData(9, 2, 10, 4, 15, 24, 24, 24, "", false);
            db.insertData(9, 3, 10, 4, 16, 24, 24, 24, "", false);
            db.insertData(9, 4, 10, 4, 16, 25, 24, 24, "", false);
            db.insertData(9, 5, 10, 4, 16, 25, 25, 24, "", false);
            db.insertData(9, 6, 10, 4, 16, 25, 25, 25, "", false);

            db.insertData(10, 1, 11, 4, 15, 26, 25, 25, "", false);
            db.insertData(10, 2, 11, 4, 15, 26, 26, 25, "", false);
            db.insertData(10, 3, 11, 4, 15, 26, 26, 26, "", false);
            db.insertData(10, 4, 11, 4, 16, 26, 26, 26, "", false);
            db.insertData(10, 5, 11, 4, 16, 27, 26, 26, "", false);
            db.insertData(10, 6, 11, 4, 16, 27, 27, 26, "", false);
            db.insertData(10, 7, 11, 4, 16, 27, 27, 27, "", false);

            // From here, each group grows to 7 rows, and the fourth argument changes from 4 to 5.
            db.insertData(11, 1, 12, 5, 15, 27, 27, 27, "", false);
            db.insertData(11, 2, 12, 5, 15, 27, 27, 27, "", false);
            db.insertData(11, 3, 12, 5, 15, 28, 27, 27, "", false);
            db.insertData(11, 4, 12, 5, 15, 28, 28, 27, "", false);
            db.insertData(11, 5, 12, 5, 15, 28, 28, 28, "", false);
            db.insertData(11, 6, 12, 5, 16, 28, 28, 28, "", false);
            db.insertData(11, 7, 12, 5, 16, 28, 28, 28, "", false);

            db.insertData(12, 1, 12, 5, 16, 29, 28, 28, "", false);
            db.insertData(12, 2, 12, 5, 16, 29, 29, 28, "", false);
            db.insertData(12, 3, 12, 5, 16, 29, 29, 29, "", false);
            db.insertData(12, 4, 14, 5, 15, 29, 29, 29, "", false);
            db.insertData(12, 5, 14, 5, 15, 29, 29, 29, "", false);
            db.insertData(12, 6, 14, 5, 15, 30, 29, 29, "", false);
            db.insertData(12, 7, 14, 5, 15, 30, 30, 29, "", false);

            db.insertData(13, 1, 14, 5, 15, 30, 30, 30, "", false);
            db.insertData(13, 2, 14, 5, 16, 30, 30, 30, "", false);
            db.insertData(13, 3, 14, 5, 16, 30, 30, 30, "", false);
            db.insertData(13, 4, 14, 5, 16, 30, 30, 30, "", false);
            db.insertData(13, 5, 14, 5, 16, 31, 30, 30, "", false);
            db.insertData(13, 6, 14, 5, 16, 31, 31, 30, "", false);
            db.insertData(13, 7, 14, 5, 16, 31, 31, 31, "", false);

            db.insertData(14, 1, 15, 5, 16, 31, 31, 31, "", false);
            db.insertData(14, 2, 15, 5, 16, 31, 31, 31, "", false);
            db.insertData(14, 3, 15, 5, 16, 31, 31, 31, "", false);
            db.insertData(14, 4, 15, 5, 16, 32, 31, 31, "", false);
            db.insertData(14, 5, 15, 5, 16, 32, 32, 31, "", false);
            db.insertData(14, 6, 15, 5, 16, 32, 32, 31, "", false);
            db.insertData(14, 7, 15, 5, 16, 32, 32, 32, "", false);
            db.insertData(14, 8, 15, 5, 16, 32, 32, 32, "", false);

            // Groups 14 to 16 each contain 8 rows.
            db.insertData(15, 1, 16, 5, 16, 32, 32, 32, "", false);
            db.insertData(15, 2, 16, 5, 16, 32, 32, 32, "", false);
            db.insertData(15, 3, 16, 5, 16, 33, 32, 32, "", false);
            db.insertData(15, 4, 16, 5, 16, 33, 32, 32, "", false);
            db.insertData(15, 5, 16, 5, 16, 33, 33, 32, "", false);
            db.insertData(15, 6, 16, 5, 16, 33, 33, 32, "", false);
            db.insertData(15, 7, 16, 5, 16, 33, 33, 33, "", false);
            db.insertData(15, 8, 16, 5, 16, 33, 33, 33, "", false);

            db.insertData(16, 1, 17, 5, 16, 34, 33, 33, "", false);
            db.insertData(16, 2, 17, 5, 16, 34, 33, 33, "", false);
            db.insertData(16, 3, 17, 5, 16, 34, 34, 33, "", false);
            db.insertData(16, 4, 17, 5, 16, 34, 34, 33, "", false);
            db.insertData(16, 5, 17, 5, 17, 34, 34, 33, "", false);
            db.insertData(16, 6, 17, 5, 17, 34, 34, 34, "", false);
            db.insertData(16, 7, 17, 5, 17, 34, 34, 34, "", false);
            db.insertData(16, 8, 17, 5, 17, 34, 34, 34, "", false);

            // Groups 17 to 19 each contain 9 rows.
            db.insertData(17, 1, 18, 5, 17, 34, 34, 34, "", false);
            db.insertData(17, 2, 18, 5, 17, 34, 34, 34, "", false);
            db.insertData(17, 3, 18, 5, 17, 35, 34, 34, "", false);
            db.insertData(17, 4, 18, 5, 17, 35, 34, 34, "", false);
            db.insertData(17, 5, 18, 5, 17, 35, 35, 34, "", false);
            db.insertData(17, 6, 18, 5, 17, 35, 35, 34, "", false);
            db.insertData(17, 7, 18, 5, 17, 35, 35, 35, "", false);
            db.insertData(17, 8, 18, 5, 17, 35, 35, 35, "", false);
            db.insertData(17, 9, 18, 5, 17, 35, 35, 35, "", false);

            db.insertData(18, 1, 19, 5, 17, 35, 35, 35, "", false);
            db.insertData(18, 2, 19, 5, 17, 35, 35, 35, "", false);
            db.insertData(18, 3, 19, 5, 17, 36, 35, 35, "", false);
            db.insertData(18, 4, 19, 5, 17, 36, 35, 35, "", false);
            db.insertData(18, 5, 19, 5, 17, 36, 36, 35, "", false);
            db.insertData(18, 6, 19, 5, 17, 36, 36, 35, "", false);
            db.insertData(18, 7, 19, 5, 17, 36, 36, 36, "", false);
            db.insertData(18, 8, 19, 5, 17, 37, 37, 36, "", false);
            db.insertData(18, 9, 19, 5, 17, 37, 37, 37, "", false);

            db.insertData(19, 1, 19, 5, 18, 37, 37, 37, "", false);
            db.insertData(19, 2, 19, 5, 18, 38, 37, 37, "", false);
            db.insertData(19, 3, 19, 5, 18, 38, 38, 37, "", false);
            db.insertData(19, 4, 19, 5, 18, 38, 38, 38, "", false);
            db.insertData(19, 5, 19, 5, 18, 38, 38, 38, "", false);
            db.insertData(19, 6, 19, 5, 18, 39, 38, 38, "", false);
            db.insertData(19, 7, 19, 5, 18, 39, 38, 38, "", false);
            db.insertData(19, 8, 19, 5, 18, 39, 39, 38, "", false);
            db.insertData(19, 9, 19, 5, 18, 39, 39, 39, "", false);

            // The last group has 12 rows, the most of any group.
            db.insertData(20, 1, 20, 5, 19, 39, 39, 39, "", false);
            db.insertData(20, 2, 20, 5, 19, 40, 39, 39, "", false);
            db.insertData(20, 3, 20, 5, 19, 40, 40, 39, "", false);
            db.insertData(20, 4, 20, 5, 19, 40, 40, 40, "", false);
            db.insertData(20, 5, 20, 5, 19, 41, 40, 40, "", false);
            db.insertData(20, 6, 20, 5, 19, 41, 41, 40, "", false);
            db.insertData(20, 7, 20, 5, 20, 41, 41, 41, "", false);
            db.insertData(20, 8, 20, 5, 20, 42, 41, 41, "", false);
            db.insertData(20, 9, 20, 5, 20, 42, 42, 41, "", false);
            db.insertData(20, 10, 20, 5, 20, 42, 42, 42, "", false);
            db.insertData(20, 11, 20, 5, 20, 45, 44, 43, "", false);
            db.insertData(20, 12, 20, 5, 20, 45, 45, 45, "", false);


            AppPref.setDefaultInserted(MainActivity.this, true);
        }

        // setupWithViewPager creates one tab per adapter page, titled from getPageTitle. It has to
        // run before createTabIcons, because getTabAt(0) and getTabAt(1) return null until those
        // tabs exist.
        tabLayout.setupWithViewPager(viewPager);
        createTabIcons();
        // onPageScrolled fires on every scroll step with the index of the leftmost visible page,
        // so the tab colours follow a drag as it happens. onPageSelected also switches the toolbar
        // style.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: while dragging from page 0 towards page 1, position stays 0 until the
                // drag crosses over, so the first tab remains highlighted until then.
                createTabIconschange(position);
            }

            @Override
            public void onPageSelected(int position) {

                createTabIconschange(position);


                setupToolBar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // These views are assigned after the listener is registered. Page-change callbacks come
        // from user interaction after onCreate has returned, so setupToolBar finds them set.
        toolbar = findViewById(R.id.tool_exe);
        toolbarText = findViewById(R.id.toolbarText);
        setSupportActionBar(toolbar);

    }

    /**
     * Page 0 gets a transparent toolbar with no title. Any other page gets the tool_color
     * background and the fixed title text.
     */
    private void setupToolBar(int position) {


        if (position == 0) {
            toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            toolbarText.setText("");

        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.tool_color));
            toolbarText.setText("Kegel Exercises");


        }
    }

    @SuppressLint("NewApi")
    private void createTabIconschange(int position) {
        // The two checks are independent, so each tab is coloured on its own. For position 1, the
        // first tab turns deselected and the second turns selected; with two pages, exactly one
        // tab is highlighted.
        if (position == 0) {
            tabOne.setTextColor(getResources().getColor(R.color.tab_selected));
            TextViewCompat.setCompoundDrawableTintList(tabOne, ContextCompat.getColorStateList(MainActivity.this, R.color.tab_selected));
        } else {
            tabOne.setTextColor(getResources().getColor(R.color.tab_deselected));
            TextViewCompat.setCompoundDrawableTintList(tabOne, ContextCompat.getColorStateList(MainActivity.this, R.color.tab_deselected));

        }

        if (position == 1) {
            tabTwo.setTextColor(getResources().getColor(R.color.tab_selected));
            TextViewCompat.setCompoundDrawableTintList(tabTwo, ContextCompat.getColorStateList(MainActivity.this, R.color.tab_selected));
        } else {
            tabTwo.setTextColor(getResources().getColor(R.color.tab_deselected));
            TextViewCompat.setCompoundDrawableTintList(tabTwo, ContextCompat.getColorStateList(MainActivity.this, R.color.tab_deselected));

        }


    }

    @SuppressLint("NewApi")
    private void createTabIcons() {
        // Both custom tabs are inflated without a parent and start with the deselected tint. The
        // highlight only appears once createTabIconschange runs on a scroll or selection.
        tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Exercises");
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.exercises, 0, 0);
        TextViewCompat.setCompoundDrawableTintList(tabOne, ContextCompat.getColorStateList(MainActivity.this, R.color.tab_deselected));


        // Relies on the tabs that setupWithViewPager created from the adapter.
        tabLayout.getTabAt(0).setCustomView(tabOne);


        tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Statistics");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.statistics, 0, 0);
        TextViewCompat.setCompoundDrawableTintList(tabTwo, ContextCompat.getColorStateList(MainActivity.this, R.color.tab_deselected));

        tabLayout.getTabAt(1).setCustomView(tabTwo);


    }

    private void createViewPager() {

        // The order of addFrag calls fixes the page positions: 0 is Exercises and 1 is Statistics.
        // refreshAd and refreshStatAd cast getItem(0) and getItem(1) to exactly these types, so
        // reordering the pages would make those casts throw.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Exercises(), "Exercises");
        adapter.addFrag(new Statistics(), "Statistics");

        viewPager.setAdapter(adapter);

    }


    /**
     * The two lists are parallel and addFrag keeps them the same length. getItem returns the
     * stored instance, not a new one, and instantiateItem stores the fragment the pager shows,
     * which after a recreation is the restored one, so the ad callbacks reach the fragments on
     * screen.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled case breaks out of the switch and then still returns the result of
        // super.onOptionsItemSelected, for handled and unhandled items alike.
        switch (item.getItemId()) {

            case R.id.nav_share:
                shareapp();
                break;
            case R.id.nav_rate_us:

                showDialogRate();


                break;
            case R.id.nav_privacy_poliy:

                Constants.openUrl(this, Constants.PRIVACY_POLICY_URL);

                break;
            case R.id.nav_terms:
                Constants.openUrl(this, Constants.TERMS_OF_SERVICE_URL);
                break;
            case R.id.nav_info:

                Intent it = new Intent(MainActivity.this, KegelInfo.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity in
                // the task and finishes the activities above it, instead of stacking a second
                // copy.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);


                break;
            case R.id.nav_settings:

                Intent intent = new Intent(MainActivity.this, actvitysetting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);


                break;

            case R.id.nav_proversion:
                Intent intent1 = new Intent(MainActivity.this, ProVersionActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);

                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * "shownever" is written only when the submitted feedback form opens the mail app. After
     * that, this method shows a toast instead of the dialog.
     */
    private void showDialogRate() {

        // The "shownever" flag lives in this named preferences file and not in AppPref. The dialog
        // is built on every call, even when the toast is shown instead.
        final SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("com.belraren.kegelexercise", Context.MODE_PRIVATE);
        final RatingDialog ratingDialog = new RatingDialog.Builder(MainActivity.this)
                .session(1)
                .title(title)
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.colorPrimary)
                .threshold(4)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.colorPrimary)
                .negativeButtonTextColor(R.color.colorPrimary)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.ratingBarColor)
                .ratingBarBackgroundColor(R.color.ratingBarBackgroundColor)
                .playstoreUrl(playStoreUrl)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        // If the mail app could not be started, the flag stays unset and the
                        // dialog can appear again next time.
                        if (!EmailUs(feedback)) {
                            return;
                        }

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("shownever", true);
                        // commit writes synchronously, so the flag is stored before the callback
                        // returns.
                        editor.commit();
                    }


                }).build();

        if (sharedpreferences.getBoolean("shownever", false)) {
            
            Toast.makeText(MainActivity.this, "Already Submitted", Toast.LENGTH_SHORT).show();

        } else {
            ratingDialog.show();

        }

    }

    public void shareapp() {

        try {

            // Shares a plain-text message with a store link through the system chooser. Any
            // exception, including one from startActivity, is caught and nothing is shown.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

            sharingIntent.setType("text/plain");

            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

            String shareBody = "Kegel Exercises - Pelvic Floor Exercise\n" +
                    "Best exercise for pregnant women to strengthen pelvic muscles(for men and women)\n" +
                    "- 20 Level and start daily classic and pulses kegel\n" +
                    "- Kegel exercises to strengthen pelvic muscles\n\n"
                    + "https://play.google.com/store/apps/details?id="
                    + getPackageName();
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        } catch (Exception e) {

        }
    }

    /**
     * The feedback text is followed by the manufacturer, model, Android release and a fixed app
     * version string. Failures to start the mail intent are swallowed and return false.
     */
    public boolean EmailUs(String feedback) {
        try {
            String Model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("mailto:" + "feedback@support.example"));

            i.putExtra(Intent.EXTRA_SUBJECT, "Your Suggestion - Kegel Exercises - Pelvic Floor Exercise" + "(" + this.getPackageName() + ")");
            i.putExtra(Intent.EXTRA_TEXT, feedback + "\n\nDevice Manufacturer : " + manufacturer + "\nDevice Model : " + Model + "\nAndroid Version : " + Build.VERSION.RELEASE + "\n" + "App Version : " + "1.3");

            // With no app to handle mailto, this throws ActivityNotFoundException, and the catch
            // returns false.
            startActivityForResult(i, 9);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {

        // The rate flag is saved before the dialog opens, so only the very first back press shows
        // the dialog and stays on this screen. Every later back press goes to the default handling
        // and leaves the activity.
        if (!AppPref.IsRateUs(MainActivity.this)) {
            AppPref.setRateUs(MainActivity.this, true);
            showDialogRate();
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Requests the exercise page's native ad. For ad-free users, it marks the ad as failed and
     * tells the page at once, with no request.
     */
    private void refreshAd() {
        try {
            if (AppPref.getIsAdfree(context)) {
                isNativeFailed = true;
                if (adapter != null) {
                    // getItem returns the fragment that instantiateItem last stored for position
                    // 0, so the page on screen is the one that gets the update.
                    Exercises f = (Exercises) adapter.getItem(0);
                    f.setNativeLayout();
                }
                return;
            } else {
                isNativeFailed = false;
            }

            AdLoader.Builder builder = new AdLoader.Builder(this, AdConstants.AD_Native);

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd ad) {
                    // The new ad is stored before the old one is destroyed, so the field never
                    // points at a destroyed ad.
                    NativeAd previousAd = null;
                    if (nativeAd != null) {
                        previousAd = nativeAd;
                    }
                    nativeAd = ad;
                    if (previousAd != null)
                        previousAd.destroy();
                    if (adapter != null) {
                        Exercises f = (Exercises) adapter.getItem(0);
                        // The page is refreshed after the static field already holds the new ad.
                        f.setNativeLayout();

                    }
                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // A failed load leaves nativeAd unchanged and only raises the flag.
                    // setNativeLayout is then called so the page can react to the failure.
                    isNativeFailed = true;
                    if (adapter != null) {
                        Exercises f = (Exercises) adapter.getItem(0);
                        f.setNativeLayout();
                    }
                }

            }).build();

            AdManagerAdRequest adRequest;
            // The "npa" = "1" network extra asks the Mobile Ads SDK for non-personalized ads. The
            // same branch is repeated in refreshStatAd and LoadAd.
            if (AdConstants.npaflag) {
                final Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = (AdManagerAdRequest) new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdManagerAdRequest.Builder().build();
            }

            adLoader.loadAd(adRequest);
        } catch (Exception exception) {

        }
    }

    /**
     * Works like refreshAd, but for the statistics page at position 1, using statNativeAd and
     * isStatNativeFailed. Exceptions here are printed rather than ignored.
     */
    private void refreshStatAd() {
        try {


            if (AppPref.getIsAdfree(context)) {
                isStatNativeFailed = true;
                if (adapter != null) {
                    Statistics f = (Statistics) adapter.getItem(1);
                    f.setNativeLayout();
                }
                return;
            } else {
                isStatNativeFailed = false;
            }


            AdLoader.Builder builder = new AdLoader.Builder(this, AdConstants.AD_Native);

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd ad) {
                    NativeAd previousAd = null;
                    if (statNativeAd != null) {
                        previousAd = statNativeAd;
                    }
                    // As in refreshAd, the new ad is stored before the previous one is destroyed.
                    statNativeAd = ad;
                    if (previousAd != null) {
                        previousAd.destroy();
                    }
                    if (adapter != null) {
                        Statistics f = (Statistics) adapter.getItem(1);
                        f.setNativeLayout();
                    }
                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    isStatNativeFailed = true;
                    if (adapter != null) {
                        Statistics f = (Statistics) adapter.getItem(1);
                        f.setNativeLayout();
                    }
                }

            }).build();

            AdManagerAdRequest adRequest;
            if (AdConstants.npaflag) {
                final Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = (AdManagerAdRequest) new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdManagerAdRequest.Builder().build();
            }
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // The ad fields are static and would outlive this activity, so both ads are destroyed and
        // cleared here. A new onCreate then requests fresh ads.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (statNativeAd != null) {
            statNativeAd.destroy();
            statNativeAd = null;
        }

        super.onDestroy();
    }

    /**
     * Loads the shared interstitial asynchronously, using mainContext, so onCreate must have run
     * at least once first. Ad-free users get no load, which leaves admob_interstitial null;
     * BackPressedAd then always goes straight to BackScreen.
     */
    public static void LoadAd() {
        try {
            if (AppPref.getIsAdfree(mainContext)) {
                return;
            }
            Log.d("Loadad", "called");
            AdManagerAdRequest adRequest;
            if (AdConstants.npaflag) {

                Log.d("NPA", "" + AdConstants.npaflag);
                final Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = (AdManagerAdRequest) new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                Log.d("NPA", "" + AdConstants.npaflag);
                adRequest = new AdManagerAdRequest.Builder().build();
            }

            // Each show ends in BackScreen exactly once, either on a failed show or on dismissal.
            // onAdShowedFullScreenContent clears the field so the same ad is never shown twice. By
            // the time it is dismissed, the field is already null, and BackScreen starts the next
            // load.
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    BackScreen();
                    admob_interstitial = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    BackScreen();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    admob_interstitial = null;
                }
            };

            // The field stays null until onAdLoaded fires, so a BackPressedAd call made before
            // then skips the ad.
            AdManagerInterstitialAd.load(mainContext, AdConstants.AD_Full, adRequest, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    admob_interstitial = interstitialAd;
                    admob_interstitial.setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    admob_interstitial = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the caller continue its own navigation through the listener, then preloads another
     * interstitial. It stops preloading once adCount has reached adLimit.
     */
    private static void BackScreen() {
        if (mAdBackScreenListener != null) {
            mAdBackScreenListener.BackScreen();
        }
        if (AdConstants.adCount < AdConstants.adLimit) {
            LoadAd();
        }
    }

    /**
     * Shows the preloaded ad only while it is non-null and adCount is below adLimit. When it is
     * shown, the listener runs only after the user dismisses it or it fails to show. adCount goes
     * up even if show threw and BackScreen already ran. Once adCount reaches adLimit, every call
     * goes straight to BackScreen, which then no longer reloads.
     */
    public static void BackPressedAd(Activity activity, adBackScreenListener mAdBackScreenListener) {
        MainActivity.mAdBackScreenListener = mAdBackScreenListener;
        if (admob_interstitial != null && AdConstants.adCount < AdConstants.adLimit) {
            try {
                admob_interstitial.show(activity);
            } catch (Exception e) {
                BackScreen();
            }
            ++AdConstants.adCount;
        } else {
            BackScreen();
        }
    }
}
