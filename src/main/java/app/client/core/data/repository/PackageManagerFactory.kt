/*
 * Each get builds a new PackageManager, and with it a new billing client.
 */
package app.client.core.data.repository

import android.content.Context
import javax.inject.Provider

class PackageManagerFactory(private val provider: Provider<Context>) : Provider<PackageManager> {
    override fun get(): PackageManager = PackageManager(provider.get())
}
