// Stand-in for the SpinKit library's SpinKitView, which no registry here serves: a plain
// indeterminate progress spinner (the app only shows and hides it).
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ignores SpinKit_Style; the library draws that animated sprite instead.
        setIndeterminate(true);
    }
}
