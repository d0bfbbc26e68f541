/*
 * Shows the first loaded photo in a MirrorView, maps each footer child to the mirror mode at its
 * position, and saves the photo's part of the view. loadPhotos runs after binding and may already
 * have finished the screen. setupEditor then joins the view to the shared text buttons.
 */
package com.solrodor.collage.photo.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrodor.collage.photo.R;
import com.solrodor.collage.photo.collagelib.EditorActivity;
import com.solrodor.collage.photo.collagelib.MirrorView;

import java.util.List;

/**
 * Mirror editor for the first pick: the photo with one part mirrored over the rest, in the mode
 * chosen in mirrorFooter, with texts.
 */
public class MirrorNewActivity extends EditorActivity {
    TextView txtNameComponentMirror;
    ImageView closeScreen;
    ImageView button_save_mirror_image;
    LinearLayout mirrorFooter;
    View vToolBar;
    MirrorView mirrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);
        ButterKnife.bind(this);
        List<Bitmap> photos = loadPhotos();
        if (photos.isEmpty()) return;
        mirrorView = new MirrorView(this);
        mirrorView.photo = photos.get(0);
        ((ViewGroup) findViewById(R.id.mirrorContainer)).addView(mirrorView);
        setupEditor(mirrorView);
        for (int i = 0; i < mirrorFooter.getChildCount(); i++) {
            // Footer child i selects mode i, so the footer's order must follow MirrorView's modes.
            // Each child must be a TextView, because its label becomes the title.
            int mode = i;
            mirrorFooter.getChildAt(i).setOnClickListener(v -> {
                mirrorView.setMode(mode);
                txtNameComponentMirror.setText(((TextView) v).getText());
            });
        }
        closeScreen.setOnClickListener(v -> finish());
        // Rendering photoRect at the photo's own width keeps its full resolution: a
        // 4000-pixel-wide photo shown 1000 wide is drawn at scale 4.
        button_save_mirror_image.setOnClickListener(v -> saveImage(mirrorView.render(mirrorView.photoRect(), mirrorView.photo.getWidth())));
    }
}
