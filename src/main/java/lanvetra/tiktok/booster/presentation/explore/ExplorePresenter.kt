/*
 * Feed loads and follows run on io and report on the main thread. Results and errors reach the
 * view only while one is attached, because view is read as nullable.
 */
package lanvetra.tiktok.booster.presentation.explore

import app.client.core.ui.explore.ExploreView
import app.repository.FeedRepository
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.common.base.SchedulersTransformer

/**
 * Pages of accounts to follow, and following one (the server credits the stars).
 */
class ExplorePresenter : BasePresenter<ExploreView>() {
    lateinit var feedRepository: FeedRepository

    /**
     * The page number comes from the fragment, which starts at 1.
     */
    fun loadFeeds(page: Int) {
        disposable.add(
            feedRepository.loadFeeds(page).compose(SchedulersTransformer())
                .subscribe({ view?.showFeeds(it) }, { view?.showError(it) })
        )
    }

    fun follow(feedId: String) {
        disposable.add(
            feedRepository.follow(feedId).compose(SchedulersTransformer())
                .subscribe({ view?.onFollowed() }, { view?.showError(it) })
        )
    }
}
