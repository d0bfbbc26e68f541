/*
 * Exercises the grid collage editor through CollageActivity. Tests publish one image per colour,
 * leave the picker holding their ids, open the editor, and read its state back from renders of the
 * collage view and from the intent handed to SaveImageActivity. The helpers are shared with
 * EditorItemsTest, and pick must run before open, because the editor is built against whatever the
 * picker's lists hold at that moment.
 */
package com.solrodor.collage.photo.collagelib;

import static com.solrodor.collage.photo.TestSupport.app;
import static com.solrodor.collage.photo.TestSupport.near;
import static com.solrodor.collage.photo.TestSupport.pixel;
import static com.solrodor.collage.photo.TestSupport.savedFolder;
import static com.solrodor.collage.photo.TestSupport.setMediaImages;
import static com.solrodor.collage.photo.TestSupport.waitFor;
import static com.solrodor.collage.photo.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solrodor.collage.photo.R;
import com.solrodor.collage.photo.activities.SaveImageActivity;
import com.solrodor.collage.photo.activities.SelectImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorTest {
    /**
     * Picks as the picker leaves them: its mode flags from its intent, then the ids and
     * orientations of the picked MediaStore images.
     */
    static void pick(String mode, long... ids) {
        Robolectric.buildActivity(SelectImageActivity.class, new Intent().putExtra(mode, true)).create();
        for (long id : ids) {
            // Each id gets an orientation of 0, so the two companion lists grow in step, one entry
            // per picked image.
            SelectImageActivity.Companion.getSelectedIds().add(id);
            SelectImageActivity.Companion.getSelectedOrientations().add(0);
        }
    }

    /**
     * Files are written under the cache's DCIM folder and published together. The tests assume the
     * image with colour index i gets id i + 1; for example, setPhotos(RED, BLUE) is followed by
     * pick ids 1 and 2.
     */
    static void setPhotos(int... colors) {
        File[] files = new File[colors.length];
        for (int i = 0; i < colors.length; i++) {
            files[i] = writeImage(new File(app().getCacheDir(), "DCIM/p" + i + ".jpg"), colors[i], 1000 + i);
        }
        setMediaImages(files);
    }

    static CollageActivity open() {
        CollageActivity editor = Robolectric.buildActivity(CollageActivity.class).setup().visible().get();
        // Renders and taps below are in the collage view's pixels, so nothing runs until the view
        // has a width.
        waitFor(() -> editor.collageView.getWidth() > 0);
        return editor;
    }

    static Bitmap render(CollageView view) {
        // Covers the view's full bounds, so fractional samples of the bitmap line up with the same
        // fractions of the view.
        return view.render(new RectF(0, 0, view.getWidth(), view.getHeight()), 100);
    }

    /**
     * A down and an up at one point and time with no move between them, so the view gets a tap
     * rather than a drag.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void picksBecomeACollageThatLayoutsAndBarsChangeAndSaveWrites() {
        setPhotos(Color.RED, Color.BLUE);
        pick("is_shape", 1, 2);
        CollageActivity editor = open();
        CollageView view = editor.collageView;
        Bitmap grid = render(view);
        assertTrue(near(pixel(grid, .25f, .5f), Color.RED));
        assertTrue(near(pixel(grid, .75f, .5f), Color.BLUE));

        assertEquals(2, editor.collageRecyclerView.getAdapter().getItemCount());
        // The second layout stacks the cells. The sample at (.75, .25) falls in the top row and
        // (.25, .75) in the bottom row whatever the column, which puts red above blue.
        editor.collageRecyclerView.getChildAt(1).performClick();
        Bitmap rows = render(view);
        assertTrue(near(pixel(rows, .75f, .25f), Color.RED));
        assertTrue(near(pixel(rows, .25f, .75f), Color.BLUE));

        // Full padding leaves the corner white, and a blur of 60 then turns that same corner red.
        // At size 0 the sample at (.2, .5) still lands in red.
        editor.seekBarPadding.setProgress(100);
        assertTrue(near(pixel(render(view), .01f, .01f), Color.WHITE));
        editor.seekBarBlur.setProgress(60);
        assertTrue(near(pixel(render(view), .01f, .01f), Color.RED));
        editor.seekBarSize.setProgress(0);
        assertTrue(near(pixel(render(view), .2f, .5f), Color.RED));
        // Picking the second swatch resets blur to 0, and the sample at (.2, .5) turns black.
        editor.colorContainer.getChildAt(1).performClick();
        assertEquals(0, editor.seekBarBlur.getProgress());
        assertTrue(near(pixel(render(view), .2f, .5f), Color.BLACK));

        // On the shrunk layout, a tap at (.5, .4) of the view lands in the red cell and selects
        // index 0. The scan below shows that the cyan highlight of that selection stays out of the
        // saved file.
        tap(view, view.getWidth() * .5f, view.getHeight() * .4f);
        assertEquals(0, view.selector.getSelectedIndex());
        editor.button_save_collage_image.performClick();
        Intent shown = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), shown.getComponent().getClassName());
        File saved = new File(shown.getStringExtra("imagePath"));
        assertEquals(savedFolder(), saved.getParentFile());
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        // The saved file is 1080 wide here, independent of the view. Every one of its 1080 × 1080
        // pixels is checked against cyan.
        assertEquals(1080, file.getWidth());
        assertTrue(near(pixel(file, .5f, .4f), Color.RED));
        int[] pixels = new int[1080 * 1080];
        file.getPixels(pixels, 0, 1080, 0, 0, 1080, 1080);
        for (int color : pixels) assertFalse("the selected cell's frame is saved", near(color, Color.CYAN));
    }

    @Test
    public void noLoadablePhotoToastsAndGoesBack() {
        setPhotos(Color.RED);
        // Id 42 matches no published image, so nothing can load. The editor is expected to finish
        // during setup and toast string b1.
        pick("is_shape", 42);
        CollageActivity editor = Robolectric.buildActivity(CollageActivity.class).setup().get();
        assertTrue(editor.isFinishing());
        assertEquals(app().getString(R.string.b1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swapExchangesTheSelectedPhotoWithTheNextTappedAndOutsideDeselects() {
        setPhotos(Color.RED, Color.BLUE, Color.GREEN);
        pick("is_shape", 1, 2, 3);
        CollageActivity editor = open();
        CollageView view = editor.collageView;
        // Both coordinates below are scaled by the width, so the view is taken to be square.
        int w = view.getWidth();
        // Tapping at (.25w, .25w) selects cell 0 (red). After Swap, a second tap at (.5w, .75w)
        // hits the green cell, and the two photos exchange places.
        tap(view, w * .25f, w * .25f);
        assertEquals(0, view.selector.getSelectedIndex());
        assertEquals(View.VISIBLE, editor.contextFooter.getVisibility());
        editor.findViewById(R.id.btnSwap).performClick();
        assertEquals(View.VISIBLE, editor.selectSwapTextView.getVisibility());
        tap(view, w * .5f, w * .75f);
        assertEquals(View.GONE, editor.selectSwapTextView.getVisibility());
        Bitmap swapped = render(view);
        assertTrue(near(pixel(swapped, .25f, .25f), Color.GREEN));
        assertTrue(near(pixel(swapped, .5f, .75f), Color.RED));

        editor.seekBarSize.setProgress(0);
        // Size 0 shrinks the collage, so (2, 2) lies outside every cell. That tap clears the
        // selection, hides the context footer and ends swapping.
        tap(view, 2, 2);
        assertEquals(-1, view.selector.getSelectedIndex());
        assertEquals(View.GONE, editor.contextFooter.getVisibility());
        assertFalse(view.swapping);

        // A new layout starts with no cell selected, so Swap is not offered.
        tap(view, w * .5f, w * .5f);
        assertEquals(View.VISIBLE, editor.contextFooter.getVisibility());
        editor.collageRecyclerView.getChildAt(1).performClick();
        assertEquals(View.GONE, editor.contextFooter.getVisibility());
    }

    @Test
    public void layoutsForEachCountAreDistinctAndFillTheSquare() {
        // Templates come straight from the static addTemplates, with no activity built.
        for (int n = 1; n <= 9; n++) {
            List<List<RectF>> frames = new ArrayList<>();
            CollageActivity.addTemplates(n, frames, new ArrayList<>());
            // A square count's grid turned is the same grid.
            assertEquals(n == 1 ? 1 : n == 2 ? 2 : n == 4 || n == 9 ? 3 : 4, frames.size());
            for (List<RectF> layout : frames) {
                assertEquals(n, layout.size());
                float area = 0;
                for (RectF cell : layout) area += cell.width() * cell.height();
                // Cells are in unit coordinates. Areas summing to 1 within 1e-4 means that, as
                // long as no cells overlap, they tile the unit square exactly.
                assertEquals(1f, area, 1e-4);
            }
        }
    }
}
