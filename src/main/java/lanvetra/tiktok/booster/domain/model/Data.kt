/*
 * User fields: id, name and star balance, each of which may be null.
 */
package lanvetra.tiktok.booster.domain.model

data class Data(val id: String? = null, val name: String? = null, val stars: Int? = null)
