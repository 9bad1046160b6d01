/*
 * The presenter for the boost tab. Both calls run on the io scheduler, deliver on the main thread
 * and are added to disposable. Their results go to the consumer classes, which receive the
 * presenter itself.
 */
package lanvetra.tiktok.booster.presentation.boost

import app.boost.list.BoostResponseConsumer
import app.boost.list.BoostView
import app.boost.list.BoostsResponseConsumer
import app.boost.list.IgnoreErrorConsumer
import app.boost.list.SilentErrorConsumer
import app.repository.FeedRepository
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.common.base.SchedulersTransformer
import lanvetra.tiktok.booster.domain.model.Boosts

/**
 * Loads the boost tiers and spends stars on one. BoostsResponseConsumer stores the tiers in boosts.
 */
class BoostPresenter : BasePresenter<BoostView>() {
    lateinit var feedRepository: FeedRepository

    /**
     * lateinit: reading this before a load has succeeded throws.
     */
    lateinit var boosts: Boosts

    fun loadBoosts() {
        disposable.add(
            feedRepository.loadBoosts().compose(SchedulersTransformer())
                .subscribe(BoostsResponseConsumer<Boosts>(this), IgnoreErrorConsumer.INSTANCE)
        )
    }

    /**
     * Each call sends its own request, so repeated calls send repeated boosts.
     */
    fun boost(stars: Int, userId: String, boostId: String) {
        disposable.add(
            feedRepository.boost(stars, userId, boostId).compose(SchedulersTransformer())
                .subscribe(BoostResponseConsumer<Any>(this), SilentErrorConsumer.INSTANCE)
        )
    }
}
