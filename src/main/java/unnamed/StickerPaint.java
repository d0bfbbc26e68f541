/*
 * Custom writeObject and readObject take the place of default serialization because Paint itself
 * is not Serializable. On reading, Paint's no-argument constructor runs first, and then the
 * written values are set back. Other Paint settings, such as typeface or style, come back at their
 * defaults.
 */
package unnamed;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A Paint that survives serialization with its colour, text size and flags.
 */
public class StickerPaint extends Paint implements Serializable {
    public StickerPaint() {
    }

    /**
     * Copies every setting of the given paint, not only the three that are serialized.
     */
    public StickerPaint(Paint paint) {
        super(paint);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(getColor());
        out.writeFloat(getTextSize());
        out.writeInt(getFlags());
    }

    /**
     * Reads must follow the write order: int colour, float size, int flags.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        setColor(in.readInt());
        setTextSize(in.readFloat());
        setFlags(in.readInt());
    }
}
