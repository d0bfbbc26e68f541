/*
 * Each item keeps a Matrix that maps its content's own rectangle onto the photo. Drawing, hit
 * testing and centring all go through getMatrix, which gives the text's matrix for text items and
 * a private one for pictures. bounds gives the rectangle before the matrix, so center maps its
 * middle forward, contains maps a touch point back, and moveCenterTo adds a translation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A text or a picture laid over an edited photo, placed by its own matrix so it can be moved and
 * turned.
 */
public class SelectionItem {
    /**
     * True while the text editor works on a text that is already on the photo.
     */
    public static boolean isEditing = false;

    /**
     * Shared by every item; bitmap filtering smooths scaled pictures.
     */
    private static final Paint BITMAP_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);
    private static final Paint FRAME_PAINT = new Paint();

    static {
        FRAME_PAINT.setStyle(Paint.Style.STROKE);
        FRAME_PAINT.setColor(Color.CYAN);
    }

    private final Bitmap bitmap;
    private final Matrix bitmapMatrix = new Matrix();
    /**
     * For text items getMatrix returns this sticker's own matrix, so moving or turning the item
     * changes the sticker itself.
     */
    public TextSticker text;

    /**
     * A picture scaled so its longer side is size, centred on (x, y).
     */
    public SelectionItem(Bitmap bitmap, float x, float y, float size) {
        this.bitmap = bitmap;
        // Example: a 400x200 bitmap with size 100 gives scale 0.25, so it shows at 100x50, shifted
        // by (x - 50, y - 25).
        float scale = size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        bitmapMatrix.setScale(scale, scale);
        bitmapMatrix.postTranslate(x - bitmap.getWidth() * scale / 2, y - bitmap.getHeight() * scale / 2);
    }

    public SelectionItem(TextSticker text) {
        this.bitmap = null;
        this.text = text;
    }

    public Matrix getMatrix() {
        return text != null ? text.matrix : bitmapMatrix;
    }

    /**
     * The content's rectangle before the matrix.
     */
    private RectF bounds() {
        if (text == null) return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect r = new Rect();
        // getTextBounds measures from the baseline start, so its top is negative; offsetting by
        // the origin puts the box where drawText draws.
        text.paint.getTextBounds(text.text, 0, text.text.length(), r);
        RectF bounds = new RectF(r);
        bounds.offset(text.originX, text.originY);
        return bounds;
    }

    public float[] center() {
        RectF b = bounds();
        float[] point = {b.centerX(), b.centerY()};
        getMatrix().mapPoints(point);
        return point;
    }

    public void moveCenterTo(float x, float y) {
        float[] c = center();
        // postTranslate applies after the current transform, so the move is in photo coordinates
        // whatever the rotation or scale.
        getMatrix().postTranslate(x - c[0], y - c[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, for example at scale 0, inverse stays the identity and
        // the raw point is tested.
        getMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return bounds().contains(point[0], point[1]);
    }

    public void draw(Canvas canvas, boolean selected) {
        canvas.save();
        // After concat the content is drawn in its own coordinates, so the bitmap sits at 0,0 and
        // the frame from bounds() turns with the item.
        canvas.concat(getMatrix());
        if (text == null) {
            canvas.drawBitmap(bitmap, 0, 0, BITMAP_PAINT);
        } else {
            canvas.drawText(text.text, text.originX, text.originY, text.paint);
        }
        if (selected) {
            canvas.drawRect(bounds(), FRAME_PAINT);
        }
        // restore undoes the concat so that items drawn later are not affected.
        canvas.restore();
    }
}
