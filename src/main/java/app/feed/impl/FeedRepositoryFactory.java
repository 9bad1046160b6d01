/*
 * Builds a new FeedRepositoryImpl on each get() call and fills its public feedService and context
 * fields from the two injected providers. The repository's methods throw if either field is left
 * unset.
 */
package app.feed.impl;

import android.content.Context;

import javax.inject.Provider;

import app.network.api.BoostApi;

public final class FeedRepositoryFactory implements Provider {
    public final Provider<BoostApi> feedServiceProvider;
    public final Provider<Context> contextProvider;

    public FeedRepositoryFactory(Provider<BoostApi> feedService, Provider<Context> context) {
        this.feedServiceProvider = feedService;
        this.contextProvider = context;
    }

    @Override
    public Object get() {
        FeedRepositoryImpl result = new FeedRepositoryImpl();
        result.feedService = this.feedServiceProvider.get();
        result.context = this.contextProvider.get();
        return result;
    }
}
