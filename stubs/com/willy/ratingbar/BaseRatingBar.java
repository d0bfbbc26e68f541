// Stand-in for the SimpleRatingBar library's BaseRatingBar, which no registry here serves: the
// platform RatingBar in whole stars, telling its own listener type of each change.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Five whole stars always; the library reads srb_numStars and srb_stepSize attributes.
        setNumStars(5);
        setStepSize(1f);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onRatingChange(this, rating, fromUser));
    }
}
