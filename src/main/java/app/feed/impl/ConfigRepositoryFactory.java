/*
 * Provider that builds a fresh ConfigRepositoryImpl on each get() and fills its appService from
 * the injected ConfigApi provider, so loadConfig works at once.
 */
package app.feed.impl;

import javax.inject.Provider;

import app.network.api.ConfigApi;

public final class ConfigRepositoryFactory implements Provider<ConfigRepositoryImpl> {
   public final Provider<ConfigApi> provider;

   @Override
   public ConfigRepositoryImpl get() {
      ConfigRepositoryImpl repository = new ConfigRepositoryImpl();
      repository.appService = this.provider.get();
      return repository;
   }

   public ConfigRepositoryFactory(Provider<ConfigApi> provider) {
      this.provider = provider;
   }
}
