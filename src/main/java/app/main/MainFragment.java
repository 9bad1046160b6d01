/*
 * Hosts the main screen: a pager of four fixed pages driven by a bottom navigation bar, plus
 * startup work that loads the user's profile and the app config and refreshes the push token.
 * Results come back through MainPresenter: the consumers store them on the presenter and call
 * onConfigChanged or onLoginChanged. Those methods publish the values to the shared AppViewModel
 * and to MainActivity's LiveData. onViewReady needs presenter and its repositories already
 * injected, and it assigns appViewModel before loadUserProfile runs, because onLoginChanged writes
 * there. Every Rx subscription is added to the presenter's disposable container.
 */
package app.main;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import app.di.component.AppComponent;
import app.mobile.booster.common.dialog.MessageDialog;
import app.mvp.BaseFragment;
import app.mvp.MvpView;
import app.mobile.booster.common.util.AppUtils;
import app.repository.ConfigRepository;
import app.repository.UserRepository;
import app.client.core.ui.profile.AdFragment;
import app.boost.list.BoostFragment;
import app.rallalia.list.RallaLiaFragment;
import app.client.core.ui.explore.ExploreFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.R;
import lanvetra.tiktok.booster.common.base.BasePresenter;
import lanvetra.tiktok.booster.common.base.SchedulersTransformer;
import lanvetra.tiktok.booster.common.widget.NonSwipeAbleViewPager;
import lanvetra.tiktok.booster.common.widget.bottomnav.BottomNavBar;
import lanvetra.tiktok.booster.data.model.ProfileRequest;
import lanvetra.tiktok.booster.domain.model.Config;
import lanvetra.tiktok.booster.domain.model.Data;
import lanvetra.tiktok.booster.domain.model.Login;
import lanvetra.tiktok.booster.presentation.MainActivity;
import lanvetra.tiktok.booster.presentation.MainPresenter;

public final class MainFragment extends BaseFragment implements MainView {
    /**
     * Scoped to the activity and null until onViewReady; onLoginChanged throws if it is called
     * before then.
     */
    public AppViewModel appViewModel;
    /**
     * Maps view ids to found views; it is created lazily and cleared when the view is destroyed.
     */
    public HashMap viewCache;
    /**
     * Expected to be set through injectComponent; each read below throws if it is still null.
     */
    public MainPresenter presenter;
    /**
     * Created once per fragment instance; tab position n shows page n, from 0 to 3.
     */
    public final List<BaseFragment<? extends MvpView, ?>> pages = CollectionsKt.listOf(new BaseFragment[]{new ExploreFragment(), new RallaLiaFragment(), new BoostFragment(), new AdFragment()});

    @Override
    public void onViewReady() {
        // Scoped to the hosting activity, so other fragments of that activity get the same
        // AppViewModel and the same loginData.
        AppViewModel viewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(requir\u2026AppViewModel::class.java)");
        this.appViewModel = viewModel;
        // Runs after appViewModel is assigned, because a delivered login is written there by
        // onLoginChanged.
        loadUserProfile();
        MainPresenter mainPresenter = this.presenter;
        if (mainPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        ConfigRepository configRepository = mainPresenter.configRepository;
        if (configRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configRepository");
            throw null;
        }
        // The config stream is composed with SchedulersTransformer; each Config goes to
        // ConfigConsumer and errors are dropped by ConfigErrorConsumer.
        Observable configObservable = configRepository.loadConfig().compose(SchedulersTransformer.INSTANCE);
        ConfigConsumer configConsumer = new ConfigConsumer<>(mainPresenter);
        ConfigErrorConsumer configErrorConsumer = ConfigErrorConsumer.INSTANCE;
        Action emptyAction = Functions.EMPTY_ACTION;
        Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        Disposable configDisposable = configObservable.subscribe(configConsumer, configErrorConsumer, emptyAction, emptyConsumer);
        Intrinsics.checkExpressionValueIsNotNull(configDisposable, "appRepository.config()\n \u2026     }, {\n\n            })");
        // Kept in the presenter's container, so disposing that container ends this subscription.
        mainPresenter.getDisposable().add(configDisposable);
        // Sends the push subscription id with the stored user id to refresh the token.
        OneSignalStatusCallable statusCallable = new OneSignalStatusCallable<>(mainPresenter);
        // subscribeOn moves the status read and the token call to the io scheduler; results only
        // reach the logging consumers, so nothing here touches views.
        Disposable tokenDisposable = new ObservableFromCallable<>(statusCallable).flatMap(new TokenRefreshMapper<>(mainPresenter))
                .subscribeOn(Schedulers.io())
                .subscribe(TokenRefreshSuccessConsumer.INSTANCE, TokenRefreshErrorConsumer.INSTANCE, emptyAction, emptyConsumer);
        Intrinsics.checkExpressionValueIsNotNull(tokenDisposable, "Observable\n            .\u2026edMessage)\n            })");
        mainPresenter.getDisposable().add(tokenDisposable);
        AppViewModel appViewModel = this.appViewModel;
        if (appViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
            throw null;
        }
        // Uses the view's lifecycle owner, so the observer is removed at onDestroyView and added
        // again when the view is recreated.
        appViewModel.loginData.observe(getViewLifecycleOwner(), new Observer() {
            // Shows the first-login dialog once, as soon as the user data is known.
            @Override
            public void onChanged(Object obj) {
                Login login = (Login) obj;
                if (login != null) {
                    if (MainActivity.isFirstLogin && login.getData() != null) {
                        FragmentManager fragmentManager = MainFragment.this.getChildFragmentManager();
                        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
                        Data data = login.getData();
                        // String.valueOf turns a null star count into the text "null".
                        String stars = String.valueOf(data != null ? data.getStars() : null);
                        Data dialogData = login.getData();
                        if (dialogData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        MessageDialog.show(fragmentManager, 4, stars, () -> Unit.INSTANCE, dialogData,
                                R.layout.wit_first_login_dialog_fragment);
                        // The flag is static, so once it is cleared no later login update in this
                        // process shows the dialog again.
                        MainActivity.isFirstLogin = false;
                    }
                }
            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching when getView() is null. A lookup that finds nothing is cached as null,
     * so it is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public BasePresenter<MainView> createPresenter() {
        // Hands the injected presenter to the base class; injection must already have run, or this
        // throws.
        MainPresenter mainPresenter = this.presenter;
        if (mainPresenter != null) {
            return mainPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public MvpView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain viewPager and bottomNavBar, which initViews looks up.
        return R.layout.fragment_main;
    }

    @Override
    public void initViews() {
        // The cast has no null check, so this throws if the view does not exist yet or the layout
        // lacks viewPager.
        NonSwipeAbleViewPager nonSwipeAbleViewPager = (NonSwipeAbleViewPager) findCachedViewById(R.id.viewPager);
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
        nonSwipeAbleViewPager.setAdapter(new TabPagerAdapter(fragmentManager));
        // Keeps every page alive off screen; with four pages the limit is 4, so no page is
        // destroyed when tabs switch.
        nonSwipeAbleViewPager.setOffscreenPageLimit(this.pages.size());
        ((BottomNavBar) findCachedViewById(R.id.bottomNavBar)).setListener(new BottomNavBar.Listener() {
            @Override
            public boolean onTabSelected(int position) {
                NonSwipeAbleViewPager viewPager = (NonSwipeAbleViewPager) MainFragment.this.findCachedViewById(R.id.viewPager);
                // false switches the page without a scroll animation.
                viewPager.setCurrentItem(position, false);
                // Tells every page that listens which tab is now shown.
                for (BaseFragment<? extends MvpView, ?> page : MainFragment.this.pages) {
                    if (page instanceof PageSelectListener) {
                        ((PageSelectListener) page).onPageSelected(position);
                    }
                }
                return true;
            }

            @Override
            public void onTabReselected(int position) {}
        });
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        if (appComponent != null) {
            // Delegates to the component's injectMain; reads of presenter elsewhere throw if it is
            // still unset afterwards.
            appComponent.injectMain(this);
            return;
        }
        Intrinsics.checkParameterIsNotNull(appComponent, "appComponent");
        throw null;
    }

    @Override
    public void onConfigChanged() {
        MutableLiveData<Config> configLiveData = MainActivity.configLiveData;
        MainPresenter mainPresenter = this.presenter;
        if (mainPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // postValue delivers the value on the main thread later, so this can be called from any
        // thread.
        configLiveData.postValue(mainPresenter.config);
    }

    @Override
    public void onLoginChanged() {
        MainPresenter mainPresenter = this.presenter;
        if (mainPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Login login = mainPresenter.login;
        AppViewModel appViewModel = this.appViewModel;
        if (appViewModel != null) {
            // setValue must run on the main thread and updates local observers at once; the
            // activity's LiveData gets postValue, which is delivered later.
            appViewModel.loginData.setValue(login);
            MainActivity.loginLiveData.postValue(login);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views, which belong to the destroyed view hierarchy and must not be reused
        // by the next one.
        clearViewCache();
    }

    /**
     * Sets the pager directly and marks the same tab on the bar, so both show the given position.
     */
    public final void selectTab(int position) {
        NonSwipeAbleViewPager nonSwipeAbleViewPager = (NonSwipeAbleViewPager) findCachedViewById(R.id.viewPager);
        nonSwipeAbleViewPager.setCurrentItem(position, false);
        ((BottomNavBar) findCachedViewById(R.id.bottomNavBar)).setCurrentTabSelected(position);
    }

    public final Data getUserData() {
        MainPresenter mainPresenter = this.presenter;
        if (mainPresenter != null) {
            // Reads presenter.login without a null check.
            return mainPresenter.login.getData();
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public final void loadUserProfile() {
        Context context = getContext();
        // With no attached context or no stored user, nothing is fetched.
        String preference = context != null ? AppUtils.getPreference(context, "APP", "user", Context.MODE_PRIVATE) : null;
        Login login = new Gson().fromJson(preference, Login.class);
        if (login != null) {
            Data data = login.getData();
            if (data != null) {
                String userId = data.getId();
                if (userId != null) {
                    MainPresenter mainPresenter = this.presenter;
                    if (mainPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    UserRepository userRepository = mainPresenter.userRepository;
                    if (userRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userRepository");
                        throw null;
                    }
                    // Each profile result goes to LoginConsumer, which updates the presenter and
                    // calls onLoginChanged; errors are dropped by ProfileErrorConsumer.
                    Disposable profileDisposable = userRepository.fetchProfile(new ProfileRequest(userId)).compose(SchedulersTransformer.INSTANCE)
                            .subscribe(new LoginConsumer<>(mainPresenter), ProfileErrorConsumer.INSTANCE,
                                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    Intrinsics.checkExpressionValueIsNotNull(profileDisposable, "userRepository.profile(P\u2026          }\n            )");
                    mainPresenter.getDisposable().add(profileDisposable);
                }
            }
        }
    }

    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            // Only the visible page is resumed; the other pages stay no further than started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return MainFragment.this.pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instance for each position; FragmentPagerAdapter asks for
            // it only when the manager does not already hold that page.
            return pages.get(position);
        }
    }

    /**
     * Implemented by pages that need to know when their tab is selected.
     */
    public interface PageSelectListener {
        void onPageSelected(int position);
    }
}
