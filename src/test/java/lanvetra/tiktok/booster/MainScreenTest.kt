/*
 * Tests of MainActivity's start-up, push-token refresh and tab navigation. The first test resets
 * the static isFirstLogin and configLiveData, starts the screen, and checks the profile in both
 * the static live data and AppViewModel. It also checks the first-login dialog and the config
 * theme colour on every page. The second runs TokenRefreshMapper directly with a bare presenter.
 * The third clicks the bottom bar and presses back.
 */
package lanvetra.tiktok.booster

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.main.AppViewModel
import app.main.TokenRefreshMapper
import app.mobile.booster.common.util.AppUtils
import io.reactivex.Observable
import kotlin.Pair
import lanvetra.tiktok.booster.common.widget.NonSwipeAbleViewPager
import lanvetra.tiktok.booster.presentation.MainActivity
import lanvetra.tiktok.booster.presentation.MainPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startLoadsProfileAndConfig() {
        val id = TestSupport.storedUser().data!!.id!!
        // These are statics that outlive a test, so they are set before the activity starts.
        MainActivity.isFirstLogin = true
        MainActivity.configLiveData.value = null
        val activity = start()
        val main = AppUtils.mainFragment(activity)
        TestSupport.waitUntil("the profile") { MainActivity.loginLiveData.value?.data?.id == id }
        assertEquals(id, ViewModelProvider(activity).get(AppViewModel::class.java).loginData.value!!.data!!.id)
        val dialog = main.childFragmentManager.findFragmentByTag("MessageDialog") as DialogFragment
        assertEquals(TestSupport.backend.stars(id).toString(), dialog.requireView().findViewById<android.widget.TextView>(R.id.tvMessage).text)
        // Showing the dialog clears the flag.
        assertFalse("the first-login dialog shows once", MainActivity.isFirstLogin)

        TestSupport.waitUntil("the config") { MainActivity.configLiveData.value != null }
        // The config colour string goes through Color.parseColor, and each page's toolbar title
        // background must be a ColorDrawable of that colour.
        val theme = Color.parseColor(MainActivity.configLiveData.value!!.data!!.themeColor)
        for (page in main.pages) {
            assertEquals(theme, (page.requireView().findViewById<android.view.View>(R.id.toolbar_title).background as ColorDrawable).color)
        }
    }

    @Test
    fun tokenRefreshIsSkippedWithoutASubscriptionId() {
        val id = TestSupport.storedUser().data!!.id!!
        val presenter = MainPresenter() // no repository: a call would throw
        // Both null and an empty subscription id count as none. The mapper then returns Unit
        // without touching the repository.
        for (none in listOf(null, "")) {
            // The pair holds the subscription id and then the user id.
            assertEquals(kotlin.Unit, (TokenRefreshMapper<Any, Any>(presenter).apply(Pair(none, id)) as Observable<*>).blockingFirst())
        }
        // With a repository set, a real id reaches the backend as the user's push token.
        presenter.userRepository = TestSupport.component.userDataSource.get()
        (TokenRefreshMapper<Any, Any>(presenter).apply(Pair("subscription-1", id)) as Observable<*>).blockingFirst()
        assertEquals("subscription-1", TestSupport.backend.pushToken(id))
    }

    @Test
    fun tabsSwitchPagesAndBackLeaves() {
        TestSupport.storedUser()
        val activity = start()
        val main = AppUtils.mainFragment(activity)
        val pager = activity.findViewById<NonSwipeAbleViewPager>(R.id.viewPager)
        val bar = activity.findViewById<ViewGroup>(R.id.bottomNavBar)
        for (tab in listOf(1, 2, 3, 0)) {
            bar.getChildAt(tab).performClick()
            // A condition that is already true just idles the main looper once, so the click's
            // posted work runs.
            TestSupport.waitUntil { true }
            assertEquals(tab, pager.currentItem)
            // Exactly one bar child is selected, and it is the one clicked.
            assertEquals(listOf(tab), (0 until bar.childCount).filter { bar.getChildAt(it).isSelected })
        }
        // Selecting a tab from code also updates the bar's selection, not just the pager.
        main.selectTab(2)
        assertEquals(2, pager.currentItem)
        assertTrue(bar.getChildAt(2).isSelected)
        assertFalse(bar.getChildAt(0).isSelected)

        // Back on the main screen finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
