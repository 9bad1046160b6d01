/*
 * Builds a new UserRepositoryImpl on each get() call and assigns its public userService field from
 * the injected AccountApi provider; the repository needs that field before any method is used.
 */
package app.feed.impl;

import javax.inject.Provider;

import app.network.api.AccountApi;

public final class UserRepositoryFactory implements Provider {
    public final Provider<AccountApi> userServiceProvider;

    public UserRepositoryFactory(Provider<AccountApi> userService) {
        this.userServiceProvider = userService;
    }

    @Override
    public Object get() {
        UserRepositoryImpl userRepositoryImpl = new UserRepositoryImpl();
        userRepositoryImpl.userService = this.userServiceProvider.get();
        return userRepositoryImpl;
    }
}
