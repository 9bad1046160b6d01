/*
 * Turns the (push id, user id) pair into the token refresh call, or into a single Unit when there
 * is no push id. Either way the chain emits once and reaches TokenRefreshSuccessConsumer unless an
 * error occurs.
 */
package app.main;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;

import app.repository.UserRepository;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.presentation.MainPresenter;

public final class TokenRefreshMapper<T, R> implements Function {
    public final MainPresenter presenter;

    @Override
    public Object apply(Object obj) {
        Pair pair = (Pair) obj;
        if (pair != null) {
            String pushToken = (String) pair.getFirst();
            String userId = (String) pair.getSecond();
            // Without a push subscription id there is nothing to refresh.
            if (pushToken == null || pushToken.length() == 0) {
                // Emits one Unit so the success consumer still runs, although no request is sent.
                return new ObservableJust<>(Unit.INSTANCE);
            }
            UserRepository userRepository = this.presenter.userRepository;
            if (userRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userRepository");
                throw null;
            }
            // userId is an empty string here when no user id was saved.
            return userRepository.refreshToken(pushToken, userId);
        }
        Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
        throw null;
    }

    public TokenRefreshMapper(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }
}
