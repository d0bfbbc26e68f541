/*
 * Holds a text layer's style values and converts slider positions, with 50 as the neutral middle,
 * to and from them. Each setter shifts or scales a position, and the matching getter reverses it.
 * Offsets, tilt and kerning set through their setters read back exactly, while shadow radius loses
 * steps to its cap and its integer cast. Instances travel as Parcelable or Serializable, and the
 * parcel constructor reads fields in the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class TextStyle implements Parcelable, Serializable {
    /**
     * Static and shared: each no-argument construction takes the next uid, while copies and parcel
     * reads keep the source's uid.
     */
    public static AtomicInteger idCounter = new AtomicInteger();
    public static final Parcelable.Creator<TextStyle> CREATOR = new Parcelable.Creator<TextStyle>() {

        @Override // android.os.Parcelable.Creator
        public TextStyle[] newArray(int i) {
            return new TextStyle[i];
        }

        @Override // android.os.Parcelable.Creator
        public TextStyle createFromParcel(Parcel parcel) {
            return new TextStyle(parcel);
        }
    };
    public float brightness = 0.0f;
    public float contrast = 0.0f;
    public int kerning;
    public int layer = 0;
    public int offsetX;
    public int offsetY;
    public float opacity = 0.0f;
    public int outline;
    public int shadowBlur;
    public int shadowRadius = 0;
    public int spacing;
    public int stroke;
    public int strokeWidth;
    public int tilt;
    public int uid;

    public int getUid() {
        return this.uid;
    }

    public boolean isSameAs(TextStyle other) {
        // Compares 13 style fields and ignores layer and uid, so a copy on another layer still
        // counts as the same.
        return this.offsetX == other.offsetX && this.tilt == other.tilt && this.spacing == other.spacing && this.offsetY == other.offsetY && this.kerning == other.kerning && this.opacity == other.opacity && this.shadowRadius == other.shadowRadius && this.brightness == other.brightness && this.contrast == other.contrast && this.stroke == other.stroke && this.shadowBlur == other.shadowBlur && this.strokeWidth == other.strokeWidth && this.outline == other.outline;
    }

    /**
     * Copies the uid as well, so copy and source share an id, and the counter does not advance.
     */
    public TextStyle(TextStyle main) {
        copyFrom(main);
    }

    public TextStyle() {
        // Spacing starts at 50 and the other style fields at 0; layer and uid are left alone.
        reset();
        this.uid = idCounter.getAndIncrement();
        this.layer = 0;
    }

    public void copyFrom(TextStyle main) {
        this.tilt = main.tilt;
        this.offsetY = main.offsetY;
        this.offsetX = main.offsetX;
        this.spacing = main.spacing;
        this.kerning = main.kerning;
        this.outline = main.outline;
        this.stroke = main.stroke;
        this.strokeWidth = main.strokeWidth;
        this.shadowBlur = main.shadowBlur;
        this.opacity = main.opacity;
        this.shadowRadius = main.shadowRadius;
        this.brightness = main.brightness;
        this.contrast = main.contrast;
        this.layer = main.layer;
        this.uid = main.uid;
    }

    public void reset() {
        this.tilt = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.spacing = 50;
        this.kerning = 0;
        this.outline = 0;
        this.stroke = 0;
        this.strokeWidth = 0;
        this.shadowBlur = 0;
        this.opacity = 0.0f;
        this.shadowRadius = 0;
        this.brightness = 0.0f;
        this.contrast = 0.0f;
    }

    public void setOffsetY(int value) {
        // Position 61 stores 22, and getOffsetY gives 22 / 2 + 50 = 61; position 50 stores 0.
        this.offsetY = (value - 50) * 2;
    }

    public void setOffsetX(int value) {
        this.offsetX = (value - 50) * 2;
    }

    public void setTilt(int value) {
        int shifted = value - 50;
        if (shifted < 0) {
            // Below the middle the step is 3 and above it 5: position 40 stores -30, and position
            // 60 stores 50.
            this.tilt = shifted * 3;
        } else {
            this.tilt = shifted * 5;
        }
    }

    public int getOffsetX() {
        return (this.offsetX / 2) + 50;
    }

    public int getTilt() {
        int value = this.tilt;
        if (value < 0) {
            // Reverses the scaling: -30 / 3 = -10 gives 40, and 50 / 5 = 10 gives 60. Java
            // division truncates toward zero, so a stored -31 also reads as 40.
            value /= 3;
        } else if (value >= 0) {
            value /= 5;
        }
        return value + 50;
    }

    public int getOffsetY() {
        return (this.offsetY / 2) + 50;
    }

    public void setSpacing(int value) {
        // Stored as given, with no shift, unlike the other centered values.
        this.spacing = value;
    }

    public void setKerning(int value) {
        this.kerning = value - 50;
    }

    public int getKerning() {
        return this.kerning + 50;
    }

    public void setOpacity(int value) {
        // Position 50 stores 0.5f.
        this.opacity = ((float) value) / 100.0f;
    }

    public int getOpacity() {
        return (int) (this.opacity * 100.0f);
    }

    public void setShadowRadius(int value) {
        float shadow = ((float) value) / 4.0f;
        // A quarter of the position, capped at 25 and truncated: 10 gives 2.5, stored as 2 and
        // read back as 8, and 120 gives 30, capped to 25 and read back as 100.
        this.shadowRadius = (int) (shadow > 25.0f ? 25.0f : shadow);
    }

    public int getShadowRadius() {
        return this.shadowRadius * 4;
    }

    public void setBrightness(int value) {
        // The position is shifted by 50 and divided by 255, so 50 stores 0. The getter multiplies
        // back and truncates with its int cast.
        this.brightness = ((float) (value - 50)) / 255.0f;
    }

    public int getBrightness() {
        return (int) (((float) 50) + (this.brightness * 255.0f));
    }

    public void setContrast(int value) {
        // Same mapping as brightness.
        this.contrast = ((float) (value - 50)) / 255.0f;
    }

    public int getContrast() {
        return (int) (((float) 50) + (this.contrast * 255.0f));
    }

    /**
     * Reads ints and floats in exactly the positions writeToParcel writes them, so a change to
     * either method needs the same change in the other.
     */
    public TextStyle(Parcel in) {
        this.tilt = in.readInt();
        this.offsetX = in.readInt();
        this.offsetY = in.readInt();
        this.spacing = in.readInt();
        this.kerning = in.readInt();
        this.outline = in.readInt();
        this.stroke = in.readInt();
        this.strokeWidth = in.readInt();
        this.shadowBlur = in.readInt();
        this.layer = in.readInt();
        this.opacity = in.readFloat();
        this.shadowRadius = in.readInt();
        this.brightness = in.readFloat();
        this.contrast = in.readFloat();
        this.uid = in.readInt();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 15 values, with opacity, brightness and contrast as floats and the rest as ints.
        dest.writeInt(this.tilt);
        dest.writeInt(this.offsetX);
        dest.writeInt(this.offsetY);
        dest.writeInt(this.spacing);
        dest.writeInt(this.kerning);
        dest.writeInt(this.outline);
        dest.writeInt(this.stroke);
        dest.writeInt(this.strokeWidth);
        dest.writeInt(this.shadowBlur);
        dest.writeInt(this.layer);
        dest.writeFloat(this.opacity);
        dest.writeInt(this.shadowRadius);
        dest.writeFloat(this.brightness);
        dest.writeFloat(this.contrast);
        dest.writeInt(this.uid);
    }
}
