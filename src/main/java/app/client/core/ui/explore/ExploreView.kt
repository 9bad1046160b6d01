/*
 * Callbacks the explore presenter makes on its screen after requests.
 */
package app.client.core.ui.explore

import app.mvp.MvpView
import lanvetra.tiktok.booster.domain.model.Feed

interface ExploreView : MvpView {
    fun showFeeds(feeds: List<Feed>)

    fun onFollowed()
}
