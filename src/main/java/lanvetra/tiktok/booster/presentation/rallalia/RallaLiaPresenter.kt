/*
 * The presenter for the store screen. onCreate opens the billing connection and subscribes to
 * purchases, and each purchase starts a server check with the saved user id. loadPackages starts
 * two independent requests. One fetches the server's packages, sorted and copied into packages for
 * display. The other fetches the store's SKUs, sorted and kept in skuDetails for the purchase
 * lambda. The two lists are not matched against each other here and may arrive in either order.
 */
package lanvetra.tiktok.booster.presentation.rallalia

import app.mobile.booster.common.util.AppUtils
import app.rallalia.list.LambdaConsumer
import app.rallalia.list.LambdaFunction
import app.rallalia.list.PackageStarComparator
import app.rallalia.list.RallaLiaView
import app.rallalia.list.SkuIdDescendingComparator
import app.repository.BillingRepository
import app.repository.BoostPackageRepository
import app.repository.UserRepository
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.common.base.SchedulersTransformer
import lanvetra.tiktok.booster.data.model.PurchaseRequest
import lanvetra.tiktok.booster.domain.model.BoostPackage
import timber.log.Timber

/**
 * Star packages from the server, their SKUs from the store, and server verification of every
 * purchase the store reports.
 */
class RallaLiaPresenter : BasePresenter<RallaLiaView>() {
    lateinit var billingRepository: BillingRepository

    lateinit var userRepository: UserRepository

    lateinit var boostPackageRepository: BoostPackageRepository

    /** Read as a field by PurchasePackageLambda. */
    @JvmField
    val skuDetails = mutableListOf<SkuDetails>()

    /** The screen's adapter holds this list, so it is refilled, never replaced. */
    val packages = mutableListOf<BoostPackage>()

    override fun onCreate() {
        super.onCreate()
        // startConnection returns before setup ends, and nothing here waits on it.
        billingRepository.startConnection()
        val verify: (Purchase) -> Unit = { verifyPurchase(it) }
        val showError: (Throwable) -> Unit = { view?.showError(it.message ?: "") }
        // No SchedulersTransformer here: each purchase is handled on the thread that emitted it.
        disposable.add(billingRepository.observePurchases().subscribe(LambdaConsumer(verify), LambdaConsumer(showError)))
    }

    /** Its own subscription, so a failed verification does not end the purchase stream. */
    private fun verifyPurchase(purchase: Purchase) {
        // The user id is the one LoginFragment saved under KEY_USER_ID. Only the purchase's first
        // product id is sent, or null when it has none.
        val request = PurchaseRequest(
            AppUtils.getPreferenceOrNull(this, "KEY_USER_ID"), purchase.skus.firstOrNull(), purchase.purchaseToken
        )
        val verified: (Purchase) -> Unit = { view?.onPurchaseVerified() }
        val showError: (Throwable) -> Unit = { view?.showError(it.message ?: "") }
        disposable.add(
            userRepository.verifyPurchase(purchase, request).compose(SchedulersTransformer())
                .subscribe(LambdaConsumer(verified), LambdaConsumer(showError))
        )
    }

    fun loadPackages() {
        // Sorting happens on io, before delivery; sortedWith returns a new list and leaves the
        // reply as it was.
        val sortPackages: (List<BoostPackage>) -> List<BoostPackage> = { it.sortedWith(PackageStarComparator()) }
        // Clearing and refilling keeps the adapter's list the same object, and the view receives
        // that same list each time.
        val showPackages: (List<BoostPackage>) -> Unit = {
            packages.clear()
            packages.addAll(it)
            view?.showPackages(packages)
        }
        // An error with a null message is shown as an empty string.
        val showError: (Throwable) -> Unit = { view?.showError(it.message ?: "") }
        disposable.add(
            boostPackageRepository.loadBoostPackages().map(LambdaFunction(sortPackages)).compose(SchedulersTransformer())
                .subscribe(LambdaConsumer(showPackages), LambdaConsumer(showError))
        )

        // Kept in SkuIdDescendingComparator order; each successful answer replaces the previous
        // SKUs.
        val sortSkus: (List<SkuDetails>) -> List<SkuDetails> = { it.sortedWith(SkuIdDescendingComparator()) }
        val keepSkus: (List<SkuDetails>) -> Unit = {
            skuDetails.clear()
            skuDetails.addAll(it)
        }
        // Without a store on the device billing is unavailable: no SKUs, so no purchase can start.
        val logError: (Throwable) -> Unit = { Timber.w(it, "No SKU details") }
        // If two calls overlap, both queries run and whichever answers last sets the list.
        disposable.add(
            billingRepository.querySkuDetails().map(LambdaFunction(sortSkus)).compose(SchedulersTransformer())
                .subscribe(LambdaConsumer(keepSkus), LambdaConsumer(logError))
        )
    }
}
