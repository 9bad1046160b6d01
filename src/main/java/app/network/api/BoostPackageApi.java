package app.network.api;

import m.s.o;

import lanvetra.tiktok.booster.data.model.BoostPackageRequest;
import lanvetra.tiktok.booster.data.model.BoostPackageResponse;

/**
 * Sends the package request in one call; the path string must match the server's route exactly.
 */
public interface BoostPackageApi {
   @o("getBoostPackages")
   f.a.d_2<BoostPackageResponse> fetchBoostPackages(@m.s.a BoostPackageRequest boostPackageRequest);
}
