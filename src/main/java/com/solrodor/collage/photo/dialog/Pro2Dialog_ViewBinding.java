/*
 * Binds Pro2Dialog's price and continue views, its price format string and the continue click
 * handler. unbind undoes the view fields and the click binding.
 */
package com.solrodor.collage.photo.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solrodor.collage.photo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pro2Dialog_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View continueView;
    private Pro2Dialog target;

    public Pro2Dialog_ViewBinding(final Pro2Dialog target, View source) {
        this.target = target;

        target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.oe, "field 'tvPriceInfo'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ob, "field 'tvContinue' and method 'onContinueClicked'");
        target.tvContinue = Utils.castView(view, R.id.ob, "field 'tvContinue'", TextView.class);
        continueView = view;
        // The debouncing listener filters rapid repeated taps before calling onContinueClicked.
        continueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
        target.priceInfoFormat = source.getContext().getResources().getString(R.string.cj);
    }

    @Override
    public void unbind() {
        Pro2Dialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPriceInfo = null;
        target.tvContinue = null;

        // Removing the listener drops the anonymous class's reference to the dialog.
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
