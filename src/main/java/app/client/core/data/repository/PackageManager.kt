/*
 * Wraps one Play Billing client for in-app products. startConnection opens it asynchronously, and
 * endConnection closes it. Purchases the store reports through onPurchasesUpdated go into a hot
 * subject, which observePurchases exposes. querySkuDetails turns the callback-based SKU lookup
 * into an Observable that emits one list and completes, or fails with the response code. A billing
 * flow also needs the connection, and its resulting purchase arrives later through the same
 * subject.
 */
package app.client.core.data.repository

import android.app.Activity
import android.content.Context
import app.repository.BillingRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import lanvetra.tiktok.booster.R
import timber.log.Timber

/**
 * Google Play Billing for the star packages (ids in R.array.product_ids). Without a store the
 * library answers BILLING_UNAVAILABLE or SERVICE_DISCONNECTED, and nothing is bought.
 */
class PackageManager(private val context: Context) : BillingRepository, PurchasesUpdatedListener {
    /**
     * A PublishSubject keeps no history, so a purchase reported before anyone subscribes is not
     * replayed.
     */
    private val purchases = PublishSubject.create<Purchase>()
    /**
     * This object is the purchases listener, so every store update lands in onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    /**
     * Only logs the outcome; nothing here reconnects after a disconnect.
     */
    override fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Timber.d("Billing setup finished: %d %s", result.responseCode, result.debugMessage)
            }

            override fun onBillingServiceDisconnected() {
                Timber.w("Billing service disconnected")
            }
        })
    }

    override fun endConnection() = billingClient.endConnection()

    override fun observePurchases(): Observable<Purchase> = purchases

    /**
     * Non-OK codes, such as the user cancelling, are only logged; subscribers never see them.
     */
    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Each purchase becomes its own emission; a null list on OK emits nothing.
            list?.forEach { purchases.onNext(it) }
        } else {
            Timber.w("Purchase not made: %d %s", result.responseCode, result.debugMessage)
        }
    }

    override fun querySkuDetails(): Observable<List<SkuDetails>> = Observable.create { emitter ->
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(context.resources.getStringArray(R.array.product_ids).toList())
            .setType(BillingClient.SkuType.INAPP)
            .build()
        billingClient.querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // On success the subscriber gets exactly one list, possibly empty, and then
                // completion.
                emitter.onNext(list ?: emptyList())
                emitter.onComplete()
            } else {
                // tryOnError: a subscriber gone by now must not turn this into an undeliverable error.
                emitter.tryOnError(IllegalStateException("Billing response ${result.responseCode}: ${result.debugMessage}"))
            }
        }
    }

    /**
     * Only the launch result is logged; the purchase itself comes back through onPurchasesUpdated.
     */
    override fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        val result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
        Timber.d("Billing flow: %d %s", result.responseCode, result.debugMessage)
    }
}
