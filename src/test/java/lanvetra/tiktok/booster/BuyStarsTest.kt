/*
 * Robolectric tests of the buy-stars tab, pages[1] of the main fragment. Each test first calls
 * buyPage, which opens the tab and waits for the three packages and the user. One test replays a
 * store purchase through the billing repository's listener and checks the credit. One checks that
 * taps with no working store start nothing and change no stars. The last checks a refresh with no
 * network. JUnit 4 makes a new instance per test method, so every test gets its own user and
 * activity.
 */
package lanvetra.tiktok.booster

import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mobile.booster.common.util.AppUtils
import app.rallalia.list.RallaLiaFragment
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import lanvetra.tiktok.booster.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The buy-stars tab lists the packages; only a purchase the store reports credits stars. */
@RunWith(RobolectricTestRunner::class)
class BuyStarsTest {
    /**
     * Field initializers run in order, so this account is stored before the next line builds
     * MainActivity, which then loads it as the current user.
     */
    private val id = TestSupport.storedUser().data!!.id!!
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Opens tab 1 and waits until its list shows the packages, fewest stars first, and the user is loaded. */
    private fun buyPage(): RecyclerView {
        AppUtils.mainFragment(activity).selectTab(1)
        val list = AppUtils.mainFragment(activity).pages[1].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestSupport.waitUntil("packages and user") {
            list.childCount == 3 && MainActivity.loginLiveData.value?.data?.id == id
        }
        val stars = (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.tvStar).text.toString() }
        // The labels use the form "<stars> ⭐", and the packages must be sorted by star count,
        // ascending.
        assertEquals(listOf("100 ⭐", "500 ⭐", "1000 ⭐"), stars)
        return list
    }

    @Test
    fun aVerifiedPurchaseCreditsThePackageStarsOnce() {
        buyPage()
        val before = TestSupport.backend.stars(id)
        // A Play Billing Purchase made from its JSON and a signature, with purchaseState 1. The
        // token carries the user id so each test's token is new, since the backend credits a given
        // purchase token only once.
        val purchase = Purchase("""{"productId":"stars_500","purchaseToken":"token-$id","purchaseState":1}""", "sig")
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        (TestSupport.component.billingRepository.get() as PurchasesUpdatedListener).onPurchasesUpdated(ok, listOf(purchase))
        // The wait is on the app's reloaded user, so the test proves the app refetched its profile
        // after the backend credited 500.
        TestSupport.waitUntil("reloaded user") { MainActivity.loginLiveData.value?.data?.stars == before + 500 }
        assertEquals(before + 500, TestSupport.backend.stars(id))
    }

    @Test
    fun tappingAPackageWithNoStoreBuysNothing() {
        val list = buyPage()
        val before = TestSupport.backend.stars(id)
        val end = System.currentTimeMillis() + 500 // the store's "billing unavailable" answer arrives meanwhile
        TestSupport.waitUntil("store answer") { System.currentTimeMillis() > end }
        list.adapter!!.notifyDataSetChanged() // a tap while the list is re-laid out has no row yet
        list.getChildAt(0).findViewById<TextView>(R.id.btnPack).performClick()
        // Once the list is laid out again, the second tap reaches a bound row.
        TestSupport.waitUntil("the list laid out again") { list.findViewHolderForAdapterPosition(0) != null }
        list.getChildAt(0).findViewById<TextView>(R.id.btnPack).performClick()
        // Gives any purchase flow a second to start before the test checks that nothing was
        // launched and no stars changed.
        val after = System.currentTimeMillis() + 1000
        TestSupport.waitUntil("no purchase") { System.currentTimeMillis() > after }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(before, TestSupport.backend.stars(id))
        // The app's own copy of the stars must also match the backend, not just the backend's
        // count.
        assertEquals(before, MainActivity.loginLiveData.value?.data?.stars)
    }

    @Test
    fun aRefreshWithNoNetworkShowsTheErrorAndStopsTheSpinner() {
        buyPage()
        val page = AppUtils.mainFragment(activity).pages[1] as RallaLiaFragment
        val spinner = page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // A null active network is how the page is made to see no connection.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        spinner.isRefreshing = true // a pull shows the spinner, then calls the listener
        page.onRefresh()
        TestSupport.waitUntil("the error dialog") { page.childFragmentManager.findFragmentByTag("MessageDialog") != null }
        // The failed refresh must turn off the spinner that the pull turned on.
        assertFalse(spinner.isRefreshing)
    }
}
