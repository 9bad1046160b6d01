/*
 * Tests of the profile tab, pages[3] of the main fragment, which profileTab reaches by tapping the
 * fourth bottom-bar child. One test swaps the fragment's rewarded video ad for a subclass that
 * records the ad unit passed to loadAd, taps the video button and checks the reward. The other
 * checks that logging out clears the stored user and opens the login screen.
 */
package lanvetra.tiktok.booster

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.client.core.ui.profile.AdFragment
import app.mobile.booster.common.util.AppUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.reward.RewardedVideoAd
import lanvetra.tiktok.booster.presentation.MainActivity
import lanvetra.tiktok.booster.presentation.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    /**
     * Set by profileTab, which each test must call before it uses the activity.
     */
    private lateinit var activity: MainActivity

    /** Starts the main screen and taps the fourth tab, as a user does. */
    private fun profileTab(): AdFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<ViewGroup>(R.id.bottomNavBar).getChildAt(3).performClick()
        return AppUtils.mainFragment(activity).pages[3] as AdFragment
    }

    @Test
    fun watchingTheVideoEarnsStars() {
        val id = TestSupport.storedUser().data!!.id!!
        val tab = profileTab()
        TestSupport.waitUntil("config and profile") {
            MainActivity.configLiveData.value != null && AppUtils.mainFragment(activity).getUserData()?.id == id
        }
        var unit: String? = null
        // The replacement ad gets the original listener, so reward callbacks still reach the
        // fragment.
        val listener = tab.rewardedVideoAd!!.rewardedVideoAdListener
        tab.rewardedVideoAd = object : RewardedVideoAd() {
            // Records the ad unit id, then loads as usual.
            override fun loadAd(adUnitId: String?, request: AdRequest?) = super.loadAd(adUnitId.also { unit = it }, request)
        }.apply { rewardedVideoAdListener = listener }
        // The expected balance is the current stars plus the catalogue's video_reward.
        val credited = TestSupport.backend.stars(id) + TestSupport.catalogue("video_reward")

        tab.requireView().findViewById<View>(R.id.btnVideo).performClick()
        val stars = tab.requireView().findViewById<TextView>(R.id.idMyStars)
        TestSupport.waitUntil("the new star count") { stars.text == "$credited \u2b50" }
        assertEquals(credited, TestSupport.backend.stars(id))
        // The unit must be the adId of the last config entry with adType "video-ads"; when several
        // match, the later one wins.
        assertEquals(MainActivity.configLiveData.value!!.data!!.google!!.last { it.adType == "video-ads" }.adId, unit)
    }

    @Test
    fun logOutClearsTheUserAndOpensLogin() {
        TestSupport.storedUser()
        profileTab().requireView().findViewById<View>(R.id.btnLogin).performClick()
        // Accepts either a removed or a blank stored user.
        assertTrue(AppUtils.getPreference(activity, "APP", "user", 0).isNullOrBlank())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Logout also finishes the main screen.
        assertTrue(activity.isFinishing)
    }
}
