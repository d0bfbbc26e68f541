/*
 * Chained setters collect the dialog settings, and build creates a ColorWheelView with them inside
 * an AlertDialog. The wheel holds the current choice. Both buttons read that choice when pressed,
 * and the selection listener goes straight to the wheel, so it fires on each tap.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds a dialog that picks a colour from a ColorWheelView.
 */
public class ColorPickerBuilder {
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public interface OnPositiveListener {
        void onClick(DialogInterface dialog, int color, Integer[] allColors);
    }

    public interface OnNegativeListener {
        void onClick(DialogInterface dialog, int color);
    }

    private final Context context;
    private String title;
    /**
     * Left unset, this is 0, which matches no dot, so no dot is outlined until a tap.
     */
    private int initialColor;
    private ColorWheelView.WheelType wheelType = ColorWheelView.WheelType.FLOWER;
    /**
     * With the default of 8 hues per ring the wheel has 1 + 2 × 8 = 17 dots.
     */
    private int density = 8;
    private OnColorSelectedListener selectedListener;
    private String positiveText;
    private OnPositiveListener positiveListener;
    private String negativeText;
    private OnNegativeListener negativeListener;

    private ColorPickerBuilder(Context context) {
        this.context = context;
    }

    /**
     * The only way to get a builder, since the constructor is private.
     */
    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerBuilder initialColor(int color) {
        this.initialColor = color;
        return this;
    }

    public ColorPickerBuilder wheelType(ColorWheelView.WheelType wheelType) {
        this.wheelType = wheelType;
        return this;
    }

    /**
     * How many colours each ring of the wheel holds.
     */
    public ColorPickerBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(String text, OnPositiveListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, OnNegativeListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        // A new wheel is built on each call, so each dialog starts again at initialColor.
        ColorWheelView wheel = new ColorWheelView(context, wheelType, density, initialColor);
        wheel.setOnColorSelectedListener(selectedListener);
        // Both button handlers read the wheel at click time, so they get the last colour tapped,
        // or initialColor if there was no tap; the positive one also passes that colour as a
        // one-element array.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setPositiveButton(positiveText, (dialog, which) -> positiveListener.onClick(dialog, wheel.getSelectedColor(), new Integer[]{wheel.getSelectedColor()}))
                .setNegativeButton(negativeText, (dialog, which) -> negativeListener.onClick(dialog, wheel.getSelectedColor()))
                .create();
    }
}
