/*
 * Request to spend stars on a boost tier for a user.
 */
package lanvetra.tiktok.booster.data.model

data class BoostRequest(val userId: String?, val stars: Int, val boostId: String?)
