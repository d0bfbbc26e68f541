/*
 * Builds a CollageView from the loaded photos, offers every distinct layout for their count as
 * icons, and wires the spacing, corner, size and blur bars, the colour swatches, the panel tabs
 * and saving to it. A camera photo always gets the layouts. Picks follow SelectImageActivity's
 * flags: in scrap book mode they become draggable items, and in blur mode size and blur start
 * preset. Stickers come back through onActivityResult and are added as items.
 */
package com.solrodor.collage.photo.collagelib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solrodor.collage.photo.R;
import com.solrodor.collage.photo.activities.SelectImageActivity;
import com.solrodor.collage.photo.activities.StickerActivity;
import com.solrodor.collage.photo.stickerview.StickerItemModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.IconSelectorAdapter;
import unnamed.SelectionItem;

/**
 * Collage editor for the picks of SelectImageActivity or the camera's photo. Scrap book mode lays
 * the photos as free items instead of cells; free style shows the one photo over its blurred copy.
 */
public class CollageActivity extends EditorActivity {
    private static final int REQUEST_STICKER = 7;
    /**
     * Width in pixels of the saved collage; the view is square, so the output is 1080 by 1080.
     */
    private static final int OUTPUT_SIZE = 1080;
    private static final int[] BACKGROUND_COLORS = {Color.WHITE, Color.BLACK, Color.LTGRAY, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};
    private static final int[] TEMPLATE_ICONS = {R.drawable.collage_grid, R.drawable.collage_rows, R.drawable.collage_top, R.drawable.collage_left};

    View vToolBar;
    TextView txtNameComponent;
    ImageView button_cancel_collage_image;
    ImageView button_save_collage_image;
    LinearLayout collage_context_container;
    RecyclerView collageRecyclerView;
    LinearLayout colorContainer;
    ViewGroup contextFooter;
    SeekBar seekBarPadding;
    SeekBar seekBarRound;
    SeekBar seekBarBlur;
    SeekBar seekBarSize;
    ViewFlipper viewFlipper;
    RelativeLayout mainLayout;
    View selectFilterTextView;
    View selectSwapTextView;
    CollageView collageView;
    /**
     * Layouts in the same order as the icons given to the selector, so the chosen icon's index
     * picks its layout.
     */
    final List<List<RectF>> templates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        ButterKnife.bind(this);
        List<Bitmap> photos = loadPhotos();
        if (photos.isEmpty()) return;
        collageView = new CollageView(this);
        collageView.photos.addAll(photos);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.addView(collageView, 0, params);
        setupEditor(collageView);

        List<Integer> icons = new ArrayList<>();
        addTemplates(photos.size(), templates, icons);
        int[] iconIds = new int[icons.size()];
        for (int i = 0; i < iconIds.length; i++) iconIds[i] = icons.get(i);
        collageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        collageRecyclerView.setAdapter(new IconSelectorAdapter(this, iconIds, index -> collageView.setLayout(templates.get(index)), 0, false, true, false));
        // The cell context footer shows only while a cell is selected, and the swap hint only in
        // swap mode.
        collageView.onCellChanged = () -> {
            contextFooter.setVisibility(collageView.selector.getSelectedIndex() >= 0 ? View.VISIBLE : View.GONE);
            selectSwapTextView.setVisibility(collageView.swapping ? View.VISIBLE : View.GONE);
        };
        findViewById(R.id.btnSwap).setOnClickListener(v -> {
            collageView.swapping = true;
            // Setting swapping does not notify, so the hints are refreshed here. The next tap on a
            // cell swaps its photo with the selected cell's.
            collageView.onCellChanged.run();
        });
        setupBars();
        setupTabs();
        // A camera photo arrives in selected_image_path. Without it the photos are picks, and only
        // then do the picker's scrap book and blur choices apply.
        boolean fromPicker = getIntent().getStringExtra("selected_image_path") == null;
        if (fromPicker && SelectImageActivity.Companion.isScrapBook()) {
            findViewById(R.id.btnTabLayout).setVisibility(View.GONE);
            showPanel(2, R.id.btnTabBackground);
            // Posted because the item positions need the laid-out width and height, which are zero
            // before layout. No layout is set, so the selector keeps no cells and the photos
            // appear only as items.
            collageView.post(() -> addScrapBookItems(photos));
        } else {
            collageView.setLayout(templates.get(0));
            if (fromPicker && SelectImageActivity.Companion.isBlur()) {
                // Setting progress calls the bar listener: size 60 makes the collage 0.8 of the
                // canvas, and blur 50 shrinks the backdrop by a factor of 14.
                seekBarSize.setProgress(60);
                seekBarBlur.setProgress(50);
            }
        }
        button_cancel_collage_image.setOnClickListener(v -> finish());
        button_save_collage_image.setOnClickListener(v -> saveImage(collageView.render(new RectF(0, 0, collageView.getWidth(), collageView.getHeight()), OUTPUT_SIZE)));
    }

    /**
     * The layouts for n photos: a grid, the grid turned, one big photo on top of the rest, one big
     * photo left of the rest; a layout already in the list is left out.
     */
    static void addTemplates(int n, List<List<RectF>> frames, List<Integer> icons) {
        for (int kind = 0; kind < TEMPLATE_ICONS.length; kind++) {
            List<RectF> layout = new ArrayList<>();
            // Kinds 0 and 1 grid all n photos. Kinds 2 and 3 give the first photo the top or left
            // half and grid the other n-1 in the remaining half, turned when on the right. With
            // one photo, kinds 2 and 3 stay empty and are skipped below.
            if (kind < 2) {
                grid(layout, new RectF(0, 0, 1, 1), n, kind == 1);
            } else if (n > 1) {
                boolean left = kind == 3;
                layout.add(left ? new RectF(0, 0, .5f, 1) : new RectF(0, 0, 1, .5f));
                grid(layout, left ? new RectF(.5f, 0, 1, 1) : new RectF(0, .5f, 1, 1), n - 1, left);
            }
            boolean known = layout.isEmpty();
            // Layouts are compared as sets of cells, ignoring order. With two photos the top
            // layout equals the turned grid and the left layout equals the plain grid, so only two
            // are kept. With one photo the turned grid repeats the plain one.
            for (List<RectF> f : frames) known |= new HashSet<>(f).equals(new HashSet<>(layout));
            if (!known) {
                frames.add(layout);
                icons.add(TEMPLATE_ICONS[kind]);
            }
        }
    }

    /**
     * n cells in rows of up to ceil(sqrt(n)), the cells of a shorter last row widened to fill it;
     * turned, the rows become columns.
     */
    private static void grid(List<RectF> out, RectF area, int n, boolean turned) {
        // For n = 5, perLine = 3 and lines = 2: the first row holds three cells a third wide, the
        // last row two cells half wide.
        int perLine = (int) Math.ceil(Math.sqrt(n)), lines = (n + perLine - 1) / perLine;
        for (int i = 0; i < n; i++) {
            int line = i / perLine, inLine = Math.min(perLine, n - line * perLine), place = i % perLine;
            float a0 = (float) place / inLine, a1 = (float) (place + 1) / inLine;
            float b0 = (float) line / lines, b1 = (float) (line + 1) / lines;
            // When turned, the in-row fraction a runs down the height and the row fraction b
            // across the width.
            out.add(turned
                    ? new RectF(area.left + b0 * area.width(), area.top + a0 * area.height(), area.left + b1 * area.width(), area.top + a1 * area.height())
                    : new RectF(area.left + a0 * area.width(), area.top + b0 * area.height(), area.left + a1 * area.width(), area.top + b1 * area.height()));
        }
    }

    private void setupBars() {
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // One listener serves all four bars, told apart by identity; the last branch is
                // seekBarBlur.
                if (bar == seekBarPadding) collageView.setSpacing(progress);
                else if (bar == seekBarRound) collageView.setRound(progress);
                else if (bar == seekBarSize) collageView.setCollageSize(progress);
                else collageView.setBlur(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        for (SeekBar bar : new SeekBar[]{seekBarPadding, seekBarRound, seekBarSize, seekBarBlur}) bar.setOnSeekBarChangeListener(listener);
        // Swatches are 36 dp square with a sixth of that as margin on each side, e.g. 108 px and
        // 18 px at density 3.
        int side = (int) (36 * getResources().getDisplayMetrics().density);
        for (int color : BACKGROUND_COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.setMargins(side / 6, 0, side / 6, 0);
            colorContainer.addView(swatch, params);
            swatch.setOnClickListener(v -> {
                // Blur goes to 0 first so the blurred backdrop no longer covers the chosen colour;
                // the change reaches setBlur through the bar listener.
                seekBarBlur.setProgress(0);
                collageView.setBackgroundColor(color);
            });
        }
    }

    private void setupTabs() {
        int[] tabs = {R.id.btnTabLayout, R.id.btnTabBorder, R.id.btnTabBackground, R.id.btnTabText};
        for (int i = 0; i < tabs.length; i++) {
            int panel = i;
            // Tab i shows flipper child i, so tabs must follow the flipper's child order; the
            // background tab is child 2, as onCreate's scrap book case expects.
            findViewById(tabs[i]).setOnClickListener(v -> showPanel(panel, v.getId()));
        }
        findViewById(R.id.btnTabSticker).setOnClickListener(v -> startActivityForResult(new Intent(this, StickerActivity.class), REQUEST_STICKER));
    }

    private void showPanel(int panel, int tabId) {
        viewFlipper.setDisplayedChild(panel);
        txtNameComponent.setText(((TextView) findViewById(tabId)).getText());
    }

    /**
     * The photos in two columns, to be moved like stickers.
     */
    private void addScrapBookItems(List<Bitmap> photos) {
        int rows = (photos.size() + 1) / 2;
        float width = collageView.getWidth(), height = collageView.getHeight();
        for (int i = 0; i < photos.size(); i++) {
            // Even photos go to the left column and odd ones to the right. With three photos on a
            // 1000 by 1000 view they are centred at (250, 250), (750, 250) and (250, 750), each
            // sized 90% of a slot's shorter side, 450.
            float x = width * (0.25f + 0.5f * (i % 2)), y = height * (i / 2 + 0.5f) / rows;
            SelectionItem item = new SelectionItem(photos.get(i), x, y, Math.min(width / 2, height / rows) * 0.9f);
            collageView.addItem(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_STICKER || resultCode != RESULT_OK || data == null) return;
        ArrayList<StickerItemModel> stickers = (ArrayList<StickerItemModel>) data.getSerializableExtra("imgSticker");
        float side = collageView.getWidth();
        for (int i = 0; i < stickers.size(); i++) {
            // A sticker whose asset fails to open is skipped; the others still load.
            try (InputStream in = getAssets().open("sticker/" + stickers.get(i).getFileName())) {
                Bitmap sticker = BitmapFactory.decodeStream(in);
                // Each further sticker shifts 8% of the side down and right, so they do not cover
                // each other exactly: on a 1000-pixel view the third is centred at (660, 660).
                float offset = side * 0.08f * i;
                collageView.addItem(new SelectionItem(sticker, side / 2 + offset, side / 2 + offset, side / 4));
            } catch (Exception ignored) {
            }
        }
    }
}
