/*
 * Tests of the explore page's stack of DraggableCardView children inside MyCardViewHolder. The
 * card at level 0 is the top one. The first test runs MainActivity against the backend, follows
 * the top card's account and checks the reward, the follow on the backend and the card that rises
 * next. The second inflates fragment_explore into a bare Activity and drives the holder alone with
 * hand-made feeds.
 */
package lanvetra.tiktok.booster

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import app.mobile.booster.common.util.AppUtils
import app.ui.card.DraggableCardView
import java.time.Duration
import lanvetra.tiktok.booster.common.widget.card.MyCardViewHolder
import lanvetra.tiktok.booster.domain.model.Feed
import lanvetra.tiktok.booster.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    /**
     * Only DraggableCardView children count as cards, listed in child order; other children are
     * skipped.
     */
    private fun cards(holder: MyCardViewHolder) = (0 until holder.childCount).map { holder.getChildAt(it) }.filterIsInstance<DraggableCardView>()
    /**
     * single() fails unless exactly one card is at level 0.
     */
    private fun top(holder: MyCardViewHolder) = cards(holder).single { it.level == 0 }
    /**
     * Moves the main looper clock forward 500 ms so the dismiss animation can end and the card
     * leaves the stack.
     */
    private fun dismissAnimation() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun followingTheTopCardCreditsStarsAndBringsUpTheNext() {
        val user = TestSupport.storedUser().data!!
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = AppUtils.mainFragment(activity).pages[0].requireView()
        val holder = page.findViewById<MyCardViewHolder>(R.id.cardViewHolder)
        val stars = page.findViewById<TextView>(R.id.idMyStars)
        // Waits until every card has a feed and the star counter shows the user's balance, so the
        // follow below starts from a known count.
        TestSupport.waitUntil("feeds on the cards") { cards(holder).all { it.feed != null } && stars.text == "${user.stars} \u2b50" }
        val followed = top(holder).feed!!
        assertEquals(activity.getString(R.string.display_name, followed.name), top(holder).findViewById<TextView>(R.id.tvName).text)
        // The level-1 card is the one that should rise to the top after the follow.
        val next = cards(holder).single { it.level == 1 }.feed

        page.findViewById<View>(R.id.btnFollow).performClick()
        dismissAnimation()
        val credited = user.stars!! + TestSupport.catalogue("follow_reward")
        TestSupport.waitUntil("the new star count") { stars.text == "$credited \u2b50" }
        assertEquals(credited, TestSupport.backend.stars(user.id))
        // The backend refuses to follow the same account twice, so a failing second follow proves
        // the tap really followed it.
        assertTrue("the top card's account is followed", runCatching { TestSupport.component.feedRepository.get().follow(followed.id).blockingFirst() }.isFailure)
        assertEquals(next, top(holder).feed)
        assertTrue(cards(holder).none { it.feed == followed })
    }

    @Test
    fun stackKeepsThreeCardsAndActsOnTheTopOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before setContentView so the layout's theme attributes resolve.
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(R.layout.fragment_explore)
        val holder = activity.findViewById<MyCardViewHolder>(R.id.cardViewHolder)
        holder.addCardAt(0)
        assertEquals(3, cards(holder).size)
        // Feeds "0", "1", "2" go on the cards in child order. getFeed then returns "2", so the
        // last child is the top card.
        cards(holder).forEachIndexed { i, card -> card.setFeed(Feed("$i")) }
        var removed = 0
        holder.setOnCardViewHolderCallbackListener { removed++ }
        assertEquals("2", holder.getFeed()!!.id)

        holder.swipeTopCard()
        dismissAnimation()
        assertEquals(1, removed)
        // After one swipe the top card is gone and a new card with no feed is first in child
        // order. Levels count down 2, 1, 0 by child order, so "1" is now on top.
        assertEquals(listOf(null, "0", "1"), cards(holder).map { it.feed?.id })
        assertEquals(listOf(2, 1, 0), cards(holder).map { it.level })
        assertEquals("1", holder.getFeed()!!.id)
    }
}
