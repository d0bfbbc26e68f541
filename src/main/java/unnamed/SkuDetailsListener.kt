/*
 * Callback for BillingHelper.querySkuDetails: a map keyed by sku, or a failure with no detail.
 */
package unnamed

import com.android.billingclient.api.SkuDetails

interface SkuDetailsListener {
    fun onSkuDetailsLoaded(skuDetailsMap: HashMap<String, SkuDetails>)

    fun onQueryFailed()
}
