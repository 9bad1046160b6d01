/*
 * Starts a store purchase for a tapped star package, with the same Function1<BoostPackage, Unit>
 * shape that PackageAdapter takes as its click callback. It reads the owning fragment's presenter,
 * matches the package id against the presenter's SkuDetails, and hands the match to
 * BillingRepository.launchBillingFlow with the fragment's activity.
 */
package app.rallalia.list;

import com.android.billingclient.api.SkuDetails;

import androidx.fragment.app.FragmentActivity;

import app.repository.BillingRepository;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lanvetra.tiktok.booster.domain.model.BoostPackage;
import lanvetra.tiktok.booster.presentation.rallalia.RallaLiaPresenter;

public final class PurchasePackageLambda extends Lambda<Unit> implements Function1<BoostPackage, Unit> {

	public PurchasePackageLambda(RallaLiaFragment callback) {
		// The 1 is the lambda's arity: invoke takes one package.
		super(1);
		this.owner = callback;
	}

	@Override
	public Unit invoke(BoostPackage boostPackage) {
		Intrinsics.checkParameterIsNotNull(boostPackage, "it");
		RallaLiaFragment fragment = this.owner;

		RallaLiaPresenter presenter = fragment.presenter;
		// The presenter must be set before any tap; otherwise this throws, even when the fragment
		// has no activity.
		if (presenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}
		FragmentActivity activity = fragment.getActivity();
		// A fragment without an activity starts nothing.
		if (activity != null) {
			SkuDetails skuDetails;
			// Takes the first SKU whose getSku() equals the package id. When nothing matches, no
			// purchase is started.
			Iterator<SkuDetails> it = presenter.skuDetails.iterator();
			while (true) {
				if (!it.hasNext()) {
					skuDetails = null;
					break;
				}
				skuDetails = it.next();
				if (Intrinsics.areEqual(boostPackage.getPackageId(), skuDetails.getSku())) {
					break;
				}
			}
			if (skuDetails != null) {
				BillingRepository billingRepository = presenter.billingRepository;
				// The repository is checked only once a matching SKU has been found.
				if (billingRepository != null) {
					billingRepository.launchBillingFlow(activity, skuDetails);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("billingRepository");
					throw null;
				}
			}
		}
		return Unit.INSTANCE;
	}

	public final RallaLiaFragment owner;
}
