/*
 * The profile tab shows the user's star count from loginLiveData and colours its toolbar from
 * configLiveData. It hands its four buttons to FragmentClickListener. The rewarded video runs
 * through the listener callbacks. A loaded ad is shown at once. A granted reward sends a claim
 * through the presenter. A confirmed claim asks the main fragment to reload the user.
 */
package app.client.core.ui.profile

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.di.component.AppComponent
import app.mobile.booster.common.util.AppUtils
import app.mvp.BaseFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import lanvetra.tiktok.booster.R
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.presentation.MainActivity
import lanvetra.tiktok.booster.presentation.profile.ProfilePresenter
import unnamed.FragmentClickListener

/**
 * The profile tab: a rewarded video that earns stars, log out, go to boost, copy the user id. The
 * buttons' actions are in FragmentClickListener.
 */
class AdFragment : BaseFragment<ProfileView, ProfilePresenter>(), ProfileView, RewardedVideoAdListener {
    lateinit var presenter: ProfilePresenter

    /** FragmentClickListener loads the ad into it. */
    @JvmField
    var rewardedVideoAd: RewardedVideoAd? = null

    override fun getLayoutId(): Int = R.layout.fragment_ad

    override fun getMvpView(): ProfileView = this

    override fun createPresenter(): BasePresenter<ProfileView> = presenter

    override fun injectComponent(appComponent: AppComponent) = appComponent.injectProfile(this)

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.nav_tab_4)
        // The listener is attached here, before any load, so that the loaded and rewarded
        // callbacks reach this fragment.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(requireContext()).also { it.rewardedVideoAdListener = this }
        // The index is FragmentClickListener's type: 0 video, 1 log out, 2 boost tab, 3 user id.
        listOf(R.id.btnVideo, R.id.btnLogin, R.id.btnBoost, R.id.btnUserId).forEachIndexed { type, id ->
            requireView().findViewById<View>(id).setOnClickListener(FragmentClickListener(type, this))
        }
    }

    override fun onViewReady() {
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed and
        // requireView inside the callback has a view to return.
        MainActivity.loginLiveData.observe(viewLifecycleOwner, Observer { login ->
            login?.data?.let { requireView().findViewById<TextView>(R.id.idMyStars).text = "${it.stars} \u2b50" }
        })
        MainActivity.configLiveData.observe(viewLifecycleOwner, Observer { config ->
            config?.let { AppUtils.setTheme(this, it) }
        })
    }

    override fun onRewardedVideoAdLoaded() {
        // Showing the ad on load means each load request leads straight into playback.
        rewardedVideoAd?.show()
    }

    override fun onRewarded(item: RewardItem) {
        // No claim is sent when the main fragment holds no user data or the user has no id; item
        // is not read.
        AppUtils.mainFragment(activity as MainActivity).getUserData()?.id?.let { presenter.claimVideoReward(it) }
    }

    override fun onRewardClaimed() {
        // The claim result carries nothing used here; reloading the user brings in the new star
        // count.
        AppUtils.mainFragment(activity as MainActivity).loadUserProfile()
    }
}
