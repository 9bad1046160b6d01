/*
 * Server config: ad units, each with a type and an id, plus a theme colour string.
 */
package lanvetra.tiktok.booster.domain.model

data class Config(val data: ConfigData? = null)

data class ConfigData(val google: List<AdUnit>? = null, val themeColor: String? = null)

data class AdUnit(val adType: String? = null, val adId: String? = null)
