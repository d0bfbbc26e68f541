/*
 * Drives the mirror editor end to end under Robolectric with native graphics. One image is
 * published, the picker is left in mirror mode holding its id, and MirrorNewActivity is built and
 * laid out. The test then switches the footer mode, adds a text through the shared EditorItemsTest
 * helper, saves, and checks both the file passed to SaveImageActivity and fresh renders of the
 * mirror view.
 */
package com.solrodor.collage.photo.activities;

import static com.solrodor.collage.photo.TestSupport.app;
import static com.solrodor.collage.photo.TestSupport.near;
import static com.solrodor.collage.photo.TestSupport.pixel;
import static com.solrodor.collage.photo.TestSupport.setMediaImages;
import static com.solrodor.collage.photo.TestSupport.waitFor;
import static com.solrodor.collage.photo.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.solrodor.collage.photo.collagelib.EditorItemsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorEditorTest {
    /**
     * Only creates the picker so its mirror extra takes effect. It then adds the one id with
     * orientation 0 to the picker's companion lists, keeping both lists the same length.
     */
    static void pickForMirror(long id) {
        Robolectric.buildActivity(SelectImageActivity.class, new Intent().putExtra("is_mirror", true)).create();
        SelectImageActivity.Companion.getSelectedIds().add(id);
        SelectImageActivity.Companion.getSelectedOrientations().add(0);
    }

    @Test
    public void thePickIsMirroredWithTextAndSaved() {
        setMediaImages(writeImage(new File(app().getCacheDir(), "DCIM/m.jpg"), 200, 100, Color.RED, Color.BLUE, 1000));
        pickForMirror(1);
        MirrorNewActivity editor = Robolectric.buildActivity(MirrorNewActivity.class).setup().visible().get();
        waitFor(() -> editor.mirrorView.getWidth() > 0);

        // Footer child 1 is expected to switch to the mode titled Right.
        editor.mirrorFooter.getChildAt(1).performClick();
        assertEquals("Right", editor.txtNameComponentMirror.getText().toString());
        EditorItemsTest.addText(editor, "Hi");
        assertEquals("Hi", editor.mirrorView.getSelectedItem().text.text);

        editor.button_save_mirror_image.performClick();
        Intent shown = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), shown.getComponent().getClassName());
        // The saved file is 200 wide, and both samples near its top corners are blue, so one
        // colour repeats on both sides of the mirror line.
        Bitmap saved = BitmapFactory.decodeFile(shown.getStringExtra("imagePath"));
        assertEquals(200, saved.getWidth());
        assertTrue(near(pixel(saved, .1f, .1f), Color.BLUE));
        assertTrue(near(pixel(saved, .9f, .1f), Color.BLUE));
        // The seam shows the kept half only.
        assertTrue(near(pixel(editor.mirrorView.render(editor.mirrorView.photoRect(), 333), .5f, .05f), Color.BLUE));

        // Footer child 4 picks another mode. Its render at 200 is expected to show red near the
        // bottom right.
        editor.mirrorFooter.getChildAt(4).performClick();
        Bitmap quarters = editor.mirrorView.render(editor.mirrorView.photoRect(), 200);
        assertTrue(near(pixel(quarters, .9f, .9f), Color.RED));
    }
}
