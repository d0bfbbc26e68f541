/*
 * Holds one cell's position in a collage; the RectF is stored as given, so changing it moves the
 * cell.
 */
package unnamed;

import android.graphics.RectF;

/**
 * One cell of a collage layout; frame is its place as fractions (0..1) of the collage area.
 */
public class CollageItem {
    public final RectF frame;

    public CollageItem(RectF frame) {
        this.frame = frame;
    }
}
