/*
 * Robolectric tests of the boost tab, where each tier costs a number of stars. The first test
 * drives MainActivity against the backend. It brings a fresh user to exactly 50 stars and checks
 * that taps with no user loaded, or on a tier the user cannot afford, only switch to the buy tab.
 * It then buys the 50-star tier and follows the done dialog to the profile tab and the feed pages.
 * The second test binds BoostAdapter rows directly for a range of star counts. Both tests feed the
 * static MainActivity.loginLiveData, which the adapter reads for the user's stars.
 */
package lanvetra.tiktok.booster

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.boost.list.BoostAdapter
import app.boost.list.BoostFragment
import app.boost.list.BoostViewHolder
import app.mobile.booster.common.util.AppUtils
import lanvetra.tiktok.booster.data.model.ProfileRequest
import lanvetra.tiktok.booster.domain.model.Boost
import lanvetra.tiktok.booster.domain.model.Data
import lanvetra.tiktok.booster.domain.model.Login
import lanvetra.tiktok.booster.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Tiers unlock by the user's stars; a boost spends them and puts the account into the feeds. */
@RunWith(RobolectricTestRunner::class)
class BoostTest {
    @Test
    fun aBoostSpendsStarsAndFeedsTheAccount() {
        val id = TestSupport.storedUser().data!!.id!!
        // Each profile refresh credits the reward/tiktok amount (see DataLayerTest). Three
        // refreshes plus the starting stars must therefore come to exactly 50, the price of the
        // cheapest tier, and the next line pins that sum.
        repeat(3) { TestSupport.component.userDataSource.get().refreshProfile(ProfileRequest(id)).blockingFirst() }
        assertEquals(50, TestSupport.backend.stars(id))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = AppUtils.mainFragment(activity)
        val pager = main.requireView().findViewById<ViewPager>(R.id.viewPager)
        // pages[2] is the boost page, and selecting its tab brings it forward so its list lays out
        // rows.
        val page = main.pages[2] as BoostFragment
        main.selectTab(2)
        val list = page.requireView().findViewById<RecyclerView>(R.id.idListBoosts)
        // The login live data is static, so the wait also checks that it holds this test's user
        // and not one left by an earlier test.
        TestSupport.waitUntil("tiers") { list.childCount == 3 && MainActivity.loginLiveData.value?.data?.id == id }
        // Finds a row by its star label rather than by position, so the helper does not depend on
        // the row order.
        fun row(stars: Int) = (0 until 3).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.idStars).text.startsWith("$stars⭐") }

        MainActivity.loginLiveData.value = null // before the user is loaded, a tap buys nothing
        // With no user the tap spends nothing and switches the pager to the buy-stars tab, index
        // 1.
        row(50).performClick()
        TestSupport.waitUntil("buy tab") { pager.currentItem == 1 }
        // Reloads the user into loginLiveData, then selectTab(2) returns to the boost page for the
        // next tap.
        main.loadUserProfile()
        main.selectTab(2)
        TestSupport.waitUntil("user") { MainActivity.loginLiveData.value?.data?.id == id }
        // At 50 stars the 100-star tier is out of reach, so this tap also lands on the buy tab;
        // the next assert shows that neither tap spent stars.
        row(100).performClick()
        TestSupport.waitUntil("buy tab") { pager.currentItem == 1 }
        assertEquals(50, TestSupport.backend.stars(id))

        main.selectTab(2)
        row(50).performClick()
        // The loading dialog is up right after the tap, before the boost reply comes back.
        assertTrue(page.loadingDialog.isShowing)
        // The result dialog is added under the tag "MessageDialog", so its presence means the
        // boost reply has been handled.
        TestSupport.waitUntil("done dialog") { page.childFragmentManager.findFragmentByTag("MessageDialog") != null }
        // The balance is 50 − 50 = 0, and the loading dialog is closed by then.
        assertEquals(0, TestSupport.backend.stars(id))
        assertFalse(page.loadingDialog.isShowing)
        val done = page.childFragmentManager.findFragmentByTag("MessageDialog") as DialogFragment
        assertEquals(page.getString(R.string.boost_done), done.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        // Confirming the done dialog moves the pager to tab 3, the profile tab.
        done.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        TestSupport.waitUntil("profile tab") { pager.currentItem == 3 }
        // A lazy sequence of feed pages 1, 2, 3 and so on. The next line stops at the first empty
        // page (takeWhile) and at the first match (any), so it never loads pages without end.
        val feeds = generateSequence(1) { it + 1 }.map { TestSupport.component.feedRepository.get().loadFeeds(it).blockingFirst() }
        assertTrue(feeds.takeWhile { it.isNotEmpty() }.flatten().any { it.id == id })
    }

    @Test
    fun tiersUnlockWhenTheStarsReachTheirPrice() {
        val context = RuntimeEnvironment.getApplication()
        // Built without the activity; the test only binds rows and reads their views.
        val adapter = BoostAdapter(null)
        adapter.differ.submitList(listOf(Boost("b50", 50, 10), Boost("b100", 100, 25), Boost("b200", 200, 60)))
        // Each position gets its own view holder, so binding one row does not overwrite another.
        val rows = List(3) { adapter.createViewHolder(FrameLayout(context), 0) as BoostViewHolder }
        // The values 0 and 8 are View.VISIBLE and View.GONE: "use" shows the use button and hides
        // buy, and the reverse holds otherwise. Backgrounds compare by constantState because each
        // getDrawable call gives a new Drawable object.
        fun look(row: BoostViewHolder, bg: Int, use: Boolean) = row.useButton.visibility == (if (use) 0 else 8) &&
            row.buyButton.visibility == (if (use) 8 else 0) &&
            row.boostLayout.background.constantState == context.getDrawable(bg)!!.constantState
        // For each star count, null meaning no user, the test sets the login live data and rebinds
        // all three rows, so every row reads the same user.
        val seen = listOf(null, 49, 50, 99, 100, 199, 200).associateWith { stars ->
            MainActivity.loginLiveData.value = stars?.let { Login(Data("u", "u", it)) }
            rows.mapIndexed { i, row ->
                adapter.bindViewHolder(row, i)
                when {
                    look(row, R.drawable.bg_pack, true) -> "use"
                    // A lack-styled row counts as "buy" only when its subtitle is exactly "you
                    // need"; otherwise it is "locked". A row matching neither look is "mixed".
                    look(row, R.drawable.lack, false) -> if (row.subtitleView.text == "you need") "buy" else "locked"
                    else -> "mixed"
                }
            }.joinToString(" ")
        }
        // A tier unlocks at or above its price. At 99 stars only the 50 tier is "use", and at
        // exactly 100 the second one joins it. With no user every row is "locked", never "buy".
        val expected = mapOf(null to "locked locked locked", 49 to "buy buy buy", 50 to "use buy buy", 99 to "use buy buy",
            100 to "use use buy", 199 to "use use buy", 200 to "use use use")
        assertEquals(expected, seen)
    }
}
