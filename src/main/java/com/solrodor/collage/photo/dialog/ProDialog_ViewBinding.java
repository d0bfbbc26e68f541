/*
 * Binds ProDialog's eleven views and its price format string by id. It also attaches debounced
 * click handlers to the close icon and the continue button. unbind clears those view fields and
 * detaches both handlers. The dialog's constructor triggers this binding through ButterKnife.bind,
 * so all these fields are set before setupViews runs.
 */
package com.solrodor.collage.photo.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.solrodor.collage.photo.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProDialog_ViewBinding implements Unbinder {
    /**
     * Views that carry click handlers are kept separately so unbind can remove the handlers.
     */
    private View laterView;
    private View continueView;
    private ProDialog target;

    public ProDialog_ViewBinding(final ProDialog target, View source) {
        this.target = target;

        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.j7, "field 'ivBackground'", ImageView.class);
        View view;
        // One lookup serves both the ivClose field and the onLaterClicked handler, so the error
        // text names both.
        view = Utils.findRequiredView(source, R.id.j8, "field 'ivClose' and method 'onLaterClicked'");
        target.ivClose = Utils.castView(view, R.id.j8, "field 'ivClose'", ImageView.class);
        laterView = view;
        // Taps go to onLaterClicked, which still obeys canDismiss in the dialog.
        laterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLaterClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.p_, "field 'viewpager'", LoopingViewPager.class);
        view = Utils.findRequiredView(source, R.id.ob, "field 'tvContinue' and method 'onContinueClicked'");
        target.tvContinue = Utils.castView(view, R.id.ob, "field 'tvContinue'", TextView.class);
        continueView = view;
        continueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
        target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.oe, "field 'tvPriceInfo'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.je, "field 'layoutBottom'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.of, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.oc, "field 'tvDesc'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.ge, "field 'contentView'", RelativeLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.j2, "field 'indicator'", CircleIndicator.class);
        // Fills the BindString field from the resources of the source view's context.
        target.priceInfoFormat = source.getContext().getResources().getString(R.string.cj);
    }

    @Override
    public void unbind() {
        ProDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marking the binding cleared first makes a second unbind throw.
        this.target = null;

        target.ivBackground = null;
        target.ivClose = null;
        target.toolbar = null;
        target.viewpager = null;
        target.tvContinue = null;
        target.tvPriceInfo = null;
        target.layoutBottom = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.contentView = null;
        target.indicator = null;

        // Detaching the handlers releases their references to the dialog.
        laterView.setOnClickListener(null);
        laterView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
