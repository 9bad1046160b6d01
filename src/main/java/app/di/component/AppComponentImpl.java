/*
 * Wires the app's object graph by hand. The constructor links provider objects in dependency
 * order: base URL, Gson, logger and context first, then Retrofit, then the API interfaces, then
 * the repositories. Nothing is built at construction; each cached provider creates its object on
 * the first get() and returns that same object afterwards. The inject methods pull repositories
 * from these shared providers, build a fresh presenter on each call and store it in the fragment.
 * So all presenters share one Retrofit, one API proxy per interface and one instance of each
 * repository.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import app.di.module.AppModule;
import app.di.module.AppServiceProvider;
import app.di.module.ApplicationContextProvider;
import app.di.module.BoostPackageServiceProvider;
import app.di.module.FeedServiceProvider;
import app.di.module.GsonProvider;
import app.di.module.LoggerProvider;
import app.di.module.RetrofitProvider;
import app.di.module.ServiceModule;
import app.di.module.UserServiceProvider;
import app.network.api.ConfigApi;
import app.network.api.BoostPackageApi;
import app.network.api.BoostApi;
import app.network.api.AccountApi;
import app.client.core.data.repository.BillingRemote;
import app.client.core.data.repository.BillingRemoteFactory;
import app.feed.impl.ConfigRepositoryFactory;
import app.feed.impl.ConfigRepositoryImpl;
import app.feed.impl.FeedRepositoryFactory;
import app.feed.impl.FeedRepositoryImpl;
import app.client.core.data.repository.PackageManager;
import app.client.core.data.repository.PackageManagerFactory;
import app.feed.impl.UserRepositoryFactory;
import app.feed.impl.UserRepositoryImpl;
import app.repository.BillingRepository;
import app.repository.BoostPackageRepository;
import app.repository.ConfigRepository;
import app.repository.FeedRepository;
import app.repository.UserRepository;
import app.main.MainFragment;
import app.boost.list.BoostFragment;
import app.rallalia.list.RallaLiaFragment;
import app.client.core.ui.explore.ExploreFragment;
import app.client.core.ui.login.LoginFragment;
import app.client.core.ui.profile.AdFragment;

import lanvetra.tiktok.booster.presentation.MainPresenter;
import lanvetra.tiktok.booster.presentation.boost.BoostPresenter;
import lanvetra.tiktok.booster.presentation.rallalia.RallaLiaPresenter;
import lanvetra.tiktok.booster.presentation.explore.ExplorePresenter;
import lanvetra.tiktok.booster.presentation.login.LoginPresenter;
import lanvetra.tiktok.booster.presentation.profile.ProfilePresenter;

public final class AppComponentImpl implements AppComponent {
    /**
     * Holds the given base URL unchanged; RetrofitProvider appends the API path to it when
     * Retrofit is first built.
     */
    public Provider<String> baseUrlProvider;
    public Provider<Gson> gsonProvider;
    public Provider<HttpLoggingInterceptor> loggerProvider;
    public Provider<Application> applicationProvider;
    public Provider<Context> contextProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<AccountApi> userService;
    /**
     * Uncached repository factory. Only userDataSource, which wraps it in DoubleCheck, is read by
     * the inject methods.
     */
    public Provider<UserRepositoryImpl> userRemote;
    public Provider<UserRepository> userDataSource;
    public Provider<ConfigApi> appService;
    public Provider<ConfigRepositoryImpl> appRepository;
    public Provider<ConfigRepository> appRepositoryProvider;
    public Provider<BoostApi> feedService;
    public Provider<FeedRepositoryImpl> feedRemote;
    public Provider<FeedRepository> feedRepository;
    public Provider<PackageManager> packageManager;
    public Provider<BillingRepository> billingRepository;
    public Provider<BoostPackageApi> boostPackageService;
    public Provider<BillingRemote> billingRemote;
    public Provider<BoostPackageRepository> boostPackageRepository;

    /**
     * A null baseUrl or application throws NullPointerException here at once. A null module is
     * caught only later, when a provider's get() null-checks it on first use.
     */
    public AppComponentImpl(AppModule appModule, ServiceModule serviceModule, Application application, String baseUrl, Builder builder) {
        Objects.requireNonNull(baseUrl, "instance cannot be null");
        // InstanceFactory returns the same given string on every get(), so it needs no DoubleCheck
        // caching.
        this.baseUrlProvider = InstanceFactory.create(baseUrl);
        Provider gsonFactory = new GsonProvider(appModule);
        // DoubleCheck caches the first result, so every consumer of gsonProvider gets one Gson.
        // The instanceof test keeps a provider that already caches from being wrapped twice.
        if (!(gsonFactory instanceof DoubleCheck)) {
            gsonFactory = DoubleCheck.provider(gsonFactory);
        }
        this.gsonProvider = gsonFactory;
        Provider loggerFactory = new LoggerProvider(appModule);
        if (!(loggerFactory instanceof DoubleCheck)) {
            loggerFactory = DoubleCheck.provider(loggerFactory);
        }
        this.loggerProvider = loggerFactory;
        Objects.requireNonNull(application, "instance cannot be null");
        Provider<Application> applicationFactory = InstanceFactory.create(application);
        this.applicationProvider = applicationFactory;
        // The context provider reads the fixed Application instance and is cached like the others,
        // so later consumers share one Context.
        Provider contextFactory = new ApplicationContextProvider(appModule, applicationFactory);
        if (!(contextFactory instanceof DoubleCheck)) {
            contextFactory = DoubleCheck.provider(contextFactory);
        }
        this.contextProvider = contextFactory;
        // Retrofit needs the four providers built above, so they must exist before this line.
        // contextFactory is the same cached provider that is stored in contextProvider.
        Provider retrofitFactory = new RetrofitProvider(appModule, this.baseUrlProvider, this.gsonProvider, this.loggerProvider, contextFactory);
        if (!(retrofitFactory instanceof DoubleCheck)) {
            retrofitFactory = DoubleCheck.provider(retrofitFactory);
        }
        this.retrofitProvider = retrofitFactory;
        // Each API provider reads the one cached Retrofit, so every API proxy shares a single
        // OkHttpClient with its timeouts and interceptors.
        Provider userServiceProvider = new UserServiceProvider(serviceModule, retrofitFactory);
        if (!(userServiceProvider instanceof DoubleCheck)) {
            userServiceProvider = DoubleCheck.provider(userServiceProvider);
        }
        this.userService = userServiceProvider;
        // The repository is cached on top of the cached AccountApi. For example, injectLogin and
        // injectMain both call userDataSource.get() and receive the same UserRepository object.
        Provider userRepositoryFactory = new UserRepositoryFactory(userServiceProvider);
        this.userRemote = userRepositoryFactory;
        this.userDataSource = DoubleCheck.provider(userRepositoryFactory);
        Provider appServiceProvider = new AppServiceProvider(serviceModule, this.retrofitProvider);
        if (!(appServiceProvider instanceof DoubleCheck)) {
            appServiceProvider = DoubleCheck.provider(appServiceProvider);
        }
        this.appService = appServiceProvider;
        Provider configRepositoryFactory = new ConfigRepositoryFactory(appServiceProvider);
        this.appRepository = configRepositoryFactory;
        this.appRepositoryProvider = DoubleCheck.provider(configRepositoryFactory);
        Provider feedServiceProvider = new FeedServiceProvider(serviceModule, this.retrofitProvider);
        if (!(feedServiceProvider instanceof DoubleCheck)) {
            feedServiceProvider = DoubleCheck.provider(feedServiceProvider);
        }
        this.feedService = feedServiceProvider;
        // The feed repository takes both the feed API and the cached application context.
        Provider feedRepositoryFactory = new FeedRepositoryFactory(feedServiceProvider, this.contextProvider);
        this.feedRemote = feedRepositoryFactory;
        this.feedRepository = DoubleCheck.provider(feedRepositoryFactory);
        // Only the context is needed here; this repository does not touch Retrofit.
        Provider packageManagerFactory = new PackageManagerFactory(this.contextProvider);
        this.packageManager = packageManagerFactory;
        // billingRepository is the cached PackageManagerFactory result, typed as
        // BillingRepository.
        this.billingRepository = DoubleCheck.provider(packageManagerFactory);
        Provider boostPackageServiceProvider = new BoostPackageServiceProvider(serviceModule, this.retrofitProvider);
        if (!(boostPackageServiceProvider instanceof DoubleCheck)) {
            boostPackageServiceProvider = DoubleCheck.provider(boostPackageServiceProvider);
        }
        this.boostPackageService = boostPackageServiceProvider;
        Provider billingRemoteFactory = new BillingRemoteFactory(boostPackageServiceProvider);
        this.billingRemote = billingRemoteFactory;
        // boostPackageRepository is the cached BillingRemoteFactory result, typed as
        // BoostPackageRepository.
        this.boostPackageRepository = DoubleCheck.provider(billingRemoteFactory);
    }

    @Override
    public void injectExplore(ExploreFragment exploreFragment) {
        // Each inject call makes a new presenter; only the repository is shared. The first
        // feedRepository.get() anywhere triggers the whole chain: FeedRepositoryFactory, the feed
        // API, Retrofit, and then base URL, Gson, logger and context.
        ExplorePresenter explorePresenter = new ExplorePresenter();
        explorePresenter.feedRepository = this.feedRepository.get();
        exploreFragment.presenter = explorePresenter;
    }

    @Override
    public void injectBoost(BoostFragment boostFragment) {
        // Reads the same cached FeedRepository as injectExplore, so both presenters hold one
        // object.
        BoostPresenter boostPresenter = new BoostPresenter();
        boostPresenter.feedRepository = this.feedRepository.get();
        boostFragment.presenter = boostPresenter;
    }

    @Override
    public void injectProfile(AdFragment adFragment) {
        // The AdFragment receives a ProfilePresenter backed by the shared user repository.
        ProfilePresenter profilePresenter = new ProfilePresenter();
        profilePresenter.userRepository = this.userDataSource.get();
        adFragment.presenter = profilePresenter;
    }

    @Override
    public void injectMain(MainFragment mainFragment) {
        // injectMain is the only reader of appRepositoryProvider, so its first call is what builds
        // the ConfigApi proxy and the config repository.
        MainPresenter mainPresenter = new MainPresenter();
        mainPresenter.userRepository = this.userDataSource.get();
        mainPresenter.configRepository = this.appRepositoryProvider.get();
        mainFragment.presenter = mainPresenter;
    }

    @Override
    public void injectRallaLia(RallaLiaFragment rallaLiaFragment) {
        // This presenter alone receives three repositories, and it is the only reader of
        // billingRepository and boostPackageRepository. Its first injection therefore builds the
        // boost package API proxy, and Retrofit too if no other screen has built it yet.
        RallaLiaPresenter rallaLiaPresenter = new RallaLiaPresenter();
        rallaLiaPresenter.billingRepository = this.billingRepository.get();
        rallaLiaPresenter.userRepository = this.userDataSource.get();
        rallaLiaPresenter.boostPackageRepository = this.boostPackageRepository.get();
        rallaLiaFragment.presenter = rallaLiaPresenter;
    }

    @Override
    public void injectLogin(LoginFragment loginFragment) {
        // Login reads only the shared user repository.
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.userRepository = this.userDataSource.get();
        loginFragment.presenter = loginPresenter;
    }
}
