/*
 * Checks the splash screen's two launch paths, which are chosen by the "check_begin_app" flag in
 * Hawk. With the flag absent, the screen waits for a click on R.id.cw, then stores the flag,
 * starts MainActivity and finishes. With the flag set, it finishes alone and leaves R.id.cw
 * invisible.
 */
package com.solrodor.collage.photo;

import static com.solrodor.collage.photo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.solrodor.collage.photo.activities.AdsBaseActivity;
import com.solrodor.collage.photo.activities.MainActivity;
import com.solrodor.collage.photo.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void firstLaunchShowsStartThenLaterLaunchesGoOnByThemselves() {
        // The wipe clears "check_begin_app", so this launch takes the first-launch path.
        Hawk.deleteAll();
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View start = first.findViewById(R.id.cw);
        // The start view appears only after background work, so the test polls instead of idling
        // once.
        waitFor(() -> start.getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(first).getNextStartedActivity());

        start.performClick();
        // This stored flag is what sends the second launch down the other path.
        assertTrue(Hawk.get("check_begin_app", false));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is clicked here; the screen must finish by itself within the wait.
        waitFor(later::isFinishing);
        assertEquals(View.INVISIBLE, later.findViewById(R.id.cw).getVisibility());
        // The "_it_start" interstitial (AdsBaseActivity) is started last, over MainActivity.
        assertEquals(AdsBaseActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
