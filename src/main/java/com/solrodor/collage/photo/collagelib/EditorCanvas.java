/*
 * Base view that draws a subclass's picture through drawContent, then the SelectionItem list on
 * top. It routes touches to dragging or turning the selected item, and renders the same drawing
 * into a bitmap. The field selected is shared by drawing, touch handling and the listener, which
 * hears of every change through select.
 */
package com.solrodor.collage.photo.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.ItemSelectionListener;
import unnamed.RotationGestureDetector;
import unnamed.SelectionItem;

/**
 * An edited picture with texts and stickers over it: one finger drags the item touched, two
 * fingers turn it. A touch that misses every item goes to onTouchOutsideItems.
 */
public abstract class EditorCanvas extends View {
    /**
     * Later items draw on top, and the hit test walks from the end so the topmost item is picked.
     */
    protected final ArrayList<SelectionItem> items = new ArrayList<>();
    private SelectionItem selected;
    private ItemSelectionListener listener;
    /**
     * True only inside render, where it hides selection marks.
     */
    boolean rendering;
    private float lastX, lastY, lastAngle;
    /**
     * The item turns by the change in angle since the previous callback, about its own centre.
     */
    private final RotationGestureDetector rotationDetector = new RotationGestureDetector(detector -> {
        if (selected != null) {
            float[] c = selected.center();
            selected.getMatrix().postRotate(lastAngle - detector.getRotationAngle(), c[0], c[1]);
        }
        lastAngle = detector.getRotationAngle();
        invalidate();
    });

    public EditorCanvas(Context context) {
        super(context);
    }

    /**
     * Draws the picture under the items.
     */
    protected abstract void drawContent(Canvas canvas);

    protected abstract void onTouchOutsideItems(float x, float y);

    public void setItemSelectionListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    public SelectionItem getSelectedItem() {
        return selected;
    }

    public void addItem(SelectionItem item) {
        items.add(item);
        select(item);
    }

    private void select(SelectionItem item) {
        selected = item;
        if (listener != null) listener.onSelected(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
        for (SelectionItem item : items) item.draw(canvas, !rendering && item == selected);
    }

    /**
     * The part area of what is shown, drawn without selection marks into a bitmap width pixels
     * wide.
     */
    public Bitmap render(RectF area, int width) {
        float scale = width / area.width();
        // Example: a 1000-wide area rendered at 1080 gives scale 1.08, and the height is scaled
        // and rounded the same way.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.round(area.height() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        // Shifting by the area's corner puts that corner at the bitmap's origin.
        canvas.translate(-area.left, -area.top);
        rendering = true;
        // Calls draw rather than onDraw so the view's own background is painted too.
        draw(canvas);
        rendering = false;
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rotationDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                SelectionItem hit = null;
                for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
                    if (items.get(i).contains(event.getX(), event.getY())) hit = items.get(i);
                }
                // A miss clears the selection before the subclass handles the tap.
                select(hit);
                if (hit == null) onTouchOutsideItems(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one finger drags, so a turn does not move the item as well.
                if (selected != null && event.getPointerCount() == 1) {
                    selected.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The next rotation callback then measures its change from 0.
                lastAngle = 0;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // After one of two fingers lifts, dragging resumes from the finger left: index 1
                // if index 0 lifted, else index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
        }
        // Kept for the next move's delta; the pointer cases return early to keep their own values.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
