/*
 * Implements the feed repository on top of BoostApi, turning each operation into an RxJava
 * Observable that calls the API. The feedService and context fields are assigned from outside
 * after construction and must be set before any method runs; otherwise the Kotlin intrinsic throws
 * an uninitialized-property exception. follow reads the stored user JSON from shared preferences
 * to build its request only when subscribed. loadFeeds maps the page response to domain Feed
 * objects through FeedListMapper. The other methods pass their requests straight to the API.
 */
package app.feed.impl;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.mobile.booster.common.util.AppUtils;
import app.network.api.BoostApi;
import app.repository.FeedRepository;

import okhttp3.ResponseBody;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.data.model.BoostRequest;
import lanvetra.tiktok.booster.data.model.FeedResponse;
import lanvetra.tiktok.booster.data.model.FeedsResponse;
import lanvetra.tiktok.booster.data.model.FollowRequest;
import lanvetra.tiktok.booster.data.model.PageRequest;
import lanvetra.tiktok.booster.domain.model.Boosts;
import lanvetra.tiktok.booster.domain.model.Data;
import lanvetra.tiktok.booster.domain.model.Feed;
import lanvetra.tiktok.booster.domain.model.Login;

public final class FeedRepositoryImpl implements FeedRepository {
    /**
     * Set by FeedRepositoryFactory and null until then; every method below checks it before use.
     */
    public BoostApi feedService;
    /**
     * Only follow reads this, to open the preferences that hold the stored user.
     */
    public Context context;

    @Override
    public Observable<ResponseBody> follow(final String feedId) {
        // fromCallable defers the preference read and the Gson parse until the Observable is
        // subscribed, not when follow is called.
        Observable follow = new ObservableFromCallable<>(new Callable() {
            @Override
            public Object call() {
                Context context = FeedRepositoryImpl.this.context;
                String userId = null;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                // Reads the "user" entry of the private "APP" preferences; Gson.fromJson returns
                // null for a null string, so a missing entry leaves userId null.
                String preference = AppUtils.getPreference(context, "APP", "user", Context.MODE_PRIVATE);
                Login login = new Gson().fromJson(preference, Login.class);
                if (login != null) {
                    Data data = login.getData();
                    if (data != null) {
                        userId = data.getId();
                    }
                }
                // userId is null here when no login or no data id is stored; the request is still
                // built and sent.
                return new FollowRequest(userId, feedId);
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                FollowRequest followRequest = (FollowRequest) obj;
                if (followRequest != null) {
                    BoostApi boostApi = FeedRepositoryImpl.this.feedService;
                    if (boostApi != null) {
                        return boostApi.followFeed(followRequest);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("feedService");
                    throw null;
                }
                Intrinsics.checkParameterIsNotNull(followRequest, "it");
                throw null;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(follow, "Observable\n            .\u2026.follow(it)\n            }");
        return follow;
    }

    @Override
    public Observable<Boosts> loadBoosts() {
        BoostApi boostApi = this.feedService;
        if (boostApi != null) {
            // Passes the API Observable through with no mapping or scheduling added here.
            return boostApi.fetchBoosts();
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedService");
        throw null;
    }

    @Override
    public Observable<ResponseBody> boost(int stars, String userId, String boostId) {
        // The constructor takes userId first, then stars, then boostId, which is not the order of
        // this method's parameters.
        BoostRequest boostRequest = new BoostRequest(userId, stars, boostId);
        BoostApi boostApi = this.feedService;
        if (boostApi != null) {
            return boostApi.boostFeed(boostRequest);
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedService");
        throw null;
    }

    @Override
    public Observable<List<Feed>> loadFeeds(int page) {
        // The page size is fixed at 10, and page is passed on unchanged.
        PageRequest pageRequest = new PageRequest(page, 10);
        BoostApi boostApi = this.feedService;
        if (boostApi != null) {
            // Each response is converted to a list of domain Feed objects by the shared mapper.
            Observable feeds = boostApi.fetchFeeds(pageRequest).map(FeedListMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(feeds, "feedService.feeds(pageRe\u2026tOf<Feed>()\n            }");
            return feeds;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedService");
        throw null;
    }

    // Maps the feeds response to domain feeds, or an empty list when it carries no data.
    public static final class FeedListMapper<T, R> implements Function {
        /**
         * Single shared instance; the mapper holds no state, so every subscription reuses it.
         */
        public static final FeedListMapper INSTANCE = new FeedListMapper<>();

        @Override
        public Object apply(Object obj) {
            FeedsResponse feedsResponse = (FeedsResponse) obj;
            List list = null;
            if (feedsResponse != null) {
                // A response with data yields one Feed per FeedResponse in the same order; for
                // example, three entries give a three-item ArrayList.
                ArrayList arrayList = new ArrayList();
                list = arrayList;
                List<FeedResponse> data = feedsResponse.getData();
                if (data != null) {
                    for (FeedResponse feedResponse : data) {
                        arrayList.add(Feed.Companion.fromResponse(feedResponse));
                    }
                } else {
                    // The Kotlin empty list is read-only, unlike the ArrayList returned otherwise,
                    // so callers must not add to the result.
                    list = CollectionsKt.emptyList();
                }
                return list;
            }
            Intrinsics.checkParameterIsNotNull(feedsResponse, "it");
            throw null;
        }
    }
}
