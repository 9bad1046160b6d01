/*
 * Wrapper around the server's list of boost tiers, possibly null.
 */
package lanvetra.tiktok.booster.domain.model

data class Boosts(val data: List<Boost>? = null)
