/*
 * Draws the photo fitted in the view, but only through the part PARTS picks for the current mode.
 * That part is copied into kept and drawn once for each flip pair in FLIPS. Each flip scales about
 * the centre of the shown photo, so a flipped copy lands in the mirrored position. setMode drops
 * kept so it is cut again on the next draw.
 */
package com.solrodor.collage.photo.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A photo fitted in the view with one part of it mirrored over the rest. Modes: 0 left half onto
 * the right, 1 right onto left, 2 top onto bottom, 3 bottom onto top, 4 the top-left quarter
 * onto all four.
 */
public class MirrorView extends EditorCanvas {
    /**
     * Per mode: the part of the photo kept, as fractions, then the flips it is drawn with.
     */
    private static final float[][] PARTS = {{0, 0, .5f, 1}, {.5f, 0, 1, 1}, {0, 0, 1, .5f}, {0, .5f, 1, 1}, {0, 0, .5f, .5f}};
    /**
     * Pairs of x and y scales, one draw per pair: the first pair draws the part in place, and mode
     * 4 adds copies flipped across, down and both.
     */
    private static final float[][] FLIPS = {{1, 1, -1, 1}, {1, 1, -1, 1}, {1, 1, 1, -1}, {1, 1, 1, -1}, {1, 1, -1, 1, 1, -1, -1, -1}};
    public Bitmap photo;
    int mode;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * The kept part on its own, so that filtering samples no pixel of the rest.
     */
    private Bitmap kept;

    public MirrorView(Context context) {
        super(context);
    }

    /**
     * Where the photo is shown: fitted and centred.
     */
    public RectF photoRect() {
        // Example: a 4000 by 3000 photo in a 1000 by 1000 view gives scale 0.25, so it shows 1000
        // by 750, from y 125 to 875.
        float scale = Math.min((float) getWidth() / photo.getWidth(), (float) getHeight() / photo.getHeight());
        float w = photo.getWidth() * scale, h = photo.getHeight() * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    public void setMode(int mode) {
        this.mode = mode;
        kept = null;
        invalidate();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (photo == null) return;
        RectF shown = photoRect();
        float[] part = PARTS[mode];
        if (kept == null) {
            // Fractions to pixels: mode 1 on a 4000-wide photo keeps x 2000 to 4000.
            Rect src = new Rect(Math.round(part[0] * photo.getWidth()), Math.round(part[1] * photo.getHeight()),
                    Math.round(part[2] * photo.getWidth()), Math.round(part[3] * photo.getHeight()));
            kept = Bitmap.createBitmap(photo, src.left, src.top, src.width(), src.height());
        }
        RectF dst = new RectF(shown.left + part[0] * shown.width(), shown.top + part[1] * shown.height(),
                shown.left + part[2] * shown.width(), shown.top + part[3] * shown.height());
        float[] flips = FLIPS[mode];
        for (int i = 0; i < flips.length; i += 2) {
            canvas.save();
            canvas.scale(flips[i], flips[i + 1], shown.centerX(), shown.centerY());
            canvas.drawBitmap(kept, null, dst, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onTouchOutsideItems(float x, float y) {
    }
}
