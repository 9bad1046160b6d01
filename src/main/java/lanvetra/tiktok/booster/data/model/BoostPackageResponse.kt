/*
 * Server reply listing star packages; data stays null when absent.
 */
package lanvetra.tiktok.booster.data.model

import lanvetra.tiktok.booster.domain.model.BoostPackage

data class BoostPackageResponse(val data: List<BoostPackage>? = null)
