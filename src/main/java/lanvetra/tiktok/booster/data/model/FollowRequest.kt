/*
 * Request naming the following user and the followed feed account.
 */
package lanvetra.tiktok.booster.data.model

data class FollowRequest(val userId: String? = null, val feedId: String? = null)
