package app.feed.impl;

import app.network.api.ConfigApi;

public final class ConfigRepositoryFactory implements g.a.a<ConfigRepositoryImpl> {
   public final g.a.a<ConfigApi> provider;

   @Override
   public ConfigRepositoryImpl get() {
      ConfigRepositoryImpl repository = new ConfigRepositoryImpl();
      repository.appService = this.provider.get();
      return repository;
   }

   public ConfigRepositoryFactory(g.a.a<ConfigApi> provider) {
      this.provider = provider;
   }
}
