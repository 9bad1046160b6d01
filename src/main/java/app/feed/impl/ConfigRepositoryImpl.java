/*
 * Loads the app config by handing the call straight to ConfigApi.fetchConfig and returning its
 * Observable unchanged.
 */
package app.feed.impl;

import app.network.api.ConfigApi;
import app.repository.ConfigRepository;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.domain.model.Config;

public final class ConfigRepositoryImpl implements ConfigRepository {
   public ConfigApi appService;

   @Override
   public Observable<Config> loadConfig() {
      ConfigApi service = this.appService;
      // appService must be assigned before loading, as ConfigRepositoryFactory does; if unset, an
      // uninitialized-property exception naming appService is thrown.
      if (service == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appService");
         throw null;
      }

      return service.fetchConfig();
   }
}
