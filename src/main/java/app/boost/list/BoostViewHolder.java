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

/**
 * Looks up each child view once, at creation, so binding reuses the references instead of
 * searching again.
 */
public final class BoostViewHolder extends RecyclerView.ViewHolder {

	public TextView starsView;
	public TextView followersView;
	public  TextView subtitleView;
	public  Button useButton;
	public  Button buyButton;
	public LinearLayout boostLayout;

	public BoostViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// attachToRoot is false because the RecyclerView attaches rows itself. Passing the parent
		// still applies its layout params.
		super(layoutInflater.inflate(R.layout.item_boost, viewGroup, false));
		// Each lookup throws if the id is missing from item_boost, so the layout and these ids
		// must stay in step.
		View findViewById =  this.itemView.findViewById(R.id.idSubTitle);
		Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.idSubTitle)");
		this.subtitleView = (TextView) findViewById;
		View findViewById2 =  this.itemView.findViewById(R.id.idStars);
		Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.idStars)");
		this.starsView = (TextView) findViewById2;
		View findViewById3 =  this.itemView.findViewById(R.id.idNumberOfFollower);
		Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.id.idNumberOfFollower)");
		this.followersView = (TextView) findViewById3;
		View findViewById4 =  this.itemView.findViewById(R.id.idPackUse);
		Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.id.idPackUse)");
		this.useButton = (Button) findViewById4;
		View findViewById5 =  this.itemView.findViewById(R.id.idPackBuy);
		Intrinsics.checkExpressionValueIsNotNull(findViewById5, "itemView.findViewById(R.id.idPackBuy)");
		this.buyButton = (Button) findViewById5;
		View findViewById6 =  this.itemView.findViewById(R.id.idBoostItem);
		Intrinsics.checkExpressionValueIsNotNull(findViewById6, "itemView.findViewById(R.id.idBoostItem)");
		this.boostLayout = (LinearLayout) findViewById6;
	}
}
