/*
 * A purchasable star package; the star count and price are strings.
 */
package lanvetra.tiktok.booster.domain.model

data class BoostPackage(val packageId: String? = null, val packageStar: String? = null, val price: String? = null)
