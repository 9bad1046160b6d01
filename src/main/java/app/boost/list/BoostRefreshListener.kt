/*
 * Handles pull-to-refresh on the boost screen by asking the main fragment to reload the user
 * profile, then turning the spinner off at once instead of waiting for that reload.
 */
package app.boost.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mobile.booster.common.util.AppUtils
import lanvetra.tiktok.booster.R
import lanvetra.tiktok.booster.presentation.MainActivity

class BoostRefreshListener(private val fragment: BoostFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        AppUtils.mainFragment(fragment.activity as MainActivity).loadUserProfile()
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.idSwipeRefreshBoost)
            .isRefreshing = false
    }
}
