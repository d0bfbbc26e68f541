/*
 * Draws the photos into the cells of the current layout inside a centred square whose size,
 * spacing and corner rounding come from the 0..100 setters, over a colour or a downscaled copy of
 * the first photo. Each setter only stores its value and invalidates, so drawing always reads the
 * latest state. Cell i shows photo i. On a tap, onTouchOutsideItems selects a cell, swaps photos
 * or clears the selection, then runs onCellChanged.
 */
package com.solrodor.collage.photo.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollageItem;
import unnamed.ItemSelector;

/**
 * Photos centre-cropped into the cells of a layout, in a square over a background colour or a
 * blurred copy of the first photo. A tap on a cell selects it; in swap mode it swaps the photos of
 * the selected cell and the one tapped.
 */
public class CollageView extends EditorCanvas {
    final List<Bitmap> photos = new ArrayList<>();
    /**
     * No cells until setLayout, so nothing is drawn or tappable as a cell before then.
     */
    ItemSelector selector = new ItemSelector(new CollageItem[0]);
    boolean swapping;
    /**
     * Told when the selected cell or the swap mode changes.
     */
    Runnable onCellChanged;
    /**
     * size starts at 100, with the collage filling the whole canvas.
     */
    private int spacing, round, size = 100, blur;
    private int backgroundColor = Color.WHITE;
    private Bitmap blurred;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint frame = new Paint();
    private final Path clip = new Path();

    public CollageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square at the smaller offered side; cellRect relies on this by using the width for both
        // axes.
        int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(side, side);
    }

    public void setLayout(List<RectF> frames) {
        CollageItem[] cells = new CollageItem[frames.size()];
        for (int i = 0; i < cells.length; i++) cells[i] = new CollageItem(frames.get(i));
        selector = new ItemSelector(cells);
        // A fresh selector has no selected cell, so swap mode is dropped too.
        swapping = false;
        invalidate();
        if (onCellChanged != null) onCellChanged.run();
    }

    /**
     * Spacing between and around the cells, 0..100.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        invalidate();
    }

    /**
     * Corner radius of the cells, 0..100 of half the shorter side.
     */
    public void setRound(int round) {
        this.round = round;
        invalidate();
    }

    /**
     * Size of the collage, 0..100 from half to all of the canvas.
     */
    public void setCollageSize(int size) {
        this.size = size;
        invalidate();
    }

    /**
     * Blur of the first photo behind the collage, 0 for none.
     */
    public void setBlur(int blur) {
        this.blur = blur;
        blurred = null;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    private RectF cellRect(int index) {
        float side = getWidth() * (0.5f + size / 200f);
        // Example on a 1000-pixel view with size 100 and spacing 50: inset is 20 and the box
        // shrinks to 960 at offset 20. Frame (0, 0, .5, 1) maps to (20, 20, 500, 980) and then
        // insets to (40, 40, 480, 960). Insetting twice leaves gaps of 40 both between cells and
        // at the edge.
        float inset = side * spacing / 2500f;
        float left = (getWidth() - side) / 2f + inset, top = (getHeight() - side) / 2f + inset;
        side -= 2 * inset;
        RectF f = selector.items[index].frame;
        RectF cell = new RectF(left + f.left * side, top + f.top * side, left + f.right * side, top + f.bottom * side);
        cell.inset(inset, inset);
        return cell;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (blur > 0 && !photos.isEmpty()) {
            if (blurred == null) {
                Bitmap first = photos.get(0);
                // Shrinking and then stretching with filtering blurs the backdrop: blur 50 gives
                // factor 14, so a 1400-pixel-wide photo becomes 100 wide. The max keeps at least
                // one pixel.
                int factor = 2 + blur / 4;
                blurred = Bitmap.createScaledBitmap(first, Math.max(1, first.getWidth() / factor), Math.max(1, first.getHeight() / factor), true);
            }
            canvas.drawBitmap(blurred, centerCrop(blurred, getWidth(), getHeight()), new RectF(0, 0, getWidth(), getHeight()), paint);
        }
        // Cells beyond the photo count stay empty.
        for (int i = 0; i < selector.items.length && i < photos.size(); i++) {
            RectF cell = cellRect(i);
            // round 100 gives half the shorter side, so a square cell becomes a circle.
            float radius = Math.min(cell.width(), cell.height()) / 2f * round / 100f;
            clip.reset();
            clip.addRoundRect(cell, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            Bitmap photo = photos.get(i);
            canvas.drawBitmap(photo, centerCrop(photo, cell.width(), cell.height()), cell, paint);
            canvas.restore();
            // The frame never goes into a render and is hidden while an item is selected; yellow
            // marks swap mode.
            if (!rendering && i == selector.getSelectedIndex() && getSelectedItem() == null) {
                frame.setStyle(Paint.Style.STROKE);
                frame.setStrokeWidth(4);
                frame.setColor(swapping ? Color.YELLOW : Color.CYAN);
                canvas.drawRoundRect(cell, radius, radius, frame);
            }
        }
    }

    /**
     * The middle part of the bitmap with the proportions of a width x height box.
     */
    private static Rect centerCrop(Bitmap bitmap, float width, float height) {
        // Example: a 4000 by 3000 photo for a 500 by 500 cell gives scale 6 and a 3000 by 3000
        // crop starting at (500, 0).
        float scale = Math.min(bitmap.getWidth() / width, bitmap.getHeight() / height);
        int w = Math.round(width * scale), h = Math.round(height * scale);
        int left = (bitmap.getWidth() - w) / 2, top = (bitmap.getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onTouchOutsideItems(float x, float y) {
        int tapped = -1;
        for (int i = 0; i < selector.items.length; i++) {
            // There is no break, so when cells overlap, the last one containing the point wins.
            if (cellRect(i).contains(x, y)) tapped = i;
        }
        // A swap needs a tapped cell that has a photo. It trades photos with the selected cell,
        // and swap mode ends.
        if (swapping && tapped >= 0 && tapped < photos.size()) {
            Collections.swap(photos, selector.getSelectedIndex(), tapped);
            swapping = false;
        } else if (tapped >= 0) {
            selector.setSelectedIndex(tapped);
        } else {
            // A tap outside every cell clears the selection with a fresh selector over the same
            // cells.
            selector = new ItemSelector(selector.items);
            swapping = false;
        }
        invalidate();
        if (onCellChanged != null) onCellChanged.run();
    }
}
