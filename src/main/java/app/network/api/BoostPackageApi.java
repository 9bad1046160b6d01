/*
 * Retrofit interface with one POST that sends a BoostPackageRequest and emits the parsed
 * BoostPackageResponse through an RxJava Observable.
 */
package app.network.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import lanvetra.tiktok.booster.data.model.BoostPackageRequest;
import lanvetra.tiktok.booster.data.model.BoostPackageResponse;

public interface BoostPackageApi {
   @POST("getBoostPackages")
   Observable<BoostPackageResponse> fetchBoostPackages(@Body BoostPackageRequest boostPackageRequest);
}
