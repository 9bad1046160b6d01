package app.client.core.data.repository

import app.network.api.BoostPackageApi
import app.repository.BoostPackageRepository
import io.reactivex.Observable
import lanvetra.tiktok.booster.data.model.BoostPackageRequest
import lanvetra.tiktok.booster.domain.model.BoostPackage

/**
 * The star packages the server sells; a reply without data gives an empty list.
 */
class BillingRemote(private val api: BoostPackageApi) : BoostPackageRepository {
    /**
     * A reply whose data is null becomes an empty list, so subscribers never get null. Errors pass
     * through unchanged.
     */
    override fun loadBoostPackages(): Observable<List<BoostPackage>> =
        api.fetchBoostPackages(BoostPackageRequest()).map { it.data ?: emptyList() }
}
