/*
 * Retrofit interface for the account endpoints: each method POSTs its request object as the body
 * to a path resolved against the Retrofit base URL and returns an RxJava Observable that emits the
 * parsed reply.
 */
package app.network.api;

import com.android.billingclient.api.Purchase;

import io.reactivex.Observable;

import kotlin.Unit;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import lanvetra.tiktok.booster.data.model.LoginRequest;
import lanvetra.tiktok.booster.data.model.ProfileRequest;
import lanvetra.tiktok.booster.data.model.PurchaseRequest;
import lanvetra.tiktok.booster.data.model.TokenRequest;
import lanvetra.tiktok.booster.domain.model.Login;

public interface AccountApi {
   @POST("user/login")
   Observable<Login> login(@Body LoginRequest loginRequest);

   /**
    * Both reward calls return the raw ResponseBody, so callers must read and interpret the reply
    * themselves.
    */
   @POST("reward/tiktok")
   Observable<ResponseBody> claimTiktokReward(@Body ProfileRequest profileRequest);

   @POST("reward/video")
   Observable<ResponseBody> claimVideoReward(@Body ProfileRequest profileRequest);

   @POST("user/purchaseStar")
   Observable<Purchase> purchaseStar(@Body PurchaseRequest purchaseRequest);

   /**
    * Returns the same Login model as login, so one parser serves both.
    */
   @POST("user/profile")
   Observable<Login> fetchProfile(@Body ProfileRequest profileRequest);

   @POST("user/updateToken")
   Observable<Unit> updateToken(@Body TokenRequest tokenRequest);
}
