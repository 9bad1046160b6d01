/*
 * Inflates one boost row and finds its six views once, so BoostAdapter's binds reuse these
 * references instead of searching the row each time. Each lookup is checked for null, so a layout
 * lacking one of the ids fails when the holder is built rather than at bind.
 */
package app.boost.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.R;

public final class BoostViewHolder extends RecyclerView.ViewHolder {

	public TextView starsView;
	public TextView followersView;
	public  TextView subtitleView;
	/**
	 * After each bind of a non-null boost, BoostAdapter shows exactly one of useButton and
	 * buyButton: use for unlocked rows, buy for locked ones.
	 */
	public  Button useButton;
	public  Button buyButton;
	/**
	 * BoostAdapter swaps this layout's background and clickable flag to mark a row locked or
	 * unlocked.
	 */
	public LinearLayout boostLayout;

	public BoostViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// Not attached to the parent here, since the RecyclerView adds its rows itself.
		super(layoutInflater.inflate(R.layout.item_boost, viewGroup, false));
		View subtitle = this.itemView.findViewById(R.id.idSubTitle);
		Intrinsics.checkExpressionValueIsNotNull(subtitle, "itemView.findViewById(R.id.idSubTitle)");
		this.subtitleView = (TextView) subtitle;
		View stars = this.itemView.findViewById(R.id.idStars);
		Intrinsics.checkExpressionValueIsNotNull(stars, "itemView.findViewById(R.id.idStars)");
		this.starsView = (TextView) stars;
		View followers = this.itemView.findViewById(R.id.idNumberOfFollower);
		Intrinsics.checkExpressionValueIsNotNull(followers, "itemView.findViewById(R.id.idNumberOfFollower)");
		this.followersView = (TextView) followers;
		View useView = this.itemView.findViewById(R.id.idPackUse);
		Intrinsics.checkExpressionValueIsNotNull(useView, "itemView.findViewById(R.id.idPackUse)");
		this.useButton = (Button) useView;
		View buyView = this.itemView.findViewById(R.id.idPackBuy);
		Intrinsics.checkExpressionValueIsNotNull(buyView, "itemView.findViewById(R.id.idPackBuy)");
		this.buyButton = (Button) buyView;
		View layout = this.itemView.findViewById(R.id.idBoostItem);
		Intrinsics.checkExpressionValueIsNotNull(layout, "itemView.findViewById(R.id.idBoostItem)");
		this.boostLayout = (LinearLayout) layout;
	}
}
