/*
 * Logs the message of any error from the token refresh chain through Timber at error level; the
 * error is not rethrown.
 */
package app.main;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class TokenRefreshErrorConsumer<T> implements Consumer {
    public static final TokenRefreshErrorConsumer INSTANCE = new TokenRefreshErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        Timber.e(th.getLocalizedMessage());
    }
}
