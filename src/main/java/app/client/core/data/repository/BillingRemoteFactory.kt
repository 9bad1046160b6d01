/*
 * Builds a new BillingRemote around whatever api the provider returns on each call.
 */
package app.client.core.data.repository

import app.network.api.BoostPackageApi
import javax.inject.Provider

class BillingRemoteFactory(private val provider: Provider<BoostPackageApi>) : Provider<BillingRemote> {
    override fun get(): BillingRemote = BillingRemote(provider.get())
}
