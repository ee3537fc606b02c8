/*
 * Checks the main screen's menu and ad behaviour end to end. Each drawer item must open the
 * expected intent, and a submitted low rating must be mailed as feedback and remembered. The first
 * back press must ask for a rating. Ad cards must disappear when the ad load fails and return with
 * a recreated activity, and only a completed purchase may hide them.
 */
package com.belraren.kegelexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.belraren.kegelexercise.utils.AppPref;
import com.belraren.kegelexercise.utils.Constants;
import com.belraren.kegelexercise.utils.KegelInfo;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuAdsTest {

    /**
     * Each call takes one started intent from the shadow. A menu item that starts nothing yields
     * null here, and the caller's next access throws.
     */
    Intent select(MainActivity main, int item) {
        shadowOf(main).clickMenuItem(item);
        App.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenWhatTheyShould() {
        MainActivity main = App.start().get();
        // Sharing goes through a chooser. The real send intent is its EXTRA_INTENT, and that
        // intent's text must end with the store details query for the app's package.
        Intent chooser = select(main, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.belraren.kegelexercise"));

        Intent privacy = select(main, R.id.nav_privacy_poliy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(Constants.PRIVACY_POLICY_URL), privacy.getData());
        assertEquals(Uri.parse(Constants.TERMS_OF_SERVICE_URL), select(main, R.id.nav_terms).getData());
        // Activities started by class are checked by component name; links are checked by action
        // and data.
        assertEquals(KegelInfo.class.getName(), select(main, R.id.nav_info).getComponent().getClassName());
        assertEquals(actvitysetting.class.getName(), select(main, R.id.nav_settings).getComponent().getClassName());
        assertEquals(ProVersionActivity.class.getName(), select(main, R.id.nav_proversion).getComponent().getClassName());
    }

    @Test
    public void submittedFeedbackIsMailedAndRatingIsNotAskedAgain() {
        MainActivity main = App.start().get();
        shadowOf(main).clickMenuItem(R.id.nav_rate_us);
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // A rating of 2 with feedback text. Submitting must start a mailto view intent whose text
        // begins with the feedback.
        rating.getRatingBarView().setRating(2);
        ((EditText) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("More levels");
        rating.getFormSumbitTextView().performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("More levels"));

        // After a submission the menu item only toasts, so the stored state holds within the same
        // activity.
        shadowOf(main).clickMenuItem(R.id.nav_rate_us);
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstBackAsksForARatingLaterBackLeaves() {
        MainActivity main = App.start().get();
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        // The first back press shows the rating dialog instead of finishing; only the second
        // finishes the activity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adCardsHideWhenNoAdComesAndNavigationGoesAhead() {
        ActivityController<MainActivity> controller = App.start();
        MainActivity main = controller.get();
        View exercisesAd = App.exercises(main).view.findViewById(R.id.cardAdView);
        View statisticsAd = App.statistics(main).view.findViewById(R.id.cardAdView);
        // The card is visible at first, while the ad request is pending.
        assertEquals(View.VISIBLE, exercisesAd.getVisibility());
        // Advancing by LoadAdError.ANSWER_DELAY_MS lets the failed load's answer arrive, after
        // which both tabs' cards must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadAdError.ANSWER_DELAY_MS));
        assertEquals(View.GONE, exercisesAd.getVisibility());
        assertEquals(View.GONE, statisticsAd.getVisibility());

        // Recreation builds a new activity and new fragments. The first fragment must show its
        // card again and lose it after the same delay, so each instance asks for its own ad.
        controller.recreate();
        App.idle();
        Exercises shown = (Exercises) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, shown.view.findViewById(R.id.cardAdView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadAdError.ANSWER_DELAY_MS));
        assertEquals(View.GONE, shown.view.findViewById(R.id.cardAdView).getVisibility());

        KegelInfo info = Robolectric.buildActivity(KegelInfo.class).setup().get();
        info.onBackPressed();
        // KegelInfo must finish on a back press.
        assertTrue(info.isFinishing());
    }

    @Test
    public void buyingAnswersUnpaidAndOnlyACompletedPurchaseRemovesTheAds() {
        ProVersionActivity pro = Robolectric.buildActivity(ProVersionActivity.class).setup().get();
        // The buy click completes no purchase here. It must show the failure text and leave the
        // ad-free flag unset.
        App.click(pro.getWindow().getDecorView(), R.id.btn_buy);
        assertEquals("The purchase did not complete.", App.text(pro.getWindow().getDecorView(), R.id.txt_status));
        assertFalse(AppPref.getIsAdfree(pro));

        // The listener is called directly with OK and the product, the answer a completed purchase
        // gives.
        pro.onPurchasesUpdated(BillingClient.OK, ProVersionActivity.ADFREE_PRODUCT);
        assertTrue(AppPref.getIsAdfree(pro));
        MainActivity main = App.start().get();
        // With the flag set, a fresh start hides both cards at once, without waiting for an ad
        // answer.
        assertEquals(View.GONE, App.exercises(main).view.findViewById(R.id.cardAdView).getVisibility());
        assertEquals(View.GONE, App.statistics(main).view.findViewById(R.id.cardAdView).getVisibility());
    }
}
