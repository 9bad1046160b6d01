/*
 * Tests of data-layer pieces, called directly without screens. Two of them go through the app's
 * component to the backend: the profile refresh's reward credit and verifyPurchase's return value.
 * The other two build FeedListMapper and BoostResponseConsumer inputs by hand.
 */
package lanvetra.tiktok.booster

import app.boost.list.BoostResponseConsumer
import app.boost.list.BoostView
import app.feed.impl.FeedRepositoryImpl.FeedListMapper
import com.android.billingclient.api.Purchase
import lanvetra.tiktok.booster.data.model.FeedResponse
import lanvetra.tiktok.booster.data.model.FeedsResponse
import lanvetra.tiktok.booster.data.model.ProfileRequest
import lanvetra.tiktok.booster.data.model.PurchaseRequest
import lanvetra.tiktok.booster.domain.model.Boost
import lanvetra.tiktok.booster.domain.model.Feed
import lanvetra.tiktok.booster.presentation.boost.BoostPresenter
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @Test
    fun tiktokRewardIsCreditedFromTheRepository() {
        val id = TestSupport.storedUser().data!!.id!!
        val before = TestSupport.backend.stars(id)
        // One refresh credits the reward exactly once.
        TestSupport.component.userDataSource.get().refreshProfile(ProfileRequest(id)).blockingFirst()
        assertEquals(before + TestSupport.catalogue("tiktok_reward"), TestSupport.backend.stars(id))
    }

    @Test
    fun feedListMapperMapsInOrderAndEmptiesAResponseWithoutData() {
        // A response with null data maps to an empty list rather than failing.
        assertEquals(emptyList<Feed>(), FeedListMapper.INSTANCE.apply(FeedsResponse(null)))
        val feeds = FeedListMapper.INSTANCE.apply(FeedsResponse(listOf(FeedResponse("a", "A"), FeedResponse("b", "B")))) as List<*>
        // The mapper keeps the response order: a stays before b.
        assertEquals(listOf("a", "b"), feeds.map { (it as Feed).id })
    }

    @Test
    fun boostResponseNotifiesOnlyOnSuccess() {
        var successes = 0
        val presenter = BoostPresenter()
        presenter.view = object : BoostView {
            override fun onBoostSuccess() { successes++ }
            override fun showBoosts() {}
            override fun useBoost(selectedBoost: Boost) {}
            override fun showError(error: Throwable) {}
            override fun showLoading(loading: Boolean) {}
        }
        val consumer = BoostResponseConsumer<Any>(presenter)
        // The first body has error 1 and "success", the second error 0 and "not enough stars", the
        // third error 0 and "success". Only the third may count, so a success needs both error 0
        // and the message "success".
        for (body in listOf("""{"error":1,"message":"success"}""", """{"error":0,"message":"not enough stars"}""", """{"error":0,"message":"success"}""")) {
            consumer.accept(body.toResponseBody())
        }
        assertEquals(1, successes)
    }

    @Test
    fun verifyPurchaseHandsBackTheCallersPurchase() {
        val id = TestSupport.storedUser().data!!.id!!
        // The nanoTime token is one the backend has never seen, so the purchase is credited rather
        // than reported as already credited.
        val purchase = Purchase("""{"productId":"stars_100","purchaseToken":"token-${System.nanoTime()}"}""", "")
        val verified = TestSupport.component.userDataSource.get()
            .verifyPurchase(purchase, PurchaseRequest(id, "stars_100", purchase.purchaseToken)).blockingFirst()
        // Checks identity, not equality: the caller gets its own Purchase object back, not one
        // rebuilt from the reply.
        assertSame(purchase, verified)
    }
}
