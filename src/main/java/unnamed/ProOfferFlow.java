/*
 * Logs each offer step under the source given to show. On a successful purchase of
 * "photo_collage_pro_trial", it runs the caller's callback and dismisses the dialog that started
 * the purchase. A failed purchase shows the error and leaves that dialog open.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.solrodor.collage.photo.dialog.Pro2Dialog;
import com.solrodor.collage.photo.dialog.ProDialog;

/**
 * Shows the first pro offer dialog and, when it is closed, the second one; both can start the trial purchase.
 */
public class ProOfferFlow {

    private Activity activity;
    private ProDialog proDialog;
    private Pro2Dialog pro2Dialog;
    private Runnable onSuccess;
    private String source;

    public ProOfferFlow(Activity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;

        // Field initializers run before this constructor body, so proListener and pro2Listener are
        // already set when they are passed here.
        proDialog = new ProDialog(activity, proListener);
        pro2Dialog = new Pro2Dialog(activity, pro2Listener);
    }

    public void show(String source) {
        // already pro
        if (BillingHelper.isPro(activity)) {
            return;
        }

        // The listeners read this field when their events fire, so every event carries the source
        // of the latest show call.
        this.source = source;
        proDialog.show();

        EventLogger.logEvent(activity, "offer_1_show", this.source);
    }

    private ProDialog.ProDialogListener proListener = new ProDialog.ProDialogListener() {
        @Override
        public void onClose() {
            // Closing the first offer is what leads to the second offer.
            pro2Dialog.show();
            EventLogger.logEvent(activity, "offer_2_show", source);
        }

        @Override
        public void onContinue() {
            EventLogger.logEvent(activity, "offer_1_continue", source);

            BillingHelper.purchase(activity, "photo_collage_pro_trial", new PurchaseListener() {
                @Override
                public void onPurchased(Purchase purchase) {
                    EventLogger.logEvent(activity, "offer_1_purchase_success", source);

                    // success
                    onSuccess.run();
                    // onSuccess runs before the dialog is dismissed.
                    proDialog.dismiss();
                }

                @Override
                public void onPurchaseFailed(String error) {
                    // The error string is shown as it is and is also logged as the reason.
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    EventLogger.logEventWithReason(activity, "offer_1_purchase_failed", source, error);
                }
            });
        }
    };

    private Pro2Dialog.ContinueListener pro2Listener = new Pro2Dialog.ContinueListener() {
        @Override
        public void onContinue() {
            EventLogger.logEvent(activity, "offer_2_continue", source);

            BillingHelper.purchase(activity, "photo_collage_pro_trial", new PurchaseListener() {
                @Override
                public void onPurchased(Purchase purchase) {
                    EventLogger.logEvent(activity, "offer_2_purchase_success", source);

                    // success
                    onSuccess.run();
                    pro2Dialog.dismiss();
                }

                @Override
                public void onPurchaseFailed(String error) {
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    EventLogger.logEventWithReason(activity, "offer_2_purchase_failed", source, error);
                }
            });
        }
    };
}
