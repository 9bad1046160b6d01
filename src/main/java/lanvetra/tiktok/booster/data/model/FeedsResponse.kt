/*
 * One feed page from the server; data is null when absent.
 */
package lanvetra.tiktok.booster.data.model

data class FeedsResponse(val data: List<FeedResponse>? = null)
