/*
 * Drives the home screen, the image picker and the storage and camera permission dialogs under
 * Robolectric. Every screen is started through start(), so stopScreens() can take it down again.
 * Each test builds its own media or saved files with TestSupport, taps through click() or
 * performClick(), and reads the screen that was asked for through next(), which skips interstitial
 * ad screens. Permission answers go straight into onRequestPermissionsResult with the request code
 * the shadow recorded, after grant() or denyPermissions() has set the matching state.
 */
package com.solrodor.collage.photo;

import static com.solrodor.collage.photo.TestSupport.grant;
import static com.solrodor.collage.photo.TestSupport.savedFolder;
import static com.solrodor.collage.photo.TestSupport.setMediaImages;
import static com.solrodor.collage.photo.TestSupport.waitFor;
import static com.solrodor.collage.photo.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.solrodor.collage.photo.activities.AdsBaseActivity;
import com.solrodor.collage.photo.activities.MainActivity;
import com.solrodor.collage.photo.activities.MirrorNewActivity;
import com.solrodor.collage.photo.activities.SaveActivity;
import com.solrodor.collage.photo.activities.SelectImageActivity;
import com.solrodor.collage.photo.activities.SettingActivity;
import com.solrodor.collage.photo.activities.WatchImageActivity;
import com.solrodor.collage.photo.collagelib.CollageActivity;
import com.solrodor.collage.photo.dialog.ProDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PermissionDialog;
import unnamed.PermissionSettingDialog;
import unnamed.RateAppDialog;

/** Home, camera, picker and the permission dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomePickerTest {
    /**
     * The two permissions the tests deny and grant. The picker buttons ask for storage alone; the
     * camera button asks for camera and then storage.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA = Manifest.permission.CAMERA;
    /**
     * Holds every controller start() builds, so stopScreens() can pause, stop and destroy it. A
     * test that tears a screen down itself removes it from here first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void reset() {
        // Clears stored flags such as is_pro and check_rate_app, which some tests set and which
        // would otherwise change the offer, the ads and the back behaviour of later tests.
        Hawk.deleteAll();
    }

    /** Lets ButterKnife's debounce reset, and stops every screen so none stays on the shared event bus. */
    @After
    public void stopScreens() {
        waitFor(() -> true);
        // Screens are taken down in start order through their full lifecycle, so onPause, onStop
        // and onDestroy all run.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    private MainActivity home() {
        return start(MainActivity.class, null);
    }

    /** A click more than a second after the last, once ButterKnife's debounce has reset. */
    private static void click(View v) {
        // Two seconds is more than the one-second window, so two click() calls in a row are both
        // delivered.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        waitFor(() -> true);
        v.performClick();
    }

    /** The next started screen other than an interstitial. */
    private static Intent next(Activity a) {
        Intent i;
        // getNextStartedActivity pops the queue, so skipped ad screens are consumed too. A null
        // intent ends the loop, and so does one without a component.
        do i = shadowOf(a).getNextStartedActivity();
        while (i != null && i.getComponent() != null && AdsBaseActivity.class.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static void assertPicker(Intent i, String flag) {
        assertOpens(SelectImageActivity.class, i);
        // Each of the three mode extras must be true exactly when it equals flag, so a null flag
        // demands all three false. The flag name serves as the assertion message.
        for (String f : new String[]{"is_blur", "is_scrap_book", "is_mirror"})
            assertEquals(f, f.equals(flag), i.getBooleanExtra(f, false));
    }

    private static File[] images(String folder, int n) {
        File[] files = new File[n];
        for (int i = 0; i < n; i++)
            files[i] = writeImage(new File(Environment.getExternalStoragePublicDirectory(folder), "i" + i + ".jpg"), 0xff00ff00, 1000L * (n - i));
        return files;
    }

    private SelectImageActivity picker(Intent fromHome, File... media) {
        // Media is registered before the start so the picker's first load already sees it.
        setMediaImages(media);
        SelectImageActivity p = start(SelectImageActivity.class, fromHome);
        // Waits for both the list view and at least one laid-out cell on the shown page, so cell()
        // finds holders straight away.
        waitFor(() -> p.findViewById(R.id.recycleListImage) != null && grid(p).getChildCount() > 0);
        return p;
    }

    private static Intent pickerIntent(String flag) {
        Intent i = new Intent();
        if (flag != null) i.putExtra(flag, true);
        return i;
    }

    /** The page on screen; after a reload it holds the old items until it is built again. */
    private static RecyclerView grid(SelectImageActivity p) {
        ViewPager pager = p.findViewById(R.id.vPMain);
        // The page on screen is the child whose left edge matches the pager's scroll offset; other
        // kept pages sit a page width away. Returns null when none lines up.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return (RecyclerView) pager.getChildAt(i);
        return null;
    }

    private static View cell(SelectImageActivity p, int position) {
        // Throws a NullPointerException when the position has no bound holder, for example when
        // that page is not built yet.
        return grid(p).findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(View cell) {
        // A cell counts as picked only by its visible imgChecked mark, not by the selection list.
        return cell.findViewById(R.id.imgChecked).getVisibility() == View.VISIBLE;
    }

    private static ViewGroup footer(Activity p) {
        return p.findViewById(R.id.selectedImage);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void answer(Activity a, int code, String permission, int result) {
        // Calls the result method directly with one permission, so the code must be the one the
        // screen used for the flow under test.
        a.onRequestPermissionsResult(code, new String[]{permission}, new int[]{result});
    }

    // The offer, the newest five files and every button of home.
    @Test
    public void homeShowsTheNewestFilesAndOpensEachScreen() {
        grant(STORAGE);
        File[] files = new File[6];
        // p5 gets the largest time and is the newest. p0 is the oldest and the only one of the six
        // left out of the five slots.
        for (int i = 0; i < 6; i++) files[i] = writeImage(new File(savedFolder(), "p" + i + ".jpg"), 0xff00ff00, 1_000_000L * (i + 1));
        MainActivity home = home();
        // A user without the pro flag sees the ProDialog offer as soon as home starts.
        assertTrue(dialog() instanceof ProDialog);
        waitFor(() -> home.findViewById(R.id.image5).getVisibility() == View.VISIBLE);

        click(home.findViewById(R.id.image1));
        assertEquals(files[5].getPath(), next(home).getStringExtra("image"));
        click(home.findViewById(R.id.image5));
        Intent watch = next(home);
        assertOpens(WatchImageActivity.class, watch);
        // Slot five holds the fifth newest, p1, and opens the single-file viewer with its path.
        assertEquals(files[1].getPath(), watch.getStringExtra("image"));

        // Buttons and flags pair by index: c7 opens the picker with no mode flag, ca with is_blur,
        // cc with is_scrap_book and cl with is_mirror.
        int[] buttons = {R.id.c7, R.id.ca, R.id.cc, R.id.cl};
        String[] flags = {null, "is_blur", "is_scrap_book", "is_mirror"};
        for (int b = 0; b < 4; b++) {
            click(home.findViewById(buttons[b]));
            assertPicker(next(home), flags[b]);
        }
        click(home.findViewById(R.id.ct));
        assertOpens(SettingActivity.class, next(home));
        click(home.findViewById(R.id.cz));
        assertOpens(SaveActivity.class, next(home));
        click(home.findViewById(R.id.bv));
        // Read without next(), which would skip this very interstitial. bv starts the ad screen
        // with the _it_trigger key.
        Intent ads = shadowOf(home).getNextStartedActivity();
        assertOpens(AdsBaseActivity.class, ads);
        assertEquals("_it_trigger", ads.getStringExtra("key_ads"));
    }

    // A pro user gets neither the offer nor the ads button.
    @Test
    public void aProUserGetsNoOfferAndNoAds() {
        Hawk.put("is_pro", true);
        MainActivity home = home();
        // No dialog has been shown at all, and the ads button bv and the li view are gone, not
        // merely hidden.
        assertNull(dialog());
        assertEquals(View.GONE, home.findViewById(R.id.bv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.li).getVisibility());
    }

    // Camera: both permissions asked in turn, the capture opens the collage editor.
    @Test
    public void cameraAsksForBothPermissionsThenOpensTheCollageWithThePhoto() {
        shadowOf(TestSupport.app()).denyPermissions(CAMERA, STORAGE);
        MainActivity home = home();
        click(home.findViewById(R.id.bz));
        Dialog ask = dialog();
        assertTrue(ask instanceof PermissionDialog);
        TextView allow = ask.findViewById(R.id.btnGoToSettingCamera);
        assertEquals("Allow", allow.getText().toString());
        // Allow closes the dialog and asks for camera alone; storage is not part of this request.
        allow.performClick();
        assertFalse(ask.isShowing());
        assertEquals(Arrays.asList(CAMERA), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));

        // The shadow state is granted before the result is passed, so any later permission check
        // agrees with the answer.
        grant(CAMERA);
        answer(home, shadowOf(home).getLastRequestedPermission().requestCode, CAMERA, PackageManager.PERMISSION_GRANTED);
        // The camera grant leads straight into a separate request for storage.
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        grant(STORAGE);
        answer(home, shadowOf(home).getLastRequestedPermission().requestCode, STORAGE, PackageManager.PERMISSION_GRANTED);

        Intent capture = next(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Collage");
        // The capture's output file must lie in the Photo Collage album under Pictures.
        assertEquals(album.getPath(), new File(out.getPath()).getParent());

        // Feeding RESULT_OK back for the capture makes home open the collage editor with the same
        // output path.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent collage = next(home);
        assertOpens(CollageActivity.class, collage);
        assertEquals(out.getPath(), collage.getStringExtra("selected_image_path"));
    }

    // A permanent denial turns either dialog to "go to setting"; a later grant closes it and goes on.
    @Test
    public void permanentDenialOffersTheSettingsAndALaterGrantGoesOn() {
        shadowOf(TestSupport.app()).denyPermissions(CAMERA, STORAGE);
        MainActivity home = home();
        click(home.findViewById(R.id.cc));
        Dialog ask = dialog();
        assertTrue(ask instanceof PermissionSettingDialog);
        ask.findViewById(R.id.btnGoToSetting).performClick();
        assertEquals(STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Kept so that the denial and the later grant both answer the same request.
        int code = shadowOf(home).getLastRequestedPermission().requestCode;

        answer(home, code, STORAGE, PackageManager.PERMISSION_DENIED);
        Dialog setting = dialog();
        // The denial leaves the same dialog type up, with its button now reading Go to settings.
        assertTrue(setting instanceof PermissionSettingDialog && setting.isShowing());
        assertEquals("Go to settings", ((TextView) setting.findViewById(R.id.btnGoToSetting)).getText().toString());
        grant(STORAGE);
        // A grant on the same code closes that dialog and opens the picker in scrap book mode
        // without another tap.
        answer(home, code, STORAGE, PackageManager.PERMISSION_GRANTED);
        assertFalse(setting.isShowing());
        assertPicker(next(home), "is_scrap_book");

        // Camera is still denied from the start of the test, so the camera flow must ask for both.
        shadowOf(TestSupport.app()).denyPermissions(STORAGE);
        click(home.findViewById(R.id.bz));
        dialog().findViewById(R.id.btnGoToSettingCamera).performClick();
        // Allow asked for camera; denying it turns the camera's PermissionDialog into its Go to
        // settings form.
        answer(home, shadowOf(home).getLastRequestedPermission().requestCode, CAMERA, PackageManager.PERMISSION_DENIED);
        Dialog cameraSetting = dialog();
        assertTrue(cameraSetting instanceof PermissionDialog && cameraSetting.isShowing());
        TextView go = cameraSetting.findViewById(R.id.btnGoToSettingCamera);
        assertEquals("Go to settings", go.getText().toString());
        grant(CAMERA);
        // Granting camera closes that dialog and moves on to the storage request whose code is
        // read below.
        answer(home, shadowOf(home).getLastRequestedPermission().requestCode, CAMERA, PackageManager.PERMISSION_GRANTED);
        assertFalse(cameraSetting.isShowing());

        // Storage, asked next for the camera, denied for good: the camera dialog again.
        answer(home, shadowOf(home).getLastRequestedPermission().requestCode, STORAGE, PackageManager.PERMISSION_DENIED);
        assertTrue(cameraSetting.isShowing());
        // In this form the button opens the app's details page in system settings, addressed by a
        // package: URI, instead of asking again.
        go.performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    // Albums as tabs, pick and unpick by the cell, Next opens the editor.
    @Test
    public void pickerShowsAlbumsAndPicksIntoTheFooterThenOpensTheEditor() {
        grant(STORAGE);
        File[] camera = images("Camera", 2);
        File[] other = images("Other", 1);
        File[] third = images("Third", 1);
        MainActivity home = home();
        click(home.findViewById(R.id.c7));
        // The files are registered in this order, so in the Camera tab cell 1 is camera[1] with id
        // 2, as the id checks below bear out.
        SelectImageActivity p = picker(next(home), camera[0], camera[1], other[0], third[0]);
        TabLayout tabs = p.findViewById(R.id.tabViewPager);
        assertEquals(3, tabs.getTabCount());
        // Each tab reads the album name followed by its image count in brackets.
        assertEquals("Camera (2)", tabs.getTabAt(0).getText().toString());
        assertEquals("Other (1)", tabs.getTabAt(1).getText().toString());

        click(p.findViewById(R.id.btnNext));
        // Next with nothing picked only shows the c4 toast.
        assertEquals(p.getString(R.string.c4), ShadowToast.getTextOfLatestToast());

        // A reload (on each resume) leaves the page on screen with the old items; a pick made on
        // it shows on the page built again from the new ones.
        started.get(started.size() - 1).pause().resume();
        waitFor(() -> p.findViewById(R.id.prBLoad).getVisibility() == View.INVISIBLE);
        cell(p, 0).performClick();
        assertTrue(checked(cell(p, 0)));
        assertEquals(View.VISIBLE, p.findViewById(R.id.footer).getVisibility());
        assertEquals(1, footer(p).getChildCount());
        ImageView thumb = footer(p).getChildAt(0).findViewById(R.id.imageView);
        assertEquals(64, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
        ViewPager pager = p.findViewById(R.id.vPMain);
        // Moving two pages away and back gets the first page built again, so the check below reads
        // the rebuilt page and not the stale one.
        pager.setCurrentItem(2, false);
        waitFor(() -> true);
        pager.setCurrentItem(0, false);
        waitFor(() -> grid(p) != null && grid(p).getChildCount() > 0);
        assertTrue(checked(cell(p, 0)));
        cell(p, 0).performClick();
        assertFalse(checked(cell(p, 0)));
        assertEquals(0, footer(p).getChildCount());
        // Unpicking from the cell empties both the footer and the shared selected id list.
        assertTrue(SelectImageActivity.Companion.getSelectedIds().isEmpty());

        cell(p, 1).performClick();
        click(p.findViewById(R.id.btnNext));
        assertOpens(CollageActivity.class, next(p));
        // Next passes the single pick on as camera[1]'s id, 2, and the picker finishes itself.
        assertEquals(Arrays.asList(2L), SelectImageActivity.Companion.getSelectedIds());
        assertTrue(p.isFinishing());

        // Once the picker is gone, its album queries are closed and its grids are off the event bus.
        RecyclerView shown = grid(p);
        RecyclerView.ViewHolder row = shown.findViewHolderForAdapterPosition(0);
        // Removed from started so stopScreens() does not destroy it a second time.
        started.remove(started.size() - 1).pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(shown.getAdapter()));
        assertFalse(EventBus.getDefault().isRegistered(row));
        // Every cursor the fake media store handed out must be closed, not only the last one.
        assertTrue(TestSupport.FakeMediaStore.cursors.stream().allMatch(Cursor::isClosed));
    }

    // The newest five fill the slots; fewer files hide the rest, none hides the row.
    @Test
    public void recentSlotsFollowTheFolder() {
        grant(STORAGE);
        File older = writeImage(new File(savedFolder(), "a.jpg"), 0xff0000ff, 1_000_000L);
        File newer = writeImage(new File(savedFolder(), "b.jpg"), 0xff0000ff, 2_000_000L);
        MainActivity home = home();
        waitFor(() -> home.findViewById(R.id.image2).getVisibility() == View.VISIBLE);
        for (int id : new int[]{R.id.image3, R.id.image4, R.id.image5}) {
            assertEquals(View.INVISIBLE, home.findViewById(id).getVisibility());
            // Empty slots are invisible and disabled, so they keep their place in the row but
            // cannot be tapped.
            assertFalse(home.findViewById(id).isEnabled());
        }
        click(home.findViewById(R.id.image2));
        // Slot two holds the second newest file, older.
        assertEquals(older.getPath(), next(home).getStringExtra("image"));

        older.delete();
        newer.delete();
        // started.get(0) is home, the only screen started here. Resuming it makes home read the
        // now empty folder, after which the whole gh row is gone.
        started.get(0).pause().resume();
        waitFor(() -> home.findViewById(R.id.gh).getVisibility() == View.GONE);
    }

    // Storage asked from each picker button: a grant by the request (codes 11, 22, 33, 55) or one
    // found at Allow (onResult codes 0, 1, 2, 4) opens the picker in that button's mode.
    @Test
    public void permissionResultsOpenThePickerInTheModeAsked() {
        MainActivity home = home();
        int[] buttons = {R.id.c7, R.id.ca, R.id.cc, R.id.cl};
        String[] flags = {null, "is_blur", "is_scrap_book", "is_mirror"};
        for (int b = 0; b < 4; b++) {
            shadowOf(TestSupport.app()).denyPermissions(STORAGE);
            click(home.findViewById(buttons[b]));
            dialog().findViewById(R.id.btnGoToSetting).performClick();
            // First path: the dialog button asks, and a grant arriving through the request result
            // opens the picker.
            answer(home, shadowOf(home).getLastRequestedPermission().requestCode, STORAGE, PackageManager.PERMISSION_GRANTED);
            assertPicker(next(home), flags[b]);

            // Second path: storage is still denied when the button is tapped, so the dialog shows.
            // Storage is then granted before Allow is pressed, and the picker opens.
            click(home.findViewById(buttons[b]));
            grant(STORAGE);
            dialog().findViewById(R.id.btnGoToSetting).performClick();
            assertPicker(next(home), flags[b]);
        }
        // Drops any queued screens so the null check below sees only what the empty result starts.
        shadowOf(home).clearNextStartedActivities();
        // An empty result for request code 11 counts as a refusal: the b2 toast appears and no
        // screen opens.
        home.onRequestPermissionsResult(11, new String[0], new int[0]);
        assertEquals(home.getString(R.string.b2), ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
    }

    // Back: the rate dialog until rated, then a toast, and exit on a second back within 2 s.
    @Test
    public void backRatesFirstThenExitsOnASecondBackWithinTwoSeconds() {
        MainActivity home = home();
        // Before the app is rated, the first back shows RateAppDialog instead of leaving.
        home.onBackPressed();
        assertTrue(dialog() instanceof RateAppDialog);
        assertFalse(home.isFinishing());

        Hawk.put("check_rate_app", true);
        home.onBackPressed();
        // Once rated, a first back shows the c3 toast and opens a two-second window.
        assertEquals(home.getString(R.string.c3), ShadowToast.getTextOfLatestToast());
        // Three seconds let the window lapse, so the next back counts as a first back again and
        // adds the second toast.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        waitFor(() -> true);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This back comes within two seconds of the last, so home finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // Nine picks at most: a tenth is refused with e7, and Next takes the nine.
    @Test
    public void aTenthPickIsRefused() {
        grant(STORAGE);
        SelectImageActivity p = picker(pickerIntent(null), images("Camera", 10));
        for (int i = 0; i < 9; i++) cell(p, i).performClick();
        // The tenth pick is refused: its cell stays unchecked, toast e7 shows, and both the list
        // and the footer stay at nine.
        cell(p, 9).performClick();
        assertFalse(checked(cell(p, 9)));
        assertEquals(p.getString(R.string.e7), ShadowToast.getTextOfLatestToast());
        assertEquals(9, SelectImageActivity.Companion.getSelectedIds().size());
        assertEquals(9, footer(p).getChildCount());
        click(p.findViewById(R.id.btnNext));
        assertOpens(CollageActivity.class, next(p));
    }

    // The delete icon of a footer thumbnail unpicks that photo in the footer and in the grid.
    @Test
    public void theFooterDeleteIconUnpicks() {
        grant(STORAGE);
        SelectImageActivity p = picker(pickerIntent(null), images("Camera", 3));
        // Cells 0 and 2 hold ids 1 and 3, and the footer lists them in pick order.
        cell(p, 0).performClick();
        cell(p, 2).performClick();
        // Deleting the first footer thumbnail removes id 1 from the list, from the footer and from
        // the cell's mark.
        footer(p).getChildAt(0).findViewById(R.id.imageView_delete).performClick();
        assertEquals(Arrays.asList(3L), SelectImageActivity.Companion.getSelectedIds());
        assertEquals(1, footer(p).getChildCount());
        assertFalse(checked(cell(p, 0)));
        assertTrue(checked(cell(p, 2)));
        cell(p, 0).performClick();
        // A new pick goes to the end, so the order becomes 3 then 1.
        assertEquals(Arrays.asList(3L, 1L), SelectImageActivity.Companion.getSelectedIds());
    }

    // Free style and mirror open their editor on the first pick; no storage sends the picker home.
    @Test
    public void singlePhotoModesOpenTheEditorOnTheFirstPick() {
        grant(STORAGE);
        File[] media = images("Camera", 2);
        SelectImageActivity mirror = picker(pickerIntent("is_mirror"), media);
        // In mirror mode one tap is enough: it opens MirrorNewActivity with that cell's id, 2.
        cell(mirror, 1).performClick();
        assertOpens(MirrorNewActivity.class, next(mirror));
        assertEquals(Arrays.asList(2L), SelectImageActivity.Companion.getSelectedIds());
        SelectImageActivity free = picker(pickerIntent("is_blur"), media);
        cell(free, 0).performClick();
        // is_blur opens the collage editor on the first pick and leaves SelectImageActivity's
        // isBlur set.
        assertOpens(CollageActivity.class, next(free));
        assertTrue(SelectImageActivity.Companion.isBlur());

        shadowOf(TestSupport.app()).denyPermissions(STORAGE);
        // Started without storage, the picker sends the user home and finishes.
        SelectImageActivity denied = start(SelectImageActivity.class, pickerIntent(null));
        assertOpens(MainActivity.class, next(denied));
        assertTrue(denied.isFinishing());
    }
}
