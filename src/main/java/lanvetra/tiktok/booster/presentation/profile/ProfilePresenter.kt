/*
 * Sends a profile request that carries only the user id, and tells the view when it succeeds. A
 * failure goes to the view's error display. The reply itself is not read.
 */
package lanvetra.tiktok.booster.presentation.profile

import app.client.core.ui.profile.ProfileView
import app.repository.UserRepository
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.common.base.SchedulersTransformer
import lanvetra.tiktok.booster.data.model.ProfileRequest

/**
 * Claims the rewarded video's stars (reward/video) for the user.
 */
class ProfilePresenter : BasePresenter<ProfileView>() {
    lateinit var userRepository: UserRepository

    fun claimVideoReward(userId: String) {
        disposable.add(
            userRepository.updateProfile(ProfileRequest(userId)).compose(SchedulersTransformer())
                .subscribe({ view?.onRewardClaimed() }, { view?.showError(it) })
        )
    }
}
