/*
 * Tests what is laid over a collage: text created and changed in the fragment tagged text_editor,
 * stickers chosen in StickerActivity and returned as an activity result, and pickable photos as
 * free items that drag and turn. It reuses CollageEditorTest's pick, open and render helpers.
 * textEditor and addText are public so that other editor tests, such as the mirror one, can add a
 * text through any EditorActivity. Touches are built by hand so that one or two pointers can act
 * in a single event.
 */
package com.solrodor.collage.photo.collagelib;

import static com.solrodor.collage.photo.TestSupport.app;
import static com.solrodor.collage.photo.TestSupport.near;
import static com.solrodor.collage.photo.TestSupport.pixel;
import static com.solrodor.collage.photo.TestSupport.waitFor;
import static com.solrodor.collage.photo.collagelib.CollageEditorTest.open;
import static com.solrodor.collage.photo.collagelib.CollageEditorTest.pick;
import static com.solrodor.collage.photo.collagelib.CollageEditorTest.render;
import static com.solrodor.collage.photo.collagelib.CollageEditorTest.setPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solrodor.collage.photo.R;
import com.solrodor.collage.photo.activities.StickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ColorWheelView;
import unnamed.FontLoader;
import unnamed.SelectionItem;
import unnamed.TypefaceAdapter;

/**
 * Texts, stickers and the scrap book and free style modes of the collage editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorItemsTest {
    public static View textEditor(EditorActivity editor) {
        // Polls until the tagged fragment is attached and has a view, so the helper still works if
        // the fragment transaction has not run by the time the button click returns. Callers look
        // up widgets in the returned view.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("text_editor") != null
                && editor.getSupportFragmentManager().findFragmentByTag("text_editor").getView() != null);
        return editor.getSupportFragmentManager().findFragmentByTag("text_editor").getView();
    }

    /**
     * Types into h0, clicks cn, then waits for the fragment to be removed. The mirror test relies
     * on the new text being the selected item afterwards.
     */
    public static void addText(EditorActivity editor, String text) {
        editor.btnAddText.performClick();
        View picker = textEditor(editor);
        ((EditText) picker.findViewById(R.id.h0)).setText(text);
        picker.findViewById(R.id.cn).performClick();
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("text_editor") == null);
    }

    /**
     * Depth-first search for the first ColorWheelView in a view tree, returning null when none is
     * found. Used to reach the wheel inside the colour dialog's decor view.
     */
    static View wheelIn(View view) {
        if (view instanceof ColorWheelView) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = wheelIn(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * One touch event with a pointer at each (x, y) pair.
     */
    static void touch(View view, int action, float... xy) {
        // An odd number of values drops the last one. Pointer i always gets id i, so ids follow
        // pair order across events.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The 14-argument obtain overload takes meta state 0, button state 0, x and y precision 1,
        // device 0, edge flags 0, source 0 and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void textIsAddedEditedAndKeptOnCancel() {
        setPhotos(Color.RED, Color.BLUE);
        pick("is_shape", 1, 2);
        CollageActivity editor = open();
        editor.findViewById(R.id.btnTabText).performClick();
        assertEquals("Text", editor.txtNameComponent.getText().toString());

        // A fresh editor shows string a2 in ol. Clicking cn before anything is typed is expected
        // to toast ac, and the same picker is used afterwards.
        editor.btnAddText.performClick();
        View picker = textEditor(editor);
        assertEquals(app().getString(R.string.a2), ((TextView) picker.findViewById(R.id.ol)).getText().toString());
        picker.findViewById(R.id.cn).performClick();
        assertEquals(app().getString(R.string.ac), ShadowToast.getTextOfLatestToast());
        RecyclerView fonts = picker.findViewById(R.id.l7);
        // Waits until the adapter has laid out exactly two rows. The first row's holder is kept so
        // the test can check later that it is no longer registered on EventBus once the fragment
        // closes.
        waitFor(() -> fonts.getAdapter() != null && fonts.getChildCount() == 2);
        RecyclerView.ViewHolder row = fonts.getChildViewHolder(fonts.getChildAt(0));
        fonts.getChildAt(1).performClick();
        // co opens an AlertDialog holding a colour wheel. A tap at the wheel's centre followed by
        // the positive button is expected to make ot white. The main looper is idled so the
        // dialog's result lands before the colour is read.
        picker.findViewById(R.id.co).performClick();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = wheelIn(colors.getWindow().getDecorView());
        CollageEditorTest.tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        colors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, ((TextView) picker.findViewById(R.id.ot)).getCurrentTextColor());
        ((EditText) picker.findViewById(R.id.h0)).setText("Hello");
        // ot follows whatever is typed into h0.
        assertEquals("Hello", ((TextView) picker.findViewById(R.id.ot)).getText().toString());
        picker.findViewById(R.id.cn).performClick();
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("text_editor") == null);
        // After the fragment closes, there is one item holding the typed text and a font path
        // under fonts/. It is horizontally centred within 1 pixel, and btnEditText shows because
        // that item is selected.
        assertFalse(EventBus.getDefault().isRegistered(row));
        assertEquals(1, editor.collageView.items.size());
        SelectionItem item = editor.collageView.items.get(0);
        assertEquals("Hello", item.text.text);
        assertTrue(item.text.getFontPath().startsWith("fonts/"));
        assertEquals(View.VISIBLE, editor.btnEditText.getVisibility());
        float[] center = item.center();
        assertEquals(editor.collageView.getWidth() / 2f, center[0], 1);

        // Editing sets the static SelectionItem.isEditing. The fragment reopens with title ay and
        // the current text filled in.
        editor.btnEditText.performClick();
        assertTrue(SelectionItem.isEditing);
        picker = textEditor(editor);
        assertEquals(app().getString(R.string.ay), ((TextView) picker.findViewById(R.id.ol)).getText().toString());
        assertEquals("Hello", ((EditText) picker.findViewById(R.id.h0)).getText().toString());
        ((EditText) picker.findViewById(R.id.h0)).setText("Bye");
        // Leaving through c1 keeps "Hello" and clears isEditing.
        picker.findViewById(R.id.c1).performClick();
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("text_editor") == null);
        assertEquals("Hello", editor.collageView.items.get(0).text.text);
        assertFalse(SelectionItem.isEditing);

        editor.btnEditText.performClick();
        picker = textEditor(editor);
        ((EditText) picker.findViewById(R.id.h0)).setText("Bye");
        // Leaving through cn replaces the text in place, so the count stays at one item.
        picker.findViewById(R.id.cn).performClick();
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("text_editor") == null);
        assertEquals(1, editor.collageView.items.size());
        assertEquals("Bye", editor.collageView.items.get(0).text.text);
        assertFalse(SelectionItem.isEditing);

        // A tap at (1, 1) hits no item, so the selection clears and btnEditText is hidden.
        CollageEditorTest.tap(editor.collageView, 1, 1);
        assertNull(editor.collageView.getSelectedItem());
        assertEquals(View.GONE, editor.btnEditText.getVisibility());

        // A font that cannot be read keeps its row, in the default typeface.
        TypefaceAdapter adapter = new TypefaceAdapter(editor, new ArrayList<>(Arrays.asList("fonts/none.ttf", "fonts/mono.ttf")), p -> {
        });
        // The empty callback is enough because only getTypefaces is read. The list keeps input
        // order, with Typeface.DEFAULT standing where fonts/none.ttf was.
        assertEquals(Arrays.asList(Typeface.DEFAULT, FontLoader.load(editor, "fonts/mono.ttf")), adapter.getTypefaces());
    }

    @Test
    public void pickedStickersComeBackAndAreDrawnOnTheCollage() {
        setPhotos(Color.RED, Color.BLUE);
        pick("is_shape", 1, 2);
        CollageActivity editor = open();
        // The centre pixel with no stickers is kept so the test can later show that the stickers
        // drew over it.
        int before = pixel(render(editor.collageView), .5f, .5f);
        editor.findViewById(R.id.btnTabSticker).performClick();
        // The sticker tab adds nothing by itself; it starts StickerActivity. The very same intent
        // builds that activity, and later routes the result back to this request.
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), request.getComponent().getClassName());

        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, request).setup().visible().get();
        TabLayout tabs = stickers.findViewById(R.id.tabSticker);
        waitFor(() -> tabs.getTabCount() == 2);
        // btnDoneSticker with nothing chosen is expected to toast c5 and leave the activity open.
        stickers.findViewById(R.id.btnDoneSticker).performClick();
        assertEquals(app().getString(R.string.c5), ShadowToast.getTextOfLatestToast());
        assertFalse(stickers.isFinishing());

        ViewPager pager = stickers.findViewById(R.id.vpMainSticker);
        waitFor(() -> pager.findViewById(R.id.recycleListSticker) != null
                && ((RecyclerView) pager.findViewById(R.id.recycleListSticker)).getChildCount() >= 2);
        RecyclerView grid = pager.findViewById(R.id.recycleListSticker);
        // Item 1 is clicked three times, yet the result below holds two entries.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(1).performClick();
        stickers.findViewById(R.id.btnDoneSticker).performClick();
        assertTrue(stickers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        Intent result = shadowOf(stickers).getResultIntent();
        assertEquals(2, ((ArrayList<?>) result.getSerializableExtra("imgSticker")).size());

        // Handing the result back against the original request adds one collage item per entry and
        // changes the centre pixel.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(2, editor.collageView.items.size());
        assertNotEquals(before, pixel(render(editor.collageView), .5f, .5f));
    }

    @Test
    public void scrapBookPhotosAreFreeItemsThatMoveAndTurn() {
        setPhotos(Color.RED, Color.BLUE, Color.GREEN);
        pick("is_scrap_book", 1, 2, 3);
        CollageActivity editor = open();
        CollageView view = editor.collageView;
        // The three photos arrive as free items only after open returns, so the test waits for
        // them. The grid selector then has no cells, the layout tab is hidden and the flipper
        // shows child 2.
        waitFor(() -> view.items.size() == 3);
        assertEquals(0, view.selector.items.length);
        assertEquals(View.GONE, editor.findViewById(R.id.btnTabLayout).getVisibility());
        assertEquals(2, editor.viewFlipper.getDisplayedChild());

        SelectionItem first = view.items.get(0);
        float[] c = first.center();
        // A one-finger drag from the item's centre by (10, 5) selects it and moves its centre by
        // the same amount, within half a pixel.
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(view, MotionEvent.ACTION_MOVE, c[0] + 10, c[1] + 5);
        assertEquals(first, view.getSelectedItem());
        assertEquals(c[0] + 10, first.center()[0], .5f);
        assertEquals(c[1] + 5, first.center()[1], .5f);

        c = first.center();
        float[] right = {1, 0};
        // The turn is read by mapping the unit x vector through the item's matrix. mapVectors
        // ignores translation, so only rotation and scale affect the angle.
        first.getMatrix().mapVectors(right);
        double before = Math.toDegrees(Math.atan2(right[1], right[0]));
        // The second pointer goes down at index 1, forming a horizontal pair 40 apart around the
        // centre. Moving the pair to a vertical line keeps the distance at 40. The line from
        // pointer 0 to pointer 1 turns from atan2(0, 40) = 0° to atan2(40, 0) = 90°.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 20, c[1], c[0] + 20, c[1]);
        touch(view, MotionEvent.ACTION_MOVE, c[0], c[1] - 20, c[0], c[1] + 20);
        right = new float[]{1, 0};
        first.getMatrix().mapVectors(right);
        assertEquals(90, Math.toDegrees(Math.atan2(right[1], right[0])) - before, 1);

        // The first finger lifts; the one left down and a new finger turn it on.
        touch(view, MotionEvent.ACTION_POINTER_UP, c[0], c[1] - 20, c[0], c[1] + 20);
        // The preceding POINTER_UP has no index bits, so index 0 lifts, and this POINTER_DOWN
        // likewise puts a pointer back at index 0. The pair then moves from (0, 40) apart to (-40,
        // 0), another 90°, so the item ends 180° from its start. The absolute value is taken
        // because atan2 near that angle can come out as -180.
        touch(view, MotionEvent.ACTION_POINTER_DOWN, c[0], c[1] - 20, c[0], c[1] + 20);
        touch(view, MotionEvent.ACTION_MOVE, c[0] + 20, c[1], c[0] - 20, c[1]);
        right = new float[]{1, 0};
        first.getMatrix().mapVectors(right);
        assertEquals(180, Math.abs(Math.toDegrees(Math.atan2(right[1], right[0])) - before), 1);
    }

    @Test
    public void freeStyleShowsThePhotoOverItsBlurredCopy() {
        setPhotos(Color.RED);
        pick("is_blur", 1);
        CollageActivity editor = open();
        // Free style opens with blur at 50 and one selector cell. With blur on, the corner at
        // (.02, .02) is red from the blurred copy; at blur 0 that corner is white, so the photo
        // alone does not reach it.
        assertEquals(50, editor.seekBarBlur.getProgress());
        assertEquals(1, editor.collageView.selector.items.length);
        assertTrue(near(pixel(render(editor.collageView), .02f, .02f), Color.RED));
        editor.seekBarBlur.setProgress(0);
        assertTrue(near(pixel(render(editor.collageView), .02f, .02f), Color.WHITE));
    }
}
