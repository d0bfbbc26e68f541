/*
 * Fills MirrorNewActivity's view fields from an inflated layout and empties them again on unbind,
 * with no click listeners involved. Lookups run in declaration order, so the first missing or
 * wrong-typed view stops binding with an exception and leaves later fields unassigned.
 */
package com.solrodor.collage.photo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solrodor.collage.photo.R;

import butterknife.internal.Utils;

public class MirrorNewActivity_ViewBinding implements Unbinder {
    private MirrorNewActivity target;

    public MirrorNewActivity_ViewBinding(MirrorNewActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the found view
        // is not of the given class.
        target.txtNameComponentMirror = Utils.findRequiredViewAsType(source, R.id.oo, "field 'txtNameComponentMirror'", TextView.class);
        target.closeScreen = Utils.findRequiredViewAsType(source, R.id.fw, "field 'closeScreen'", ImageView.class);
        target.button_save_mirror_image = Utils.findRequiredViewAsType(source, R.id.fh, "field 'button_save_mirror_image'", ImageView.class);
        target.btnAddText = Utils.findRequiredViewAsType(source, R.id.bu, "field 'btnAddText'", LinearLayout.class);
        target.btnEditText = Utils.findRequiredViewAsType(source, R.id.c_, "field 'btnEditText'", LinearLayout.class);
        target.mirrorFooter = Utils.findRequiredViewAsType(source, R.id.k8, "field 'mirrorFooter'", LinearLayout.class);
        // vToolBar is taken as a plain View, so no class check applies to it.
        target.vToolBar = Utils.findRequiredView(source, R.id.p2, "field 'vToolBar'");
    }

    @Override
    public void unbind() {
        MirrorNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail at the check above instead of touching
        // the fields again.
        this.target = null;

        target.txtNameComponentMirror = null;
        target.closeScreen = null;
        target.button_save_mirror_image = null;
        target.btnAddText = null;
        target.btnEditText = null;
        target.mirrorFooter = null;
        target.vToolBar = null;
    }
}
