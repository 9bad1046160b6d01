/*
 * Contract for loading the app Config; MainFragment subscribes to it at startup.
 */
package app.repository;

import io.reactivex.Observable;

import lanvetra.tiktok.booster.domain.model.Config;

public interface ConfigRepository {
    Observable<Config> loadConfig();
}
