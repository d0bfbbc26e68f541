/*
 * Seek bar that remembers the thumb drawable it was last given, so callers can read it back
 * through getSeekBarThumb.
 */
package com.solrodor.collage.photo.common_lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarHint extends AppCompatSeekBar {

    /**
     * Has no initializer, so a thumb assigned while the superclass constructor runs is not reset
     * afterwards.
     */
    Drawable thumb;

    public SeekBarHint(Context context) {
        super(context);
    }

    public SeekBarHint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SeekBarHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }

    public Drawable getSeekBarThumb(){
        return this.thumb;
    }
}
