/*
 * Each public call builds its own BillingClient, connects, and asks Play about subscriptions.
 * withSkuDetails wraps connect, so every path runs connect, then querySkuDetailsAsync, then its
 * callback. purchase adds launchBillingFlow and handles the outcome in its client's
 * PurchasesUpdatedListener. Query clients are closed once their answer or their failure arrives.
 * The only shared state is the Hawk entry under KEY_PRO: purchase and refreshPro write it, and
 * isPro reads it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.orhanobut.hawk.Hawk

/**
 * Google Play billing for the pro subscription. A paid purchase is remembered under "is_pro",
 * which follows Play's current subscriptions at each start; where Play cannot be reached, queries
 * and purchases fail and the user stays unpaid.
 */
object BillingHelper {
    private const val KEY_PRO = "is_pro"
    /**
     * Product id that refreshPro looks for among the purchases; purchase uses whatever sku its
     * caller passes.
     */
    private const val PRO_SKU = "photo_collage_pro_trial"

    /**
     * Reads only the stored flag, which is false until a purchase or refresh has written it; it
     * makes no Play call.
     */
    @JvmStatic
    fun isPro(context: Context): Boolean = Hawk.get(KEY_PRO, false)

    /**
     * Play's formatted price string for the subscription, returned as it is.
     */
    @JvmStatic
    fun getPrice(skuDetails: SkuDetails): String = skuDetails.price

    @JvmStatic
    fun querySkuDetails(context: Context, skus: List<String>, listener: SkuDetailsListener) {
        // A fresh query-only client for each call; it is closed in the success callback here, and
        // on failure inside withSkuDetails or connect.
        val client = queryClient(context)
        // The failing BillingResult is dropped, so the listener learns only that the query failed.
        withSkuDetails(client, skus, { map ->
            client.endConnection()
            listener.onSkuDetailsLoaded(map)
        }, { listener.onQueryFailed() })
    }

    @JvmStatic
    fun purchase(activity: Activity, sku: String, listener: PurchaseListener) {
        // lateinit lets the purchases listener, which is built before the client exists, refer to
        // that client to acknowledge the purchase.
        lateinit var client: BillingClient
        client = BillingClient.newBuilder(activity).enablePendingPurchases()
            .setListener(PurchasesUpdatedListener { result, purchases ->
                val purchase = purchases?.firstOrNull { sku in it.skus }
                // Only a purchase that contains the requested sku counts; OK with PURCHASED marks
                // the user pro at once, before the acknowledgement finishes.
                if (result.responseCode == BillingResponseCode.OK && purchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    Hawk.put(KEY_PRO, true)
                    // Unacknowledged purchases are acknowledged here, and the result of the
                    // acknowledgement is ignored.
                    if (!purchase.isAcknowledged) {
                        client.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken).build()
                        ) { }
                    }
                    listener.onPurchased(purchase)
                } else if (result.responseCode == BillingResponseCode.OK && purchase != null) {
                    // OK with a matching purchase that is not PURCHASED, such as a pending one, is
                    // reported as pending rather than as an error code.
                    listener.onPurchaseFailed("Payment pending")
                } else {
                    // Every other outcome, including a cancelled flow or OK with no matching
                    // purchase, reports the debug message, e.g. "Billing error 0" when OK comes
                    // with no message.
                    listener.onPurchaseFailed(message(result))
                }
            }).build()
        // Details are fetched first because the flow params are built from a SkuDetails, not from
        // the sku string.
        withSkuDetails(client, listOf(sku), { map ->
            val details = map[sku]
            // A sku that Play does not return leaves no entry in the map.
            if (details == null) {
                client.endConnection()
                listener.onPurchaseFailed("$sku is not on sale")
            } else {
                val result = client.launchBillingFlow(
                    activity, BillingFlowParams.newBuilder().setSkuDetails(details).build()
                )
                // A launch that is refused fails at once; otherwise the outcome arrives later in
                // the PurchasesUpdatedListener above.
                if (result.responseCode != BillingResponseCode.OK) listener.onPurchaseFailed(message(result))
            }
        }, { result -> listener.onPurchaseFailed(message(result)) })
    }

    /**
     * Asks Play for the current subscriptions: the user is pro while the trial subscription is
     * paid. Where Play cannot be reached, "is_pro" stays as it is.
     */
    @JvmStatic
    fun refreshPro(context: Context) {
        val client = queryClient(context)
        // A setup failure is ignored, so the stored flag keeps its last value.
        connect(client, {}) {
            client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
                client.endConnection()
                // Only an OK answer rewrites the flag; a list with no PURCHASED PRO_SKU entry,
                // including an empty list, sets it to false.
                if (result.responseCode == BillingResponseCode.OK) Hawk.put(KEY_PRO, purchases.any {
                    PRO_SKU in it.skus && it.purchaseState == Purchase.PurchaseState.PURCHASED
                })
            }
        }
    }

    /**
     * A client for queries only: it makes no purchase, so purchase updates are ignored.
     */
    private fun queryClient(context: Context): BillingClient =
        BillingClient.newBuilder(context).enablePendingPurchases()
            .setListener(PurchasesUpdatedListener { _, _ -> }).build()

    /**
     * Connects, then runs onReady; where the connection fails, onFailed gets the failing result.
     */
    private fun connect(client: BillingClient, onFailed: (BillingResult) -> Unit, onReady: () -> Unit) {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(setup: BillingResult) {
                // The connection is closed before failure is reported, so callers do not end it
                // again on this path.
                if (setup.responseCode != BillingResponseCode.OK) {
                    client.endConnection()
                    onFailed(setup)
                    return
                }
                onReady()
            }

            // Nothing reconnects after a disconnect; each public call starts a client of its own
            // instead.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Connects, then asks Play for the subscriptions named; onFailed gets the failing result.
     */
    private fun withSkuDetails(
        client: BillingClient,
        skus: List<String>,
        onLoaded: (HashMap<String, SkuDetails>) -> Unit,
        onFailed: (BillingResult) -> Unit
    ) {
        connect(client, onFailed) {
            val params = SkuDetailsParams.newBuilder().setSkusList(skus)
                .setType(BillingClient.SkuType.SUBS).build()
            client.querySkuDetailsAsync(params) { result, list ->
                if (result.responseCode == BillingResponseCode.OK && list != null) {
                    // Keyed by sku so callers can look up each requested id; if two details share
                    // a sku, the last one wins.
                    onLoaded(HashMap(list.associateBy { it.sku }))
                } else {
                    client.endConnection()
                    onFailed(result)
                }
            }
        }
    }

    /**
     * Uses the debug message when Play gives one, else the numeric code, e.g. "Billing error 7".
     */
    private fun message(result: BillingResult): String =
        result.debugMessage.ifEmpty { "Billing error ${result.responseCode}" }
}
