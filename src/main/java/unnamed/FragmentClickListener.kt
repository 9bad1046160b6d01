/*
 * Handles clicks by the integer type code, with notify cast to AdFragment in each handled case.
 * Type 0 loads a rewarded video ad using the config held in MainActivity's live data, 1 blanks the
 * stored user and goes to login, 2 selects tab 2 of the main fragment, and 3 copies the user id
 * and opens a developer page; other codes throw.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import app.client.core.ui.profile.AdFragment
import app.mobile.booster.common.util.AppUtils
import com.google.android.gms.ads.AdRequest
import lanvetra.tiktok.booster.presentation.MainActivity
import lanvetra.tiktok.booster.presentation.login.LoginActivity

// Shared click handler; type selects which action runs on the given fragment
class FragmentClickListener(val type: Int, val notify: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = notify as AdFragment
                val config = MainActivity.configLiveData.value
                // When no config has been posted yet, the click does nothing.
                if (config != null) {
                    // Last configured rewarded video ad unit
                    val videoAdUnit = config.data?.google?.lastOrNull { it.adType == "video-ads" }
                    val rewardedVideoAd = fragment.rewardedVideoAd
                    if (rewardedVideoAd != null) {
                        val adId = videoAdUnit?.adId
                        // Without a video-ads entry, adId is null and is passed to loadAd as is.
                        rewardedVideoAd.loadAd(adId, AdRequest.Builder().build())
                    }
                }
            }
            1 -> {
                val fragment = notify as AdFragment
                // Overwrites user in the private APP preferences with an empty string.
                fragment.context?.let { AppUtils.setPreference(it, "APP", "user", "", Context.MODE_PRIVATE) }
                fragment.startActivity(Intent(fragment.context!!, LoginActivity::class.java))
                // Finishing the host means back from login does not return to this activity.
                fragment.activity?.finish()
            }
            2 -> {
                val fragment = notify as AdFragment
                AppUtils.mainFragment(fragment.activity as MainActivity).selectTab(2)
            }
            3 -> {
                val fragment = notify as AdFragment
                val data = AppUtils.mainFragment(fragment.activity as MainActivity).getUserData()
                AppUtils.copyToClipboard(fragment, "KEY_USER_ID", data?.id!!)
                fragment.context?.let { AppUtils.openDeveloperPage(it, "studio.example") }
            }
            else -> throw NullPointerException()
        }
    }
}
