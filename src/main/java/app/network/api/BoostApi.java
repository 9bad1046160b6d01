package app.network.api;

import k.j0;

import m.s.o;

import lanvetra.tiktok.booster.data.model.BoostRequest;
import lanvetra.tiktok.booster.data.model.FeedsResponse;
import lanvetra.tiktok.booster.data.model.FollowRequest;
import lanvetra.tiktok.booster.data.model.PageRequest;
import lanvetra.tiktok.booster.domain.model.Boosts;

/**
 * Paths mix the "feeds" and "feed" prefixes, and each must match the server exactly. followFeed
 * and boostFeed return a type different from the fetch calls.
 */
public interface BoostApi {
   @o("feeds")
   f.a.d_2<FeedsResponse> fetchFeeds(@m.s.a PageRequest pageRequest);

   @o("feeds/follow")
   f.a.d_2<j0> followFeed(@m.s.a FollowRequest followRequest);

   @o("feed/getAllBoost")
   f.a.d_2<Boosts> fetchBoosts();

   @o("feed/boost")
   f.a.d_2<j0> boostFeed(@m.s.a BoostRequest boostRequest);
}
