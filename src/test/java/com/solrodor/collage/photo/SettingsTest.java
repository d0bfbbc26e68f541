/*
 * Drives the settings screen, its rate, feedback, about and pro dialogs, and the ad screen under
 * Robolectric, by clicking views and then reading back what the app left behind: flags in Hawk,
 * started intents, toasts, and the dialog ShadowDialog recorded last. Each test builds its
 * activities fresh after setUp has wiped Hawk, so flags such as "is_pro" or "check_rate_app" never
 * carry from one test to the next. The helpers shown and openRate take the latest dialog, so they
 * must come straight after the click that opened it. Idling the main looper runs posted work, such
 * as the banner load or a dialog's layout, before anything is checked.
 */
package com.solrodor.collage.photo;

import static com.solrodor.collage.photo.TestSupport.app;
import static com.solrodor.collage.photo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;
import com.solrodor.collage.photo.activities.AdsBaseActivity;
import com.solrodor.collage.photo.activities.SettingActivity;
import com.solrodor.collage.photo.dialog.Pro2Dialog;
import com.solrodor.collage.photo.dialog.ProDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AboutDialog;
import unnamed.AdManager;
import unnamed.FeedBackDialog;
import unnamed.RateAppDialog;

/** Settings, the rate and feedback dialogs, the pro offer and the ad screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Toast text that both pro dialogs must show when a purchase is started in the test
     * environment; the purchase must also leave "is_pro" unset.
     */
    private static final String UNAVAILABLE = "Billing service unavailable on device.";
    /**
     * Store page of this app's package; the share text, the about dialog's update button and a
     * rating of four stars all lead here.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.solrodor.collage.photo";

    /**
     * The wipe comes before the AdManager.markShown calls, so whatever those calls leave behind is
     * not cleared again; the three keys are the ad keys that the screens below use.
     */
    @Before
    public void setUp() {
        Hawk.deleteAll();
        for (String key : new String[]{"_ad_setting", "_ad_all_photo", "_it_test"}) AdManager.markShown(app(), key);
    }

    /**
     * Presses every entry of the settings screen in turn. getNextStartedActivity pops one recorded
     * intent per call, so each check has to follow its own click; reordering the clicks would read
     * another button's intent.
     */
    @Test
    public void settingsLeadToEveryEntry() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets the posted banner work run, so the container holds exactly one child when it is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = settings.findViewById(R.id.rlContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnRemoveAd).getVisibility());

        settings.findViewById(R.id.btnRemoveAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissed by hand so that the next dialog checks see a later dialog, not this one.
        shown(ProDialog.class).dismiss();

        settings.findViewById(R.id.btnPrivacy).performClick();
        assertView("https://example.com/privacy", shadowOf(settings).getNextStartedActivity());
        settings.findViewById(R.id.btnShareApp).performClick();
        // A share goes out as ACTION_SEND, with the store page as its text.
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        settings.findViewById(R.id.btnRecommend).performClick();
        assertView("https://play.google.com/store/apps/developer?id=Example+Studio", shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.btnFeedBack).performClick();
        Dialog feedback = shown(FeedBackDialog.class);
        // Both buttons must show their labels whole, on a single line.
        assertWholeLabels(feedback, R.id.btnLaterFeedBack, R.id.btnSubmit);
        feedback.dismiss();
        settings.findViewById(R.id.btnRateUs).performClick();
        shown(RateAppDialog.class).dismiss();

        settings.findViewById(R.id.btnAbout).performClick();
        Dialog about = shown(AboutDialog.class);
        assertWholeLabels(about, R.id.btnCheckUpdate, R.id.btnClose);
        assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
        // Update opens the store page and also closes the about dialog; the dialog is shown again
        // after that so the close button is tested on its own.
        about.findViewById(R.id.btnCheckUpdate).performClick();
        assertView(STORE, shadowOf(settings).getNextStartedActivity());
        assertFalse(about.isShowing());
        about.show();
        about.findViewById(R.id.btnClose).performClick();
        assertFalse(about.isShowing());

        // Where nothing can open the policy link, a toast says so.
        shadowOf(app()).checkActivities(true);
        settings.findViewById(R.id.btnPrivacy).performClick();
        assertEquals(app().getString(R.string.b3), ShadowToast.getTextOfLatestToast());

        // The back button must finish the screen even with activity checking left on.
        settings.findViewById(R.id.btnBackSetting).performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * Zero stars keep submit disabled at half alpha. Three stars send the user on to feedback, and
     * "check_rate_app" is stored only once that feedback is sent. Four stars store the flag, open
     * the store page and finish the screen at once.
     */
    @Test
    public void rateDialogSendsThreeStarsToFeedbackAndFourToTheStore() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RateAppDialog rate = openRate(settings);
        TextView submit = rate.findViewById(R.id.btnSubmitRate);
        assertFalse(submit.isEnabled());
        assertEquals(0.5f, submit.getAlpha(), 0);
        // performClick calls the listener even on a disabled view, so the dialog staying open
        // shows that the handler itself does nothing while no star is set.
        submit.performClick();
        assertTrue(rate.isShowing());

        rating(rate, 3);
        assertTrue(submit.isEnabled());
        assertEquals(1f, submit.getAlpha(), 0);
        submit.performClick();
        // The feedback dialog opens through posted work, so the looper is idled before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog feedback = shown(FeedBackDialog.class);
        assertFalse(rate.isShowing());
        assertFalse(settings.isFinishing());
        // Choosing three stars alone records nothing; the flag waits for the feedback.
        assertFalse(Hawk.contains("check_rate_app"));

        // The feedback, sent with the rating as its type, ends the screen the rating came from.
        ((EditText) feedback.findViewById(R.id.edtFeedBack)).setText("more layouts");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // The logged event carries the rating, 3, as its source and the typed text as its reason.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").stream().anyMatch(l -> l.msg.equals("feedback source=3 reason=more layouts")));
        assertEquals(app().getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(Hawk.get("check_rate_app", false));
        assertFalse(feedback.isShowing());
        assertTrue(settings.isFinishing());

        // Wiped again so that the flag checked next can only come from the four-star path.
        Hawk.deleteAll();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        rate = openRate(again);
        rating(rate, 4);
        rate.findViewById(R.id.btnSubmitRate).performClick();
        assertTrue(Hawk.get("check_rate_app", false));
        assertView(STORE, shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());

        // Later finishes the screen it was opened with, or only closes where there is none.
        SettingActivity third = Robolectric.buildActivity(SettingActivity.class).setup().get();
        openRate(third).findViewById(R.id.btnLaterRateUs).performClick();
        assertTrue(third.isFinishing());
        // settings is the first screen, already finishing since its feedback was sent; this dialog
        // comes straight from the factory rather than from the rate button.
        RateAppDialog alone = RateAppDialog.Factory.create(settings);
        alone.show();
        alone.findViewById(R.id.btnLaterRateUs).performClick();
        assertFalse(alone.isShowing());
    }

    /**
     * After Later the dialog is hidden and its text is kept. Opening feedback again reuses the
     * same dialog object with its text emptied. A screen built anew owns its own dialogs.
     */
    @Test
    public void feedbackLaterClosesAFreshFetchEmptiesTheTextAndANewScreenGetsItsOwnDialogs() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btnFeedBack).performClick();
        Dialog feedback = shown(FeedBackDialog.class);
        ((EditText) feedback.findViewById(R.id.edtFeedBack)).setText("draft");
        feedback.findViewById(R.id.btnLaterFeedBack).performClick();
        assertFalse(feedback.isShowing());
        assertFalse(Hawk.contains("check_rate_app"));
        // Later does not clear the text; only reopening does.
        assertEquals("draft", ((EditText) feedback.findViewById(R.id.edtFeedBack)).getText().toString());
        settings.findViewById(R.id.btnFeedBack).performClick();
        // The earlier reference is showing again, so the screen keeps one FeedBackDialog and shows
        // it again instead of making another.
        assertTrue(feedback.isShowing());
        assertEquals("", ((EditText) feedback.findViewById(R.id.edtFeedBack)).getText().toString());
        feedback.dismiss();
        settings.findViewById(R.id.btnAbout).performClick();
        shown(AboutDialog.class).dismiss();

        // The screen made anew (after a rotation, say) shows its dialogs on itself.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        again.findViewById(R.id.btnFeedBack).performClick();
        // A Dialog wraps its context in a ContextThemeWrapper, so the base context is the activity
        // the dialog was built on; a dialog kept over from the first screen would fail this.
        assertEquals(again, ((ContextWrapper) shown(FeedBackDialog.class).getContext()).getBaseContext());
        again.findViewById(R.id.btnAbout).performClick();
        assertEquals(again, ((ContextWrapper) shown(AboutDialog.class).getContext()).getBaseContext());
    }

    /**
     * Checks the pro offer's contents, that a purchase from either pro dialog only toasts the
     * billing error, and that closing the first dialog opens Pro2Dialog.
     */
    @Test
    public void proOfferClosesWhenThePriceQueryFailsAndPurchasesToastTheirError() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btnRemoveAd).performClick();
        ProDialog pro = (ProDialog) ShadowDialog.getLatestDialog();
        // The pager must hold 8 pages and R.id.j2 six children.
        assertEquals(8, ((ViewPager) pro.findViewById(R.id.p_)).getAdapter().getCount());
        assertEquals(6, ((ViewGroup) pro.findViewById(R.id.j2)).getChildCount());
        // Play is missing, so the price query fails and the close icon shows without the 5 s wait.
        assertEquals(View.VISIBLE, pro.findViewById(R.id.j8).getVisibility());
        assertEquals("Try 3 days free", ((TextView) pro.findViewById(R.id.oe)).getText().toString());

        pro.findViewById(R.id.ob).performClick();
        // The purchase reply arrives off the main thread, so the test polls for the toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(pro.isShowing());
        assertFalse(Hawk.contains("is_pro"));

        pro.findViewById(R.id.j8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pro.isShowing());
        Dialog pro2 = shown(Pro2Dialog.class);
        // Without the reset, the first toast would satisfy the wait at once, and the check would
        // pass without Pro2Dialog having sent anything.
        ShadowToast.reset();
        pro2.findViewById(R.id.ob).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(pro2.isShowing());
        assertFalse(Hawk.contains("is_pro"));
    }

    /**
     * The first build carries only the ad key. It finishes and starts itself again with "ads_from"
     * set, and that second screen shows the ad and counts down from 5 before the close icon
     * appears.
     */
    @Test
    public void adScreenShowsALoadedAdAndCountsDownToItsCloseIcon() {
        AdsBaseActivity loader = Robolectric.buildActivity(AdsBaseActivity.class,
                new Intent(app(), AdsBaseActivity.class).putExtra("key_ads", "_it_test")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isFinishing());
        Intent shown = shadowOf(loader).getNextStartedActivity();
        assertEquals(AdsBaseActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("_it_test", shown.getStringExtra("key_ads"));
        assertTrue(shown.getBooleanExtra("ads_from", false));

        AdsBaseActivity ad = Robolectric.buildActivity(AdsBaseActivity.class, shown).setup().get();
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.rl_ad_container)).getChildCount());
        TextView seconds = ad.findViewById(R.id.txtSecond);
        View close = ad.findViewById(R.id.imgClose);
        // Each round checks the digit and then moves the clock one second: the text reads 5, 4, 3,
        // 2, 1, and the icon stays invisible throughout.
        for (int left = 5; left > 0; left--) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(String.valueOf(left), seconds.getText().toString());
            assertEquals(View.INVISIBLE, close.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // After the fifth second the icon shows and the counter hides.
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.INVISIBLE, seconds.getVisibility());
        // Three more seconds leave the text at "0", so the count stops and never goes below zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0", seconds.getText().toString());
        assertFalse(ad.isFinishing());
        ad.findViewById(R.id.btnCloseAd).performClick();
        assertTrue(ad.isFinishing());

        // An ad that is not loaded closes the screen at once.
        AdsBaseActivity unloaded = Robolectric.buildActivity(AdsBaseActivity.class,
                new Intent(app(), AdsBaseActivity.class).putExtra("key_ads", "_ad_all_photo").putExtra("ads_from", true)).setup().get();
        assertTrue(unloaded.isFinishing());
    }

    /**
     * "is_pro" is stored before the screen is built, because the checks below depend on the screen
     * honouring it from the start. The screen then shows no remove-ads button, and its banner
     * container stays gone and empty. The ad screen toasts and finishes without starting its
     * second stage.
     */
    @Test
    public void aProUserSeesNoAdsAndNoOffer() {
        Hawk.put("is_pro", true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, settings.findViewById(R.id.btnRemoveAd).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rlContainer).getVisibility());
        assertEquals(0, ((ViewGroup) settings.findViewById(R.id.rlContainer)).getChildCount());

        AdsBaseActivity ad = Robolectric.buildActivity(AdsBaseActivity.class,
                new Intent(app(), AdsBaseActivity.class).putExtra("key_ads", "_it_test")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Try again later.", ShadowToast.getTextOfLatestToast());
        assertTrue(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    /**
     * Fails unless the dialog recorded last is of the given type and showing; isInstance is false
     * for null, so having no dialog at all fails cleanly instead of throwing.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return dialog;
    }

    /** Each button is as wide as its label on one line. */
    private static void assertWholeLabels(Dialog dialog, int... buttons) {
        // Runs work posted while the dialog opened before the widths are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : buttons) {
            TextView button = dialog.findViewById(id);
            // The width the label needs: for example, 80 px of text plus 16 px of padding on each
            // side asks for a button at least 112 px wide, and one line means the text did not
            // wrap.
            float label = button.getPaint().measureText(button.getText().toString());
            assertTrue(button.getWidth() >= label + button.getTotalPaddingLeft() + button.getTotalPaddingRight() && button.getLineCount() == 1);
        }
    }

    /**
     * Returns whatever dialog the click created last, without checking that it is showing.
     */
    private static RateAppDialog openRate(SettingActivity settings) {
        settings.findViewById(R.id.btnRateUs).performClick();
        return (RateAppDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * setRating from code still reaches the bar's change listener, with fromUser false, and that
     * is what enables submit in the rate test.
     */
    private static void rating(RateAppDialog rate, int stars) {
        ((RatingBar) rate.findViewById(R.id.rtStar)).setRating(stars);
    }

    /**
     * The null check comes first, so an intent that was never started fails as an assertion, not
     * as a NullPointerException.
     */
    private static void assertView(String link, Intent intent) {
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }
}
