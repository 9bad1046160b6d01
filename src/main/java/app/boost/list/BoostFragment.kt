/*
 * Lists boost tiers sorted by star cost under the user's star balance. Each non-null login
 * emission from the activity-scoped AppViewModel rewrites the balance label and asks the presenter
 * to load tiers, which it hands back through showBoosts. useBoost either spends stars through the
 * presenter or opens tab 1, and onBoostSuccess reloads the profile and offers a jump to tab 3.
 */
package app.boost.list

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.component.AppComponent
import app.mobile.booster.common.dialog.MessageDialog
import app.mvp.BaseFragment
import app.mobile.booster.common.util.AppUtils
import app.main.AppViewModel
import javax.inject.Inject
import lanvetra.tiktok.booster.R
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.domain.model.Boost
import lanvetra.tiktok.booster.presentation.MainActivity
import lanvetra.tiktok.booster.presentation.boost.BoostPresenter

class BoostFragment : BaseFragment<BoostView, BoostPresenter>(), BoostView {
    /**
     * Filled by injectComponent through appComponent.injectBoost. createPresenter returns this
     * same instance, so injection has to come first or the lateinit read throws.
     */
    @Inject lateinit var presenter: BoostPresenter

    private lateinit var appViewModel: AppViewModel

    private lateinit var boostAdapter: BoostAdapter

    override fun getLayoutId(): Int = R.layout.fragment_boost

    override fun createPresenter(): BasePresenter<BoostView> = presenter

    override fun getMvpView(): BoostView = this

    override fun onViewReady() {
        appViewModel = ViewModelProvider(requireActivity()).get(AppViewModel::class.java)

        appViewModel.loginData.observe(viewLifecycleOwner, Observer {
            // A null emission is ignored. A login without data still reloads the tiers but leaves
            // the label as it is.
            it?.let { login ->
                login.data?.let { data ->
                    view?.findViewById<TextView?>(R.id.idMyStars)?.apply {
                        // For 120 stars the label reads 120 followed by a star symbol.
                        text = "${data.stars} \u2b50"
                        setOnClickListener(BoostStarsClickListener(this@BoostFragment, data))
                    }
                }

                presenter.loadBoosts()
            }
        })

        MainActivity.configLiveData.observe(viewLifecycleOwner, Observer { config ->
            config?.let {
                AppUtils.setTheme(this, it)
            }
        })
    }

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.toolbar_title).apply {
            text = getString(R.string.nav_tab_3)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.idSwipeRefreshBoost)
            .setOnRefreshListener(BoostRefreshListener(this))

        boostAdapter = BoostAdapter(this)
        requireView().findViewById<RecyclerView?>(R.id.idListBoosts)?.apply {
            this.adapter = boostAdapter
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.injectBoost(this)
    }

    override fun useBoost(boost: Boost) {
        // The balance comes from MainActivity.loginLiveData, not from appViewModel. Without loaded
        // login data the balance is unknown and the user is sent to tab 1; null tier stars throw.
        val loginData = MainActivity.loginLiveData.value?.data
        // The compare is on whole numbers: a balance of 50 against a 100-star tier fails and opens
        // tab 1, while a balance of 150 passes and starts the boost.
        if (loginData?.stars != null && loginData.stars.toInt() >= boost.stars!!.toInt()) {
            // Hidden again in onBoostSuccess.
            showLoading(true)
            presenter.boost(boost.stars!!, loginData.id!!, boost.id!!)
        } else {
            AppUtils.mainFragment(activity as MainActivity).selectTab(1)
        }
    }

    override fun onBoostSuccess() {
        AppUtils.mainFragment(activity as MainActivity).loadUserProfile()
        showLoading(false)
        // Type 2 dialog with no message text; confirming it switches to tab 3.
        MessageDialog.show(
            fragmentManager = childFragmentManager,
            type = 2,
            message = "",
            onConfirm = { AppUtils.mainFragment(activity as MainActivity).selectTab(3) }
        )
    }

    override fun showBoosts() {
        view?.findViewById<RecyclerView>(R.id.idListBoosts)?.let {
            (it.adapter as BoostAdapter).differ.submitList(presenter.boosts.data?.sortedWith(StarsComparator())?.toList())
            // Forces a full rebind of the list on top of the submitted update.
            it.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Orders tiers by ascending star count. compareValues puts a null count first, and a null
     * Boost throws.
     */
    class StarsComparator : Comparator<Boost> {
        override fun compare(o1: Boost?, o2: Boost?): Int {
            return compareValues(o1!!.stars, o2!!.stars)
        }

    }
}
