/*
 * Makes a Matrix serializable: writeObject stores its nine values as floats in getValues order,
 * and readObject restores them through setValues.
 */
package unnamed;

import android.graphics.Matrix;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A Matrix that survives serialization with its nine values.
 */
public class TransformMatrix extends Matrix implements Serializable {
    public TransformMatrix() {
    }

    public TransformMatrix(Matrix src) {
        super(src);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        float[] values = new float[9];
        getValues(values);
        for (float value : values) out.writeFloat(value);
    }

    private void readObject(ObjectInputStream in) throws IOException {
        float[] values = new float[9];
        // A stream with fewer than nine floats ends in an IOException before setValues runs.
        for (int i = 0; i < 9; i++) values[i] = in.readFloat();
        setValues(values);
    }
}
