/*
 * Implements the user repository by delegating each operation to the injected AccountApi. Every
 * method except verifyPurchase returns the API's Observable unchanged. userService is set from
 * outside after construction, and each method that reaches the API throws an
 * uninitialized-property exception if it is still null. verifyPurchase sends the purchase request
 * and, through PurchaseMapper, re-emits the caller's Purchase for each server response, so
 * subscribers receive the billing object rather than the reply. updateProfile and refreshProfile
 * call two reward-claim endpoints.
 */
package app.feed.impl;

import com.android.billingclient.api.Purchase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.network.api.AccountApi;
import app.repository.UserRepository;

import okhttp3.ResponseBody;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.data.model.LoginRequest;
import lanvetra.tiktok.booster.data.model.ProfileRequest;
import lanvetra.tiktok.booster.data.model.PurchaseRequest;
import lanvetra.tiktok.booster.data.model.TokenRequest;
import lanvetra.tiktok.booster.domain.model.Login;

public final class UserRepositoryImpl implements UserRepository {
    public AccountApi userService;

    @Override
    public Observable<Purchase> verifyPurchase(Purchase purchase, PurchaseRequest purchaseRequest) {
        // Both arguments are required; a null purchase or a null purchaseRequest throws before any
        // network call.
        if (purchase == null) {
            Intrinsics.checkParameterIsNotNull(purchase, "purchase");
            throw null;
        } else if (purchaseRequest != null) {
            AccountApi accountApi = this.userService;
            if (accountApi != null) {
                // A new mapper captures this purchase, so each response is replaced with it.
                Observable verified = accountApi.purchaseStar(purchaseRequest).map(new PurchaseMapper<>(purchase));
                Intrinsics.checkExpressionValueIsNotNull(verified, "userService.purchaseStar\u2026ap purchase\n            }");
                return verified;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userService");
            throw null;
        } else {
            Intrinsics.checkParameterIsNotNull(purchaseRequest, "purchaseRequest");
            throw null;
        }
    }

    @Override
    public Observable<Login> fetchProfile(ProfileRequest profileRequest) {
        AccountApi accountApi = this.userService;
        if (accountApi != null) {
            // profileRequest is passed through as given; a null request is not checked here.
            return accountApi.fetchProfile(profileRequest);
        }
        Intrinsics.throwUninitializedPropertyAccessException("userService");
        throw null;
    }

    @Override
    public Observable<ResponseBody> updateProfile(ProfileRequest profileRequest) {
        AccountApi accountApi = this.userService;
        if (accountApi != null) {
            // Calls the claimVideoReward endpoint, not a profile update call.
            return accountApi.claimVideoReward(profileRequest);
        }
        Intrinsics.throwUninitializedPropertyAccessException("userService");
        throw null;
    }

    @Override
    public Observable<ResponseBody> refreshProfile(ProfileRequest profileRequest) {
        AccountApi accountApi = this.userService;
        if (accountApi != null) {
            // Calls the second reward-claim endpoint of AccountApi, not a profile read.
            return accountApi.claimTiktokReward(profileRequest);
        }
        Intrinsics.throwUninitializedPropertyAccessException("userService");
        throw null;
    }

    @Override
    public Observable<Login> login(LoginRequest loginRequest) {
        AccountApi accountApi = this.userService;
        if (accountApi != null) {
            return accountApi.login(loginRequest);
        }
        Intrinsics.throwUninitializedPropertyAccessException("userService");
        throw null;
    }

    @Override
    public Observable<Unit> refreshToken(String pushToken, String userId) {
        AccountApi accountApi = this.userService;
        if (accountApi != null) {
            // Wraps both values in one TokenRequest with the push token first; either value goes
            // through as passed, so userId may be an empty string.
            return accountApi.updateToken(new TokenRequest(pushToken, userId));
        }
        Intrinsics.throwUninitializedPropertyAccessException("userService");
        throw null;
    }

    // Replaces the purchase response with the original purchase.
    public static final class PurchaseMapper<T, R> implements Function {
        /**
         * The Purchase emitted for every response, captured once at construction.
         */
        public final Purchase purchase;

        public PurchaseMapper(Purchase purchase) {
            this.purchase = purchase;
        }

        @Override
        public Object apply(Object obj) {
            // Any non-null response maps to this same purchase; RxJava 2 does not emit null
            // values, so the else branch only guards against direct calls.
            if (obj != null) {
                return this.purchase;
            }
            Intrinsics.checkParameterIsNotNull(obj, "it");
            throw null;
        }
    }
}
