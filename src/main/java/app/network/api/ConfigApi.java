package app.network.api;

import m.s.o;

import lanvetra.tiktok.booster.domain.model.Config;

/**
 * Takes no arguments. The path string must match the server's route exactly.
 */
public interface ConfigApi {
   @o("config")
   f.a.d_2<Config> fetchConfig();
}
