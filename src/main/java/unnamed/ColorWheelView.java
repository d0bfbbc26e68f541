/*
 * Draws a fixed palette as dots and turns a finger lift into a choice. The constructor fills
 * colors once. centerOf maps an index to a position from the current view size, and both onDraw
 * and onTouchEvent use it, so drawing and hit testing agree. selectedColor is the only state that
 * changes; getSelectedColor reads it, and each tap reports it to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour dots laid out like a flower: white in the centre, then rings of density hues, paler
 * inside and full outside. A tap picks the nearest dot.
 */
public class ColorWheelView extends View {
    public enum WheelType {
        FLOWER
    }

    /**
     * Number of rings around the centre dot; saturation rises by 1/RINGS with each ring.
     */
    private static final int RINGS = 2;
    private final int density;
    private final int[] colors;
    private int selectedColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPickerBuilder.OnColorSelectedListener listener;

    public ColorWheelView(Context context, WheelType wheelType, int density, int initialColor) {
        super(context);
        this.density = density;
        this.selectedColor = initialColor;
        colors = new int[1 + RINGS * density];
        colors[0] = Color.WHITE;
        for (int ring = 1; ring <= RINGS; ring++) {
            for (int i = 0; i < density; i++) {
                // Slot 1 + (ring-1)·density + i. Example with density 8: ring 1, i 2 lands at
                // index 3 with hue 90 and saturation 0.5.
                colors[(ring - 1) * density + i + 1] = Color.HSVToColor(new float[]{360f * i / density, (float) ring / RINGS, 1f});
            }
        }
    }

    public void setOnColorSelectedListener(ColorPickerBuilder.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 240 dp in pixels, e.g. 720 px at density 3.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        // Asks for a height no larger than the chosen width, so the area stays close to square.
        setMeasuredDimension(width, resolveSize(Math.min(width, size), heightMeasureSpec));
    }

    private float dotRadius() {
        // The outer ring's dot edges sit 5 radii from the centre, so 10 radii span the shorter
        // side; 720 px gives a radius of 72.
        return Math.min(getWidth(), getHeight()) / (4f * RINGS + 2f);
    }

    private float[] centerOf(int index) {
        // Index 0 is the centre. With density 8, index 12 gives ring 11/8 + 1 = 2 and slot 11 % 8
        // = 3, an angle of 135 degrees.
        float ring = index == 0 ? 0 : (index - 1) / density + 1;
        double angle = index == 0 ? 0 : 2 * Math.PI * ((index - 1) % density) / density;
        float distance = ring * dotRadius() * 2f;
        return new float[]{getWidth() / 2f + (float) (distance * Math.cos(angle)), getHeight() / 2f + (float) (distance * Math.sin(angle))};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotRadius();
        for (int i = 0; i < colors.length; i++) {
            float[] c = centerOf(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            // Dots are drawn at 0.8 radius, which leaves a gap between neighbours set 2 radii
            // apart.
            canvas.drawCircle(c[0], c[1], radius * 0.8f, paint);
            paint.setStyle(Paint.Style.STROKE);
            // A dot whose colour equals selectedColor gets a border of 0.2 radius; the others get
            // 1 px.
            paint.setStrokeWidth(colors[i] == selectedColor ? radius * 0.2f : 1f);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(c[0], c[1], radius * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift counts, so a drag picks the dot nearest to where the finger leaves.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < colors.length; i++) {
                float[] c = centerOf(i);
                // Squared distance is enough to compare distances.
                float d = (c[0] - event.getX()) * (c[0] - event.getX()) + (c[1] - event.getY()) * (c[1] - event.getY());
                // Strict < keeps the lower index when two dots are equally near.
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            selectedColor = colors[nearest];
            if (listener != null) listener.onColorSelected(selectedColor);
            invalidate();
        }
        // Returning true for every event, including ACTION_DOWN, keeps the gesture here so
        // ACTION_UP is delivered.
        return true;
    }
}
