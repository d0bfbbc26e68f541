/*
 * Connects MainActivity's view fields and click handling to the views of an already inflated
 * layout, following the ButterKnife Unbinder contract. The constructor looks up each view under
 * source by id, casts it and stores it in the activity's field. For thirteen of those views it
 * also installs a debouncing click listener that forwards to target.onViewClicked; four more are
 * only assigned. unbind reverses this once: it clears the activity's fields, detaches every
 * listener and drops the saved view references, and a second call fails.
 */
package com.solrodor.collage.photo.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solrodor.collage.photo.R;
import com.solrodor.collage.photo.customview.RoundImage;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until the first unbind; unbind uses its null state to
     * detect a repeated call.
     */
    private MainActivity target;

    /**
     * Each of these thirteen fields keeps a view that got a click listener, so unbind can still
     * reach that view after the activity's own fields have been nulled.
     */
    private View viewBtnCollagePhoto;
    private View viewBtnFreeStyle;
    private View viewBtnScrapBook;
    private View viewBtnCamera;
    private View viewBtnMirror;
    private View viewImage1;
    private View viewImage2;
    private View viewImage3;
    private View viewImage4;
    private View viewImage5;
    private View viewBtnViewAll;
    private View viewBtnSetting;
    private View viewBtnAds;

    /**
     * source is the view tree searched for every id; every lookup here is required and throws if
     * its id is absent, so the layout must contain all seventeen views or binding stops at the
     * first missing one.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message, naming both the field and the
        // handler method when the view cannot be found.
        view = Utils.findRequiredView(source, R.id.c7, "field 'btnCollagePhoto' and method 'onViewClicked'");
        // castView checks the found view against RoundImage and throws, naming the field, if the
        // layout holds a view of another class.
        target.btnCollagePhoto = Utils.castView(view, R.id.c7, "field 'btnCollagePhoto'", RoundImage.class);
        viewBtnCollagePhoto = view;
        // Rapid repeated clicks are filtered by the debouncing listener before doClick runs, so a
        // double tap does not reach the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All thirteen listeners forward to the same onViewClicked, so the activity has to
                // tell the sources apart by the clicked view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ca, "field 'btnFreeStyle' and method 'onViewClicked'");
        target.btnFreeStyle = Utils.castView(view, R.id.ca, "field 'btnFreeStyle'", RoundImage.class);
        viewBtnFreeStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cc, "field 'btnScrapBook' and method 'onViewClicked'");
        target.btnScrapBook = Utils.castView(view, R.id.cc, "field 'btnScrapBook'", RoundImage.class);
        viewBtnScrapBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bz, "field 'btnCamera' and method 'onViewClicked'");
        target.btnCamera = Utils.castView(view, R.id.bz, "field 'btnCamera'", RoundImage.class);
        viewBtnCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl, "field 'btnMirror' and method 'onViewClicked'");
        target.btnMirror = Utils.castView(view, R.id.cl, "field 'btnMirror'", RoundImage.class);
        viewBtnMirror = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // image1 to image5 are wired exactly like the buttons above: RoundImage cast, saved view
        // reference and the shared handler.
        view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked'");
        target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", RoundImage.class);
        viewImage1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked'");
        target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", RoundImage.class);
        viewImage2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked'");
        target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", RoundImage.class);
        viewImage3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.image4, "field 'image4' and method 'onViewClicked'");
        target.image4 = Utils.castView(view, R.id.image4, "field 'image4'", RoundImage.class);
        viewImage4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.image5, "field 'image5' and method 'onViewClicked'");
        target.image5 = Utils.castView(view, R.id.image5, "field 'image5'", RoundImage.class);
        viewImage5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the RoundImage views, btnViewAll is cast to TextView and the next two to
        // ImageView; changing their class in the layout makes binding throw here.
        view = Utils.findRequiredView(source, R.id.cz, "field 'btnViewAll' and method 'onViewClicked'");
        target.btnViewAll = Utils.castView(view, R.id.cz, "field 'btnViewAll'", TextView.class);
        viewBtnViewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct, "field 'btnSetting' and method 'onViewClicked'");
        target.btnSetting = Utils.castView(view, R.id.ct, "field 'btnSetting'", ImageView.class);
        viewBtnSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bv, "field 'btnAds' and method 'onViewClicked'");
        target.btnAds = Utils.castView(view, R.id.bv, "field 'btnAds'", ImageView.class);
        viewBtnAds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are assigned without listeners, so unbind only nulls their activity
        // fields and keeps no separate reference to them.
        target.galleryFragmentContainer = Utils.findRequiredViewAsType(source, R.id.hk, "field 'galleryFragmentContainer'", FrameLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.jy, "field 'mainLayout'", RelativeLayout.class);
        target.ctImageSave = Utils.findRequiredViewAsType(source, R.id.gh, "field 'ctImageSave'", ConstraintLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.li, "field 'rlContainer'", RelativeLayout.class);
    }

    /**
     * Order matters: target is nulled first so a repeated call throws, then the activity's fields
     * are cleared, then listeners are detached through the saved view references, since the
     * activity fields are already null by then.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field means the activity must not use these views after unbind, or
        // it will hit null references.
        target.btnCollagePhoto = null;
        target.btnFreeStyle = null;
        target.btnScrapBook = null;
        target.btnCamera = null;
        target.btnMirror = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.image4 = null;
        target.image5 = null;

        target.btnViewAll = null;
        target.btnSetting = null;
        target.btnAds = null;
        target.galleryFragmentContainer = null;
        target.mainLayout = null;
        target.ctImageSave = null;
        target.rlContainer = null;

        // Removing each listener means the view no longer holds the anonymous listener and,
        // through its captured target, the activity.
        viewBtnCollagePhoto.setOnClickListener(null);
        viewBtnCollagePhoto = null;
        viewBtnFreeStyle.setOnClickListener(null);
        viewBtnFreeStyle = null;
        viewBtnScrapBook.setOnClickListener(null);
        viewBtnScrapBook = null;
        viewBtnCamera.setOnClickListener(null);
        viewBtnCamera = null;
        viewBtnMirror.setOnClickListener(null);
        viewBtnMirror = null;
        viewImage1.setOnClickListener(null);
        viewImage1 = null;
        viewImage2.setOnClickListener(null);
        viewImage2 = null;
        viewImage3.setOnClickListener(null);
        viewImage3 = null;
        viewImage4.setOnClickListener(null);
        viewImage4 = null;
        viewImage5.setOnClickListener(null);
        viewImage5 = null;

        viewBtnViewAll.setOnClickListener(null);
        viewBtnViewAll = null;
        viewBtnSetting.setOnClickListener(null);
        viewBtnSetting = null;
        viewBtnAds.setOnClickListener(null);
        viewBtnAds = null;
    }
}
