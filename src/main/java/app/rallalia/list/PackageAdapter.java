/*
 * Lists purchasable star packages, each row showing a price and a star count, and reports a tap on
 * a row's btnPack to the onPackageClick callback with that row's package. The list passed to the
 * constructor is held by reference, and both the count and each bind read it directly.
 */
package app.rallalia.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.R;
import lanvetra.tiktok.booster.domain.model.BoostPackage;

public final class PackageAdapter extends RecyclerView.Adapter {
	@Override
	public int getItemCount() {
		return this.packages.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
		Intrinsics.checkParameterIsNotNull(packageViewHolder, "holder");
		// Reads the package at the holder's adapter position rather than the position argument.
		BoostPackage boostPackage = this.packages.get(packageViewHolder.getAdapterPosition());
		// Views are looked up on every bind, since the holder keeps no view references.
		TextView priceView = packageViewHolder.itemView.findViewById(R.id.tvPrice);
		Intrinsics.checkExpressionValueIsNotNull(priceView, "itemView.tvPrice");
		priceView.setText(boostPackage.getPrice());
		((TextView) packageViewHolder.itemView.findViewById(R.id.tvStar)).setText(boostPackage.getPackageStar() + " ⭐");
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		// Inflated without attaching, since the RecyclerView adds the row to the parent itself.
		View itemView = inflater.inflate(R.layout.item_buy_start, viewGroup, false);
		Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(this…e(layoutRes, this, false)");
		return new PackageViewHolder(itemView);
	}

	/**
	 * Inner rather than static, so clicks reach the outer adapter's packages and callback.
	 */
	public final class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The clicked package is looked up at click time from the current adapter position,
			// not captured at bind. While the list is re-laid out the position is unknown, and the
			// tap is ignored.
			if (getAdapterPosition() != RecyclerView.NO_POSITION) onPackageClick.invoke(packages.get(getAdapterPosition()));
		}

		public PackageViewHolder(View view) {
			super(view);
			Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
			// Only the pack button listens for taps, not the whole row.
			view.findViewById(R.id.btnPack).setOnClickListener(this);
		}
	}

	public final Function1<BoostPackage, Unit> onPackageClick;
	public final List<BoostPackage> packages;

	public PackageAdapter(List<BoostPackage> list, Function1<? super BoostPackage, Unit> onPackageClick) {
		super();
		Intrinsics.checkParameterIsNotNull(list, "boostPackages");
		this.packages = list;
		// The wildcard type is cast to the field's exact type; the callback still only receives
		// packages.
		this.onPackageClick = (Function1<BoostPackage, Unit>) onPackageClick;
	}
}
