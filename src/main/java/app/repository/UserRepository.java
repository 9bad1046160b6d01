/*
 * Contract for account operations: login, profile fetch, token refresh, two reward claims and
 * purchase verification, each returned as an Observable.
 */
package app.repository;

import com.android.billingclient.api.Purchase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import kotlin.Unit;

import lanvetra.tiktok.booster.data.model.LoginRequest;
import lanvetra.tiktok.booster.data.model.ProfileRequest;
import lanvetra.tiktok.booster.data.model.PurchaseRequest;
import lanvetra.tiktok.booster.domain.model.Login;

public interface UserRepository {
    Observable<Login> fetchProfile(ProfileRequest profileRequest);

    Observable<Login> login(LoginRequest loginRequest);

    /**
     * UserRepositoryImpl sends this to a reward-claim endpoint, not to a profile read.
     */
    Observable<ResponseBody> refreshProfile(ProfileRequest profileRequest);

    Observable<Unit> refreshToken(String pushToken, String userId);

    /**
     * UserRepositoryImpl sends this to the video reward claim endpoint.
     */
    Observable<ResponseBody> updateProfile(ProfileRequest profileRequest);

    /**
     * UserRepositoryImpl emits the given purchase back for each verification response.
     */
    Observable<Purchase> verifyPurchase(Purchase purchase, PurchaseRequest purchaseRequest);
}
