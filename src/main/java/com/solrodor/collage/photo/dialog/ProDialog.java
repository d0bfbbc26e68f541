/*
 * Full-screen offer dialog for a trial product, showing a looping carousel of six images with a
 * dot indicator, a price line and a continue button. Closing is locked at first. canDismiss turns
 * true either five seconds after setup or when the price query fails, and only then do the close
 * icon and a back press dismiss the dialog and notify the listener. The price query runs
 * asynchronously after the views are set up. It logs whether the product was found, was missing,
 * or whether the query failed.
 */
package com.solrodor.collage.photo.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.bumptech.glide.Glide;
import com.solrodor.collage.photo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

import unnamed.BillingHelper;
import unnamed.EventLogger;
import unnamed.MediaUtils;
import unnamed.ProPagerAdapter;
import unnamed.SkuDetailsListener;

public class ProDialog extends AppCompatDialog {

    private static final String KEY_PHOTO_COLLAGE_PRO_TRIAL = "photo_collage_pro_trial";

    @BindView(R.id.j7) ImageView ivBackground;
    @BindView(R.id.j8) ImageView ivClose;
    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.p_) LoopingViewPager viewpager;
    @BindView(R.id.ob) TextView tvContinue;
    @BindView(R.id.oe) TextView tvPriceInfo;
    @BindView(R.id.je) LinearLayout layoutBottom;
    @BindView(R.id.of) TextView tvTitle;
    @BindView(R.id.oc) TextView tvDesc;
    @BindView(R.id.ge) RelativeLayout contentView;
    @BindView(R.id.j2) CircleIndicator indicator;

    @BindString(R.string.cj) String priceInfoFormat;

    private ProDialogListener listener;
    /**
     * False until enableClose or a failed price query sets it; while it is false, back presses and
     * close taps do nothing.
     */
    private boolean canDismiss;

    public ProDialog(Context context, ProDialogListener listener) {
        super(context, android.R.style.Theme_Light);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Together with the light theme and no title, this fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.b4);
        ButterKnife.bind(this);
        this.listener = listener;

        setupViews();
        loadPrice();
    }

    private void setupViews() {
        Glide.with(getContext())
                .load(R.drawable.af)
                .into(ivBackground);

        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.c2);
        list.add(R.drawable.c3);
        list.add(R.drawable.c4);
        list.add(R.drawable.c5);
        list.add(R.drawable.c6);
        list.add(R.drawable.c7);
        // Posted so the pager has been laid out and its width and height are known when the
        // padding is computed.
        viewpager.post(() -> adjustPagerPadding());
        ProPagerAdapter adapter = new ProPagerAdapter(getContext(), list, true);
        viewpager.setAdapter(adapter);
        // Six dots for the six images added above, starting at the first dot.
        indicator.createIndicators(6, 0);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position is shifted down by one for the indicator, so position 1
                // selects the first dot.
                indicator.animatePageSelected(position - 1);
            }
        });
        scheduleAutoEnable();
    }

    private void adjustPagerPadding() {

        // Lets neighbouring pages draw inside the side padding instead of being clipped.
        viewpager.setClipToPadding(false);
        final float ratio = 1.4f;
        int pageMargin = MediaUtils.Companion.dpToPx(getContext(), 24);
        // Each page is sized at 1.4 times the pager height. With a height of 500 and a width of
        // 1080, totalWidth is 700 and the padding becomes (1080 - 700) / 2 = 190 on each side. If
        // the pager is not wider than totalWidth, the padding stays at 24 dp converted to pixels.
        int totalWidth = (int) (viewpager.getHeight() * ratio);
        int pagePadding = pageMargin;
        if (totalWidth < viewpager.getWidth()) {
            pagePadding = (viewpager.getWidth() - totalWidth) / 2;
        }
        viewpager.setPadding(pagePadding, 0, pagePadding, 0);
        viewpager.setPageMargin(0);
    }

    private void loadPrice() {
        BillingHelper.querySkuDetails(getContext(),
                Collections.singletonList(KEY_PHOTO_COLLAGE_PRO_TRIAL),
                new SkuDetailsListener() {
                    @Override
                    public void onSkuDetailsLoaded(HashMap<String, SkuDetails> skuDetailsMap) {
                        SkuDetails skuDetails = skuDetailsMap.get(KEY_PHOTO_COLLAGE_PRO_TRIAL);
                        if (skuDetails == null) {
                            // The close stays locked in this case; only the timer unlocks it.
                            EventLogger.logEvent(getContext(), "offer_query_sku_not_found", null);
                            return;
                        }
                        EventLogger.logEvent(getContext(), "offer_query_success", null);
                        tvPriceInfo.setText(String.format(priceInfoFormat, BillingHelper.getPrice(skuDetails)));
                    }

                    @Override
                    public void onQueryFailed() {
                        // Query failed: let the user close the dialog.
                        ivClose.setVisibility(View.VISIBLE);
                        canDismiss = true;
                        EventLogger.logEvent(getContext(), "offer_query_failed", null);
                    }
                });
    }

    /**
     * Show close after few seconds.
     */
    private void scheduleAutoEnable() {
        // A Handler made with no arguments uses the current thread's looper, so enableClose runs
        // on the thread that set up the dialog.
        new Handler().postDelayed(() -> enableClose(), /*5s*/5_000);
    }

    private void enableClose() {
        ivClose.setVisibility(View.VISIBLE);
        canDismiss = true;
    }

    @OnClick(R.id.ob)
    public void onContinueClicked() {
        listener.onContinue();
    }

    @OnClick(R.id.j8)
    public void onLaterClicked() {
        // Routed through onBackPressed so the close icon obeys the same canDismiss check.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (canDismiss) {
            // The listener is told before the dialog is dismissed.
            listener.onClose();
            dismiss();
        }
    }

    public interface ProDialogListener {
        void onContinue();

        void onClose();
    }
}
