/*
 * Runs the launch screen: it loads the background and logo images with Glide and requests an
 * interstitial ad whose callback, checkStartState, decides the next step. On a first launch the
 * start button is shown, and tapping it records the persisted "check_begin_app" flag and opens
 * MainActivity. Once that flag is set, the callback opens MainActivity directly, shows the
 * interstitial and closes the splash.
 */
package com.solrodor.collage.photo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.solrodor.collage.photo.R;
import com.orhanobut.hawk.Hawk;

import unnamed.AdManager;
import unnamed.LocaleContextWrapper;
import unnamed.MediaUtils;

public class SplashActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @BindView(R.id.iu)
    ImageView imgBgFlash;
    @BindView(R.id.jw)
    ImageView logo_img;
    @BindView(R.id.cw)
    TextView btnStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaUtils.applyImmersiveWindow(getWindow());
        setContentView(R.layout.a_);
        unbinder = ButterKnife.bind(this);
        initViews();
        bindClickListener();
    }

    private void bindClickListener() {
        btnStart.setOnClickListener(this::onStartClicked);
    }

    private void onStartClicked(View view) {
        // Storing the flag before leaving makes later launches skip the start button and go
        // straight through checkStartState.
        Hawk.put("check_begin_app", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void initViews() {
        Glide.with(this).load(R.drawable.ah).into(imgBgFlash);
        Glide.with(this).load(R.drawable.bu).into(logo_img);
        AdManager.loadInterstitial(this, "_it_start", this::checkStartState);
    }

    private void checkStartState() {
        if (!Hawk.get("check_begin_app", false)) {
            // btnStart is null once onDestroy has unbound the views, so this guard keeps a late
            // callback from touching a destroyed screen.
            if (btnStart != null && !isFinishing())
                btnStart.setVisibility(View.VISIBLE);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            AdManager.showInterstitial(this, "_it_start");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the bound view fields, which the null check in checkStartState relies
        // on.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }
}
