/*
 * Dialog that shows a price line for a single trial product and reports a tap on its continue
 * button to a listener. The constructor inflates the layout and binds views with ButterKnife. It
 * then starts an asynchronous price query, and the result fills the price text when the product is
 * found. Touching outside the dialog does not close it.
 */
package com.solrodor.collage.photo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.solrodor.collage.photo.R;

import java.util.Collections;
import java.util.HashMap;

import unnamed.BillingHelper;
import unnamed.SkuDetailsListener;

public class Pro2Dialog extends AppCompatDialog {

    /**
     * Product id used both in the query list and as the lookup key in the returned map.
     */
    private static final String KEY_PHOTO_COLLAGE_PRO_TRIAL = "photo_collage_pro_trial";

    @BindView(R.id.oe) TextView tvPriceInfo;
    @BindView(R.id.ob) TextView tvContinue;
    @BindString(R.string.cj) String priceInfoFormat;

    private ContinueListener listener;

    public Pro2Dialog(Context context, ContinueListener listener) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.b5);
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because binding looks up views in the content that call just
        // set.
        ButterKnife.bind(this);
        this.listener = listener;

        initViews();
        loadPrice();
    }

    private void initViews() {
    }

    private void loadPrice() {
        BillingHelper.querySkuDetails(getContext(),
                Collections.singletonList(KEY_PHOTO_COLLAGE_PRO_TRIAL),
                new SkuDetailsListener() {
                    @Override
                    public void onSkuDetailsLoaded(HashMap<String, SkuDetails> skuDetailsMap) {
                        SkuDetails skuDetails = skuDetailsMap.get(KEY_PHOTO_COLLAGE_PRO_TRIAL);
                        // A result without this product leaves the price text as laid out.
                        if (skuDetails == null) return;
                        // The format string from resources receives the product's price as its
                        // argument.
                        tvPriceInfo.setText(String.format(priceInfoFormat, BillingHelper.getPrice(skuDetails)));
                    }

                    @Override
                    public void onQueryFailed() {
                    }
                });
    }

    @OnClick(R.id.ob)
    public void onContinueClicked() {
        // The tap is only forwarded; the dialog does not dismiss itself here.
        listener.onContinue();
    }

    public interface ContinueListener {
        void onContinue();
    }
}
