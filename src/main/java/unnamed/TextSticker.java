/*
 * Serializable model of a text sticker, holding its text, paint, size and origin, plus a transform
 * matrix that places it on the canvas. setFont loads a typeface from a path through FontLoader.
 * The copy constructor builds new matrix, paint and inverse matrix objects, so the copy can be
 * transformed without changing the original.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Typeface;

import java.io.Serializable;

public class TextSticker implements Serializable {

    public StickerPaint paint;
    public TransformMatrix matrix;
    public TransformMatrix inverseMatrix;

    public String text = "Photo Collage";

    public float textSize;
    public float originX;
    public float originY;
    public boolean fontApplied = false;

    private String fontPath;

    /**
     * A null path only clears fontPath; with a path, fontApplied becomes true whether or not
     * FontLoader returned a typeface.
     */
    public void setFont(String path, Context context) {
        fontPath = path;

        if (fontPath != null) {
            Typeface tf = FontLoader.load(context, fontPath);

            if (tf != null) {
                paint.setTypeface(tf);
            }

            fontApplied = true;
        }
    }

    public String getFontPath() {
        return fontPath;
    }

    public TextSticker(float textSize, int color) {
        this.matrix = new TransformMatrix();

        paint = new StickerPaint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        this.textSize = textSize;
        paint.setTextSize(textSize);
        this.fontPath = null;
    }

    /**
     * fontApplied is not copied and setFont is not called, so the copy keeps whatever typeface the
     * copied paint carries.
     */
    public TextSticker(TextSticker baseItem) {
        this.matrix = new TransformMatrix(baseItem.matrix);
        paint = new StickerPaint(baseItem.paint);
        paint.setAntiAlias(true);
        this.text = baseItem.text;
        this.textSize = baseItem.textSize;
        this.originX = baseItem.originX;
        this.originY = baseItem.originY;

        if (baseItem.inverseMatrix != null) {
            this.inverseMatrix = new TransformMatrix(baseItem.inverseMatrix);
        }

        if (baseItem.fontPath != null) {
            this.fontPath = baseItem.fontPath;
        }
    }

    /**
     * Inverts a copy of viewMatrix, then pre-concatenates the sticker matrix, so a point is mapped
     * by matrix first and by the inverse view matrix after. The boolean from invert is not
     * checked, so for a non-invertible viewMatrix the copy stays uninverted.
     */
    public void updateInverseMatrix(Matrix viewMatrix) {
        inverseMatrix = new TransformMatrix(viewMatrix);
        viewMatrix.invert(inverseMatrix);
        inverseMatrix.preConcat(matrix);
    }
}
