// Stand-in for the SimpleRatingBar library's ScaleRatingBar, which no registry here serves: a
// BaseRatingBar (the library's scale animation is left out).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
