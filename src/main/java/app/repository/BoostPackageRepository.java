/*
 * Contract for loading the list of boost packages as a single Observable.
 */
package app.repository;

import io.reactivex.Observable;

import java.util.List;

import lanvetra.tiktok.booster.domain.model.BoostPackage;

public interface BoostPackageRepository {
    Observable<List<BoostPackage>> loadBoostPackages();
}
