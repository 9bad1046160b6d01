package app.rallalia.list;

import java.util.List;

import lanvetra.tiktok.booster.domain.model.BoostPackage;

import app.mvp.MvpView;

/**
 * Screen callbacks for the star package list and its load failures.
 */
public interface RallaLiaView extends MvpView{
	void showPackages(List<BoostPackage> packages);
	void showError(String errorMessage);
	// Called once a purchase is verified, so the user's stars can be reloaded.
	void onPurchaseVerified();
}
