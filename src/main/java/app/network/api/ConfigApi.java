/*
 * Retrofit interface whose single bodyless POST emits the app Config.
 */
package app.network.api;

import io.reactivex.Observable;

import retrofit2.http.POST;

import lanvetra.tiktok.booster.domain.model.Config;

public interface ConfigApi {
   @POST("config")
   Observable<Config> fetchConfig();
}
