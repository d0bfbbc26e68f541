/*
 * Assigns SplashActivity's three bound views from an inflated layout and clears them on unbind;
 * each lookup throws if its id is missing or the view has the wrong type.
 */
package com.solrodor.collage.photo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solrodor.collage.photo.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.imgBgFlash = Utils.findRequiredViewAsType(source, R.id.iu, "field 'imgBgFlash'", ImageView.class);
        target.logo_img = Utils.findRequiredViewAsType(source, R.id.jw, "field 'logo_img'", ImageView.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.cw, "field 'btnStart'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target makes a second unbind throw instead of silently succeeding, so
        // SplashActivity must unbind only once.
        this.target = null;

        target.imgBgFlash = null;
        target.logo_img = null;
        target.btnStart = null;
    }
}
