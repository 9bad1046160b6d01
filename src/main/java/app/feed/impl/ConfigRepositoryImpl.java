package app.feed.impl;

import app.network.api.ConfigApi;
import app.repository.ConfigRepository;

import h.n.b.h_2;

import lanvetra.tiktok.booster.domain.model.Config;

public final class ConfigRepositoryImpl implements ConfigRepository {
   public ConfigApi appService;

   @Override
   public f.a.d_2<Config> loadConfig() {
      ConfigApi service = this.appService;
      // appService is set only after construction, by ConfigRepositoryFactory. Calling loadConfig
      // before that ends in throw null, a NullPointerException.
      if (service == null) {
         h_2.f("appService");
         throw null;
      }

      return service.fetchConfig();
   }
}
