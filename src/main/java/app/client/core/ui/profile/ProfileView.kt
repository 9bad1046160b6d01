/*
 * Callback the profile presenter makes after a reward claim succeeds.
 */
package app.client.core.ui.profile

import app.mvp.MvpView

interface ProfileView : MvpView {
    fun onRewardClaimed()
}
