/*
 * Callback for BillingHelper.purchase: success with the Purchase, or failure with a message.
 */
package unnamed

import com.android.billingclient.api.Purchase

interface PurchaseListener {
    fun onPurchased(purchase: Purchase)

    fun onPurchaseFailed(error: String)
}
