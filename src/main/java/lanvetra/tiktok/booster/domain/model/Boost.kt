/*
 * One boost tier: its id, stars and follower number, all nullable.
 */
package lanvetra.tiktok.booster.domain.model

data class Boost(val id: String? = null, val stars: Int? = null, val numberOfFollower: Int? = null)
