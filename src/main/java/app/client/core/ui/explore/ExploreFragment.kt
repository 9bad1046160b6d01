package app.client.core.ui.explore

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.di.component.AppComponent
import app.mobile.booster.common.util.AppUtils
import app.mvp.BaseFragment
import app.ui.card.ChildCardLookup
import app.ui.card.IsCardPredicate
import lanvetra.tiktok.booster.R
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.common.widget.card.MyCardViewHolder
import lanvetra.tiktok.booster.domain.model.Feed
import lanvetra.tiktok.booster.presentation.MainActivity
import lanvetra.tiktok.booster.presentation.explore.ExplorePresenter

/**
 * A stack of account cards filled page by page. Following the top card earns stars; skipping or
 * swiping it drops it, and the emptied card is refilled.
 */
class ExploreFragment : BaseFragment<ExploreView, ExplorePresenter>(), ExploreView {
    lateinit var presenter: ExplorePresenter

    private lateinit var holder: MyCardViewHolder

    /**
     * Feeds that were fetched but are not shown yet. Empty cards take them from the front.
     */
    private val queue = ArrayDeque<Feed>()

    /** The next page to ask for; pages start at 1. */
    private var page = 1

    /**
     * Keeps at most one page request in flight.
     */
    private var loading = false

    /** Set by an empty page: nothing more is asked for until the next dismissal. */
    private var exhausted = false

    override fun getLayoutId(): Int = R.layout.fragment_explore

    override fun getMvpView(): ExploreView = this

    override fun createPresenter(): BasePresenter<ExploreView> = presenter

    override fun injectComponent(appComponent: AppComponent) = appComponent.injectExplore(this)

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.nav_tab_1)
        holder = requireView().findViewById(R.id.cardViewHolder)
        // Called after a dismissed card was replaced by an empty one at the bottom.
        holder.setOnCardViewHolderCallbackListener {
            exhausted = false
            fillCards()
        }
        requireView().findViewById<View>(R.id.btnFollow).setOnClickListener {
            // A card without a feed or an id is neither followed nor swiped.
            holder.getFeed()?.id?.let { id ->
                presenter.follow(id)
                // Swiped straight after the follow request, without waiting for its result.
                holder.swipeTopCard()
            }
        }
        requireView().findViewById<View>(R.id.btnSkip).setOnClickListener { holder.swipeTopCard() }
    }

    override fun onViewReady() {
        MainActivity.loginLiveData.observe(viewLifecycleOwner, Observer { login ->
            login?.data?.let { requireView().findViewById<TextView>(R.id.idMyStars).text = "${it.stars} \u2b50" }
        })
        MainActivity.configLiveData.observe(viewLifecycleOwner, Observer { config ->
            config?.let { AppUtils.setTheme(this, it) }
        })
        // Every card starts empty, so this loads page 1.
        fillCards()
    }

    /**
     * Gives each empty card, top card (last child) first, the next queued feed, and asks for the
     * next page when a card is still empty.
     */
    private fun fillCards() {
        // The sequence is lazy, so any() below walks the children again after the feeds were set
        // and sees the filled cards.
        val cards = (holder.childCount - 1 downTo 0).asSequence()
            .map(ChildCardLookup(holder))
            .filter(IsCardPredicate.INSTANCE)
        for (card in cards) {
            // A card that holds a feed keeps it. When the queue runs out, the card stays empty.
            if (card.getFeed() == null) queue.removeFirstOrNull()?.let { card.setFeed(it) }
        }
        // Example: three empty cards and one queued feed leave two cards empty. That asks for the
        // page, unless one is loading or the last page was empty.
        if (cards.any { it.getFeed() == null } && !loading && !exhausted) {
            loading = true
            presenter.loadFeeds(page)
        }
    }

    override fun showFeeds(feeds: List<Feed>) {
        loading = false
        if (feeds.isEmpty()) {
            exhausted = true
        } else {
            // The page advances only on a non-empty result, so after an empty page the same page
            // is asked again on the next dismissal.
            page++
            queue.addAll(feeds)
        }
        fillCards()
    }

    /** A failed page load must not block loading: the next dismissal asks for the page again. */
    override fun showError(error: Throwable) {
        loading = false
        super<BaseFragment>.showError(error)
    }

    override fun onFollowed() {
        // The server credited the stars: reload the user.
        AppUtils.mainFragment(activity as MainActivity).loadUserProfile()
    }
}
