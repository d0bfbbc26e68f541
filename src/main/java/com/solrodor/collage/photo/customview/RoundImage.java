/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, reading the
 * corner radius from a public field on every draw.
 */
package com.solrodor.collage.photo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImage extends ImageView {

    /**
     * Radius in pixels, used for both axes; a change shows only on the next draw. On a 100 by 100
     * view, 22 cuts each corner to a quarter circle of 22 px.
     */
    public float cornerRadius = 22;
    private Path path;

    public RoundImage(Context context) {
        super(context);
        initPath();
    }

    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public RoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    private void initPath() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip is applied before super.onDraw so the image itself is drawn inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
