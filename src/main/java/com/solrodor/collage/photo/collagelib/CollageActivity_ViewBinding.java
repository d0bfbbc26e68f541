/*
 * Wires the views of a CollageActivity to its fields by id and clears them again. The constructor
 * looks up each view inside the given source view and stores it in the matching field on the
 * target. unbind then nulls the same fields so the activity no longer holds the views. The
 * constructor has to run before unbind, and unbind may run only once.
 */
package com.solrodor.collage.photo.collagelib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solrodor.collage.photo.R;

import butterknife.internal.Utils;

public class CollageActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared, which is how unbind rejects a second call.
     */
    private CollageActivity target;

    public CollageActivity_ViewBinding(CollageActivity target, View source) {
        this.target = target;

        // findRequiredView fails with an error naming the quoted field when the id is absent, so a
        // layout missing any of these ids fails here at bind time rather than at a later null
        // access. Untyped lookups like this one leave the field as a plain View.
        target.vToolBar = Utils.findRequiredView(source, R.id.p2, "field 'vToolBar'");
        // The AsType variant also casts the view to the given class and names the field in the
        // error if the view has another type.
        target.txtNameComponent = Utils.findRequiredViewAsType(source, R.id.ol, "field 'txtNameComponent'", TextView.class);
        target.button_cancel_collage_image = Utils.findRequiredViewAsType(source, R.id.e3, "field 'button_cancel_collage_image'", ImageView.class);
        target.button_save_collage_image = Utils.findRequiredViewAsType(source, R.id.fg, "field 'button_save_collage_image'", ImageView.class);
        target.collage_context_container = Utils.findRequiredViewAsType(source, R.id.fx, "field 'collage_context_container'", LinearLayout.class);
        target.btnAddText = Utils.findRequiredViewAsType(source, R.id.bu, "field 'btnAddText'", LinearLayout.class);
        target.btnEditText = Utils.findRequiredViewAsType(source, R.id.c_, "field 'btnEditText'", LinearLayout.class);
        target.collageRecyclerView = Utils.findRequiredViewAsType(source, R.id.l9, "field 'collageRecyclerView'", RecyclerView.class);
        target.colorContainer = Utils.findRequiredViewAsType(source, R.id.g7, "field 'colorContainer'", LinearLayout.class);
        target.contextFooter = Utils.findRequiredViewAsType(source, R.id.fy, "field 'contextFooter'", ViewGroup.class);
        target.seekBarPadding = Utils.findRequiredViewAsType(source, R.id.mc, "field 'seekBarPadding'", SeekBar.class);
        target.seekBarRound = Utils.findRequiredViewAsType(source, R.id.md, "field 'seekBarRound'", SeekBar.class);
        target.seekBarBlur = Utils.findRequiredViewAsType(source, R.id.m9, "field 'seekBarBlur'", SeekBar.class);
        target.seekBarSize = Utils.findRequiredViewAsType(source, R.id.me, "field 'seekBarSize'", SeekBar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.g5, "field 'viewFlipper'", ViewFlipper.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.g2, "field 'mainLayout'", RelativeLayout.class);
        target.selectFilterTextView = Utils.findRequiredView(source, R.id.mh, "field 'selectFilterTextView'");
        target.selectSwapTextView = Utils.findRequiredView(source, R.id.mj, "field 'selectSwapTextView'");
    }

    @Override
    public void unbind() {
        CollageActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding drops its own reference to the activity.
        this.target = null;

        // Each field set in the constructor is nulled here, in the same order, so the activity
        // keeps no view references after unbind.
        target.vToolBar = null;
        target.txtNameComponent = null;
        target.button_cancel_collage_image = null;
        target.button_save_collage_image = null;
        target.collage_context_container = null;
        target.btnAddText = null;
        target.btnEditText = null;
        target.collageRecyclerView = null;
        target.colorContainer = null;
        target.contextFooter = null;
        target.seekBarPadding = null;
        target.seekBarRound = null;
        target.seekBarBlur = null;
        target.seekBarSize = null;
        target.viewFlipper = null;
        target.mainLayout = null;
        target.selectFilterTextView = null;
        target.selectSwapTextView = null;
    }
}
