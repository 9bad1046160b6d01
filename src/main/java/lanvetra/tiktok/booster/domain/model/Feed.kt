/*
 * An account card on the explore stack. fromResponse copies the four server fields one to one and
 * keeps any nulls.
 */
package lanvetra.tiktok.booster.domain.model

import lanvetra.tiktok.booster.data.model.FeedResponse

data class Feed(val id: String? = null, val name: String? = null, val avatar: String? = null, val signature: String? = null) {
    companion object {
        fun fromResponse(response: FeedResponse): Feed = Feed(response.id, response.name, response.avatar, response.signature)
    }
}
