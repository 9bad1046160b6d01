/*
 * Lists star packages for purchase with pull-to-refresh, and shows the user's star balance. The
 * adapter is built lazily over the presenter's own packages list, so the presenter fills that
 * list, and showPackages only stops the spinner and tells the adapter to redraw. showPackages and
 * showError both stop the spinner. A verified purchase reloads the user profile, and onResume
 * refreshes the balance label from the main fragment's user.
 */
package app.rallalia.list

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.component.AppComponent
import app.mobile.booster.common.dialog.MessageDialog
import app.mvp.BaseFragment
import app.mobile.booster.common.util.AppUtils
import app.main.MainFragment
import javax.inject.Inject
import lanvetra.tiktok.booster.R
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.domain.model.BoostPackage
import lanvetra.tiktok.booster.presentation.MainActivity
import lanvetra.tiktok.booster.presentation.rallalia.RallaLiaPresenter

class RallaLiaFragment : BaseFragment<RallaLiaView, RallaLiaPresenter>(), RallaLiaView, MainFragment.PageSelectListener,
    SwipeRefreshLayout.OnRefreshListener {
    @Inject
    lateinit var presenter: RallaLiaPresenter

    /**
     * Holds the list object that presenter.packages returns at first access, which happens in
     * initViews; later changes show only if they are made to that same list.
     */
    private val adapter: PackageAdapter by lazy {
        PackageAdapter(
            presenter.packages,
            PurchasePackageLambda(this)
        )
    }

    override fun onViewReady() {
        // The spinner shows before the first load and is cleared in showPackages or showError.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        presenter.loadPackages()
        MainActivity.configLiveData.observe(viewLifecycleOwner, Observer { config ->
            config?.let {
                AppUtils.setTheme(this, it)
            }
        })
    }

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.toolbar_title).apply {
            text = getString(R.string.nav_tab_2)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.adapter = this@RallaLiaFragment.adapter
            // If the divider drawable cannot be loaded, setDrawable is skipped and the default
            // divider stays.
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                context?.let { ContextCompat.getDrawable(it, R.drawable.common_divider_vertical) }
                    ?.also { setDrawable(it) }
            }.also { addItemDecoration(it) }
        }

        // The fragment is its own refresh listener, and the spinner stays on until showPackages or
        // showError turns it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_buy_stars

    override fun createPresenter(): BasePresenter<RallaLiaView> = presenter

    override fun getMvpView(): RallaLiaView = this

    override fun onRefresh() {
        presenter.loadPackages()
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.injectRallaLia(this)
    }

    /**
     * Page changes need no action here.
     */
    override fun onPageSelected(position: Int) {}

    /**
     * The parameter is not read, since the adapter already holds the presenter's list.
     */
    override fun showPackages(boostPackages: MutableList<BoostPackage>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String) {
        // Stops the spinner and reloads the user before showing the type 1 error dialog with the message.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        AppUtils.mainFragment(activity as MainActivity).loadUserProfile()
        MessageDialog.show(
            fragmentManager = childFragmentManager,
            type = 1,
            message = message
        )
    }

    override fun onPurchaseVerified() {
        // A verified purchase has credited stars on the server, so the user is reloaded.
        AppUtils.mainFragment(activity as MainActivity).loadUserProfile()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so the label shows whatever getUserData returns each time the
        // screen comes back. With no user, the label prints null before the star.
        val user = AppUtils.mainFragment(activity as MainActivity).getUserData()
        requireView().findViewById<TextView>(R.id.idMyStars)?.let {
            it.text = "${user?.stars} \u2b50"
            // A tap on the balance switches to tab 3.
            it.setOnClickListener(RallaLiaClickListener(this@RallaLiaFragment, user))
        }
    }
}
