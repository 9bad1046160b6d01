/*
 * One account, exactly as the server sends it in a feed page.
 */
package lanvetra.tiktok.booster.data.model

data class FeedResponse(val id: String? = null, val name: String? = null, val avatar: String? = null, val signature: String? = null)
