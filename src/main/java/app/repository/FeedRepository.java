/*
 * Contract for feed operations; FeedRepositoryImpl backs each one with a BoostApi call and returns
 * the result as an Observable.
 */
package app.repository;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import lanvetra.tiktok.booster.domain.model.Boosts;
import lanvetra.tiktok.booster.domain.model.Feed;

public interface FeedRepository {
    Observable<ResponseBody> boost(int stars, String userId, String boostId);

    Observable<ResponseBody> follow(String feedId);

    Observable<Boosts> loadBoosts();

    Observable<List<Feed>> loadFeeds(int page);
}
