/*
 * Exercises the saved-result screen, the saved list with its embedded viewer fragment, and the
 * single-file viewer under Robolectric with native graphics, so images are really decoded and
 * measured. setUp empties the saved folder and grants storage before each test. Files are written
 * with chosen sizes, colours and times relative to now, so the ordering and the info rows are
 * predictable. Delayed work, such as the rate prompt and the hiding of the option panel, runs only
 * when a test advances the main looper.
 */
package com.solrodor.collage.photo;

import static com.solrodor.collage.photo.TestSupport.app;
import static com.solrodor.collage.photo.TestSupport.grant;
import static com.solrodor.collage.photo.TestSupport.publicFoldersInExternalStorage;
import static com.solrodor.collage.photo.TestSupport.savedFolder;
import static com.solrodor.collage.photo.TestSupport.waitFor;
import static com.solrodor.collage.photo.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.hawk.Hawk;
import com.solrodor.collage.photo.activities.AdsBaseActivity;
import com.solrodor.collage.photo.activities.MainActivity;
import com.solrodor.collage.photo.activities.SaveActivity;
import com.solrodor.collage.photo.activities.SaveImageActivity;
import com.solrodor.collage.photo.activities.WatchImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import unnamed.AdManager;
import unnamed.ImageInfoDialog;
import unnamed.ImageSaveFragment;
import unnamed.RateAppDialog;

/** The saved result, the saved list with its viewer, and the single-file viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImagesTest {
    /**
     * Milliseconds in one day, 24 * 3600000 = 86400000, used to space file times a day apart.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * Taken once per test instance, so every file time and the expected date row share one
     * reference.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        Hawk.deleteAll();
        AdManager.markShown(app(), "_ad_all_photo");
        publicFoldersInExternalStorage();
        // Clears files left by earlier tests, since the counts and positions below assume only
        // this test's files. listFiles gives null if the folder is missing.
        File[] old = savedFolder().listFiles();
        if (old != null) for (File f : old) f.delete();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void saveResultShowsTheImageAndLeadsOnwards() {
        // At 1400 by 2000 pixels the image is larger than the screen, so the result screen has to
        // sample it down.
        File file = writeImage(new File(savedFolder(), "result.jpg"), 1400, 2000, Color.RED, Color.BLUE, now);
        Intent intent = new Intent(app(), SaveImageActivity.class).putExtra("imagePath", file.getPath());
        SaveImageActivity screen = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.mn);
        waitFor(() -> image.getDrawable() != null);
        // Sampled down by a power of two, yet still as wide as the screen.
        int width = ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
        // For example, a sample size of 2 gives 700, which passes only if the screen is at most
        // 700 pixels wide, since 1400 % 700 == 0.
        assertTrue(width < 1400 && width >= screen.getResources().getDisplayMetrics().widthPixels && 1400 % width == 0);

        // The rate prompt comes one second after resume.
        assertNull(ShadowDialog.getLatestDialog());
        // One second of looper time is the prompt's delay; before it no dialog exists at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        screen.findViewById(R.id.cu).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The file is shared through the app's FileProvider, with the space in Photo Collage
        // encoded as %20.
        assertEquals("content://com.solrodor.collage.photo.fileprovider/external/Photo%20Collage/result.jpg",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        screen.findViewById(R.id.bw).performClick();
        // bw starts the saved list first and then home with CLEAR_TOP, in that order, and finishes
        // the result screen.
        assertEquals(SaveActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());

        // Once rated, no prompt; home and back close the screen too.
        Hawk.put("check_rate_app", true);
        SaveImageActivity again = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // getLatestDialog still returns the prompt dismissed above, so the check is that nothing
        // new is showing rather than that it is null.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        again.findViewById(R.id.cd).performClick();
        // Intents lack value equality, so both are compared through their toUri(0) form.
        assertEquals(home.toUri(0), shadowOf(again).getNextStartedActivity().toUri(0));
        assertTrue(again.isFinishing());
        SaveImageActivity third = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        third.findViewById(R.id.bx).performClick();
        // bx finishes the screen without starting anything.
        assertTrue(third.isFinishing() && shadowOf(third).getNextStartedActivity() == null);
    }

    @Test
    public void missingOrUnreadableFilesToastAndClose() throws Exception {
        Hawk.put("check_rate_app", true);
        // A .jpg name over plain text, so the file is found but decoding it fails.
        File text = new File(savedFolder(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        SaveImageActivity unreadable = Robolectric.buildActivity(SaveImageActivity.class,
                new Intent(app(), SaveImageActivity.class).putExtra("imagePath", text.getPath())).setup().get();
        // The result screen gives up on a file it cannot decode: toast b1 appears and the screen
        // finishes.
        waitFor(unreadable::isFinishing);
        assertEquals(app().getString(R.string.b1), ShadowToast.getTextOfLatestToast());
        // The viewer opens it, and its information gives no resolution.
        WatchImageActivity opened = Robolectric.buildActivity(WatchImageActivity.class,
                new Intent(app(), WatchImageActivity.class).putExtra("image", text.getPath())).setup().get();
        opened.findViewById(R.id.btnInformation).performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.containerInfoImage);
        // Row 3 is the resolution row, which is left blank when the bounds cannot be read.
        assertEquals("", ((TextView) rows.getChildAt(3).findViewById(R.id.txtValueInfo)).getText().toString());

        File gone = writeImage(new File(savedFolder(), "gone.jpg"), Color.GREEN, now);
        SaveImageActivity result = Robolectric.buildActivity(SaveImageActivity.class,
                new Intent(app(), SaveImageActivity.class).putExtra("imagePath", gone.getPath())).setup().get();
        ImageView image = result.findViewById(R.id.mn);
        waitFor(() -> image.getDrawable() != null);
        // The file is removed after it has loaded, so only the share step finds it missing; it
        // reports b7 and starts no share.
        gone.delete();
        result.findViewById(R.id.cu).performClick();
        assertEquals(app().getString(R.string.b7), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());

        // No path, an empty path and a deleted file each make the viewer finish at once with toast
        // b7.
        for (Intent intent : new Intent[]{
                new Intent(app(), WatchImageActivity.class),
                new Intent(app(), WatchImageActivity.class).putExtra("image", ""),
                new Intent(app(), WatchImageActivity.class).putExtra("image", gone.getPath())}) {
            // Toasts are reset per case so each b7 check reads this viewer's own toast.
            ShadowToast.reset();
            WatchImageActivity viewer = Robolectric.buildActivity(WatchImageActivity.class, intent).setup().get();
            assertTrue(viewer.isFinishing());
            assertEquals(app().getString(R.string.b7), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void savedListShowsNewestFirstAndOpensTheViewer() throws Exception {
        // Times a day apart make the newest-first order b.jpg, c.png, a.jpg.
        File oldest = writeImage(new File(savedFolder(), "a.jpg"), Color.RED, now - 3 * DAY);
        File newest = writeImage(new File(savedFolder(), "b.jpg"), Color.GREEN, now - DAY);
        writeImage(new File(savedFolder(), "c.png"), Color.BLUE, now - 2 * DAY);
        // Only pictures are listed.
        Files.write(new File(savedFolder(), "notes.txt").toPath(), new byte[]{1});
        // Reached from the saved result's "my photos" button.
        SaveImageActivity result = Robolectric.buildActivity(SaveImageActivity.class,
                new Intent(app(), SaveImageActivity.class).putExtra("imagePath", newest.getPath())).setup().get();
        result.findViewById(R.id.bw).performClick();
        // Built from the intent bw started and made visible, so the grid gets a real width for the
        // ad cell check.
        SaveActivity list = Robolectric.buildActivity(SaveActivity.class, shadowOf(result).getNextStartedActivity()).setup().visible().get();
        RecyclerView grid = list.findViewById(R.id.rclImageSave);
        // Three pictures plus one ad cell; notes.txt is not counted.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertAdCell(grid, 3);

        String[] newestFirst = {"b.jpg", "c.png", "a.jpg"};
        // Positions 0 to 2 are the photos, ahead of the ad cell at 3. The last one opened, a.jpg,
        // stays in the viewer fragment.
        for (int i = 0; i < 3; i++) assertEquals(newestFirst[i], name(open(list, grid, i)));
        View view = list.findViewById(R.id.gb).findViewById(R.id.rootView);
        assertEquals("a.jpg", ((TextView) view.findViewById(R.id.txtName)).getText().toString());

        // The option panel hides after 3 s; a tap shows it, the next hides it.
        View options = view.findViewById(R.id.ct_Option);
        assertEquals(View.VISIBLE, options.getVisibility());
        // Three seconds of looper time after opening hide the panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, options.getVisibility());
        view.findViewById(R.id.imgImageSave).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        // A tap on the root view, not on the image, hides the panel again.
        view.performClick();
        assertEquals(View.INVISIBLE, options.getVisibility());

        view.findViewById(R.id.btnInformation).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof ImageInfoDialog);
        assertEquals("a.jpg", ((TextView) info.findViewById(R.id.txtNameImage)).getText().toString());
        info.dismiss();

        view.findViewById(R.id.btnShare).performClick();
        // The share goes out as a chooser whose EXTRA_INTENT holds the ACTION_SEND.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("/Photo Collage/a.jpg"));

        // Delete after confirm: the file goes, the viewer closes and the list is scanned again.
        view.findViewById(R.id.btnDelete).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertFalse(oldest.exists());
        assertNull(list.getSupportFragmentManager().findFragmentById(R.id.gb));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Two photos remain, so the ad cell moves up to position 2.
        assertAdCell(grid, 2);

        // Back closes an open viewer first, then the screen.
        open(list, grid, 1);
        list.onBackPressed();
        // Idled so the fragment removal commits before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.getSupportFragmentManager().findFragmentById(R.id.gb));
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void theAdCellSitsAtSixAndPullingRescansOnlyAChangedFolder() throws Exception {
        // p0 is the newest and p7 the oldest, a day apart each.
        for (int i = 0; i < 8; i++) writeImage(new File(savedFolder(), "p" + i + ".jpg"), Color.GRAY, now - i * DAY);
        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class).setup().visible();
        SaveActivity list = controller.get();
        RecyclerView grid = list.findViewById(R.id.rclImageSave);
        SwipeRefreshLayout swipe = list.findViewById(R.id.sRSave);
        // Eight photos plus one ad cell.
        waitFor(() -> grid.getAdapter().getItemCount() == 9);
        assertAdCell(grid, 6);
        // The ad at 6 shifts later photos down by one, so position 7 is the seventh photo, p6.
        assertEquals("p6.jpg", name(open(list, grid, 7)));
        list.onBackPressed();

        // A new file whose folder time reads as before is not picked up by a pull.
        long folderTime = savedFolder().lastModified();
        writeImage(new File(savedFolder(), "new.jpg"), Color.GRAY, now);
        // Restoring the folder's time hides the new file from the change check.
        savedFolder().setLastModified(folderTime);
        pull(swipe);
        // An unchanged folder ends the refresh at once, and the count stays 9 even after a second.
        assertFalse(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(9, grid.getAdapter().getItemCount());

        // Emptying the folder changes it: the pull rescans and no ad cell is left.
        for (File f : savedFolder().listFiles()) f.delete();
        pull(swipe);
        waitFor(() -> grid.getAdapter().getItemCount() == 0 && !swipe.isRefreshing());

        // With no ad cell to take it, the ad loaded on resume shows on leaving, in container mode.
        assertFalse(AdManager.isReady(list, "_ad_all_photo"));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        list.onBackPressed();
        Intent ad = shadowOf(list).getNextStartedActivity();
        assertEquals(AdsBaseActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("_ad_all_photo", ad.getStringExtra("key_ads"));
        assertTrue(ad.getBooleanExtra("ads_from", false));
    }

    @Test
    public void viewerShowsTogglesInformsSharesAndDeletes() {
        // A 30 by 20 picture a day old, so the date, size and resolution rows are known ahead of
        // time.
        File file = writeImage(new File(savedFolder(), "view.png"), 30, 20, Color.RED, Color.RED, now - DAY);
        WatchImageActivity viewer = Robolectric.buildActivity(WatchImageActivity.class,
                new Intent(app(), WatchImageActivity.class).putExtra("image", file.getPath())).setup().get();
        assertEquals("view.png", ((TextView) viewer.findViewById(R.id.txtName)).getText().toString());
        View options = viewer.findViewById(R.id.ct_Option);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, options.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The panel is still shown at 2900 ms and hidden by 3000 ms.
        assertEquals(View.INVISIBLE, options.getVisibility());
        viewer.findViewById(R.id.imgImageSave).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        // Here the image itself toggles the panel both ways.
        viewer.findViewById(R.id.imgImageSave).performClick();
        assertEquals(View.INVISIBLE, options.getVisibility());

        viewer.findViewById(R.id.btnInformation).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        ViewGroup rows = info.findViewById(R.id.containerInfoImage);
        String[] rowsShown = {"Date " + new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(now - DAY)),
                "Size " + new DecimalFormat("#.#").format(file.length() / 1024f) + "KB", "Type PNG", "Resolution 30x20"};
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            assertEquals(rowsShown[i], ((TextView) row.findViewById(R.id.txtNameInfo)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txtValueInfo)).getText());
        }
        info.dismiss();

        viewer.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.solrodor.collage.photo.fileprovider", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());

        viewer.findViewById(R.id.btnDelete).performClick();
        confirm(AlertDialog.BUTTON_NEGATIVE);
        // Cancel dismisses the confirmation and keeps both the file and the viewer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(file.exists() && !viewer.isFinishing());
        viewer.findViewById(R.id.btnDelete).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertTrue(viewer.isFinishing());
    }

    private static ImageSaveFragment open(SaveActivity list, RecyclerView grid, int position) {
        // Scrolled and idled first so the holder at that position exists and is laid out before it
        // is clicked.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idled again so the fragment transaction has committed; returns null if no viewer sits in
        // R.id.gb.
        shadowOf(Looper.getMainLooper()).idle();
        return (ImageSaveFragment) list.getSupportFragmentManager().findFragmentById(R.id.gb);
    }

    private static String name(ImageSaveFragment viewer) {
        // Only the file name is compared, so tests do not depend on where the saved folder lies.
        return new File(viewer.getImagePath()).getName();
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idled so the button's effects, such as deleting and closing, have run before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull as SwipeRefreshLayout reports it once its spinner has settled (Robolectric runs no view animation). */
    private static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // setRefreshing(true) alone never calls the listener, so the spinner state is set here and
        // the private mListener is invoked by hand.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void assertAdCell(RecyclerView grid, int position) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Type 1 marks the ad cell and 0 every photo, so exactly one ad cell is allowed.
            assertEquals(i == position ? 1 : 0, grid.getAdapter().getItemViewType(i));
        }
        // The ad spans all three columns of its row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(position));
        grid.scrollToPosition(position);
        waitFor(() -> {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
            // Waits until the bound ad cell holds exactly one ad view in rlAdContainer.
            return holder != null && ((ViewGroup) holder.itemView.findViewById(R.id.rlAdContainer)).getChildCount() == 1;
        });
        // The ad cell must be as wide as the grid itself.
        assertEquals(grid.getWidth(), grid.findViewHolderForAdapterPosition(position).itemView.getWidth());
    }
}
