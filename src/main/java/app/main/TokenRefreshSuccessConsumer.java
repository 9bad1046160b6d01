/*
 * Logs an info line through Timber for each value the token refresh emits, including the Unit sent
 * when there is no push id.
 */
package app.main;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class TokenRefreshSuccessConsumer<T> implements Consumer {
    public static final TokenRefreshSuccessConsumer INSTANCE = new TokenRefreshSuccessConsumer<>();

    @Override
    public void accept(Object obj) {
        Timber.i("refreshToken #success");
    }
}
