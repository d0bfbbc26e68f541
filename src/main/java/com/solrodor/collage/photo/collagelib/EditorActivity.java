/*
 * Base screen of the collage and mirror editors: subclasses call loadPhotos, return if the list is
 * empty, then call setupEditor with their EditorCanvas. The text buttons open FontPickerFragment
 * over the content. Its onFontChosen either replaces the text of the item being edited or adds a
 * new centred item. onSelected shows the edit button only for a selected text item. saveImage
 * writes a bitmap the subclass renders and hands the file on.
 */
package com.solrodor.collage.photo.collagelib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solrodor.collage.photo.R;
import com.solrodor.collage.photo.activities.SaveImageActivity;
import com.solrodor.collage.photo.activities.SelectImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapLoader;
import unnamed.FontPickerFragment;
import unnamed.ImageLoader;
import unnamed.ItemSelectionListener;
import unnamed.MediaUtils;
import unnamed.SelectionItem;
import unnamed.TextSticker;

/**
 * What the collage and mirror editors share: the photos to edit, texts added and edited through
 * FontPickerFragment, and saving into the "Photo Collage" folder.
 */
public abstract class EditorActivity extends AppCompatActivity implements FontPickerFragment.OnFontChangedListener, ItemSelectionListener {
    private static final String TEXT_EDITOR = "text_editor";
    public LinearLayout btnAddText;
    public LinearLayout btnEditText;
    protected EditorCanvas canvas;
    /**
     * Item whose text is being edited; null while a new text is being added.
     */
    private SelectionItem editingItem;

    /**
     * The camera's file in "selected_image_path", else the picker's picks, decoded no smaller
     * than the screen is wide and turned upright. With none loadable, a toast and the screen
     * closes.
     */
    protected List<Bitmap> loadPhotos() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        List<Bitmap> photos = new ArrayList<>();
        String path = getIntent().getStringExtra("selected_image_path");
        if (path != null) {
            try {
                // The screen width serves as both target sides.
                Bitmap photo = new BitmapLoader().load(new int[]{metrics.widthPixels, metrics.widthPixels}, path);
                if (photo != null) photos.add(photo);
            } catch (Exception ignored) {
            }
        } else {
            List<Long> ids = SelectImageActivity.Companion.getSelectedIds();
            // ids and orientations are read index by index together, so they must be the same
            // length.
            List<Integer> orientations = SelectImageActivity.Companion.getSelectedOrientations();
            for (int i = 0; i < ids.size(); i++) {
                Bitmap photo = ImageLoader.load(this, ids.get(i), orientations.get(i), metrics.widthPixels);
                if (photo != null) photos.add(photo);
            }
        }
        if (photos.isEmpty()) {
            Toast.makeText(this, getString(R.string.b1), Toast.LENGTH_SHORT).show();
            // finish does not stop the caller's onCreate, so callers check for an empty list
            // themselves.
            finish();
        }
        return photos;
    }

    /**
     * Joins the canvas and the text buttons; called once the views are bound.
     */
    protected void setupEditor(EditorCanvas canvas) {
        this.canvas = canvas;
        canvas.setItemSelectionListener(this);
        btnAddText.setOnClickListener(v -> openTextEditor(null));
        // The item edited is the one selected at the time of the click.
        btnEditText.setOnClickListener(v -> openTextEditor(canvas.getSelectedItem()));
    }

    /**
     * A new text when item is null; else a copy of item's text, which replaces it on OK.
     */
    private void openTextEditor(SelectionItem item) {
        editingItem = item;
        // The static flag stays set until onFontChosen clears it.
        SelectionItem.isEditing = item != null;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isAddFont", item == null);
        if (item != null) arguments.putSerializable("text_data", new TextSticker(item.text));
        FontPickerFragment picker = new FontPickerFragment();
        picker.setArguments(arguments);
        picker.setListener(this);
        // Added over the whole content area under TEXT_EDITOR, the tag that closeTextEditor looks
        // it up by.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker, TEXT_EDITOR).commit();
    }

    public void closeTextEditor() {
        Fragment picker = getSupportFragmentManager().findFragmentByTag(TEXT_EDITOR);
        // Does nothing when no picker is showing.
        if (picker != null) getSupportFragmentManager().beginTransaction().remove(picker).commit();
    }

    public void closeFontPicker() {
        closeTextEditor();
    }

    @Override
    public void onFontChosen(TextSticker text) {
        if (editingItem != null) {
            editingItem.text = text;
            // Only a redraw is needed, since the item keeps its place and turn.
            canvas.invalidate();
        } else {
            SelectionItem item = new SelectionItem(text);
            item.moveCenterTo(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
            // addItem also selects the new text, which shows the edit button through onSelected.
            canvas.addItem(item);
        }
        editingItem = null;
        SelectionItem.isEditing = false;
    }

    @Override
    public void onSelected(SelectionItem item) {
        btnEditText.setVisibility(item != null && item.text != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes a JPEG into the "Photo Collage" folder, has it media-scanned and shows it.
     */
    protected void saveImage(Bitmap image) {
        File folder = Environment.getExternalStoragePublicDirectory("Photo Collage");
        // The folder is created on the first save; the millisecond time stamp in the file name
        // keeps names apart.
        folder.mkdirs();
        File file = new File(folder, "collage_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // On a write error the message shows, and no scan or save screen follows.
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The media scan makes the new file visible to galleries before the save screen opens with
        // its path.
        MediaUtils.Companion.scanFile(this, file.getPath(), null);
        startActivity(new Intent(this, SaveImageActivity.class).putExtra("imagePath", file.getPath()));
    }
}
