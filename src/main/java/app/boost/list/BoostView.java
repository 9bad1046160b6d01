/*
 * Screen callbacks that the response consumers and boost row clicks call.
 */
package app.boost.list;

import lanvetra.tiktok.booster.domain.model.Boost;

import app.mvp.MvpView;

public interface  BoostView extends MvpView{
    void onBoostSuccess();
    void showBoosts();
    void useBoost(Boost selectedBoost);
}
