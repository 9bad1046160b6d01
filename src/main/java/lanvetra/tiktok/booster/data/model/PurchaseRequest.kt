/*
 * Purchase sent for server checking: user, package id, store token.
 */
package lanvetra.tiktok.booster.data.model

data class PurchaseRequest(val userId: String? = null, val packageId: String? = null, val purchaseToken: String? = null)
