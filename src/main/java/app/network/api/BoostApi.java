/*
 * Retrofit interface for the feed and boost endpoints; each method is a POST whose request object
 * becomes the body and whose reply arrives through an RxJava Observable.
 */
package app.network.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import lanvetra.tiktok.booster.data.model.BoostRequest;
import lanvetra.tiktok.booster.data.model.FeedsResponse;
import lanvetra.tiktok.booster.data.model.FollowRequest;
import lanvetra.tiktok.booster.data.model.PageRequest;
import lanvetra.tiktok.booster.domain.model.Boosts;

public interface BoostApi {
   @POST("feeds")
   Observable<FeedsResponse> fetchFeeds(@Body PageRequest pageRequest);

   @POST("feeds/follow")
   Observable<ResponseBody> followFeed(@Body FollowRequest followRequest);

   /**
    * Posts with no body, and uses the singular feed/ prefix, unlike fetchFeeds and followFeed.
    */
   @POST("feed/getAllBoost")
   Observable<Boosts> fetchBoosts();

   @POST("feed/boost")
   Observable<ResponseBody> boostFeed(@Body BoostRequest boostRequest);
}
