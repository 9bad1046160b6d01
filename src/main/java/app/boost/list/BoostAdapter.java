/*
 * Shows boost tiers in a RecyclerView, each row locked or unlocked by the logged-in user's star
 * count. The list sits in an AsyncListDiffer driven by BoostDiffCallback, and both counting and
 * binding read its current list. Each bind resets the row to the locked look, fills in its text,
 * then checks a snapshot of all tiers against the user's stars. Clicks reach the stored BoostView
 * through BoostClickListener.
 */
package app.boost.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.R;
import lanvetra.tiktok.booster.domain.model.Boost;
import lanvetra.tiktok.booster.domain.model.Data;
import lanvetra.tiktok.booster.domain.model.Login;
import lanvetra.tiktok.booster.presentation.MainActivity;

public final class BoostAdapter extends RecyclerView.Adapter {
    /**
     * Owns the shown list; lists submitted to it are diffed off the main thread and the resulting
     * updates are sent to this adapter.
     */
    public final AsyncListDiffer<Boost> differ;
    public final BoostDiffCallback diffCallback;
    public final BoostView view;

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BoostViewHolder boostViewHolder = (BoostViewHolder) holder;
        Data data;
        Intrinsics.checkParameterIsNotNull(boostViewHolder, "holder");
        Boost boost = this.differ.getCurrentList().get(position);
        List<Boost> currentList = this.differ.getCurrentList();
        Intrinsics.checkExpressionValueIsNotNull(currentList, "differ.currentList");
        // A copy, so the loop and the click listener keep a fixed snapshot even if the differ
        // later swaps in another list.
        List<Boost> boosts = CollectionsKt.toList(currentList);
        if (boost != null) {
            // With no login value, or a login without data, data stays null and the loop below
            // runs over an empty list.
            Login login = MainActivity.loginLiveData.getValue();
            if (login != null) {
                data = login.getData();
            } else {
                data = null;
            }
            // Recycled holders may still show an unlocked row, so every bind starts from the
            // locked state and the default subtitle.
            LinearLayout layout = boostViewHolder.boostLayout;
            layout.setBackground(layout.getResources().getDrawable(R.drawable.lack));
            layout.setClickable(false);
            boostViewHolder.buyButton.setVisibility(View.VISIBLE);
            boostViewHolder.useButton.setVisibility(View.GONE);
            boostViewHolder.followersView.setText(String.valueOf(boost.getNumberOfFollower()));
            boostViewHolder.starsView.setText(boost.getStars() + "⭐️");
            boostViewHolder.subtitleView.setText("ready to boost");
            int size = boosts.size();
            int index = -1;
            // Unlock or lock the item by comparing the user's stars with the current and the next
            // tier. Without a loaded user the row keeps the locked look.
            for (Object next : data == null ? CollectionsKt.emptyList() : boosts) {
                index++;
                Boost item = (Boost) next;
                // Compares against the last tier's price, not this row's: with whole-number stars,
                // stars > price - 1 means stars >= price. With a last tier of 100, 100 stars
                // unlocks every row, and this branch never locks one.
                if (index == size - 1 && data.getStars() > item.getStars() - 1) {
                    LinearLayout packLayout = boostViewHolder.boostLayout;
                    packLayout.setBackground(packLayout.getResources().getDrawable(R.drawable.bg_pack));
                    packLayout.setClickable(true);
                    boostViewHolder.buyButton.setVisibility(View.GONE);
                    boostViewHolder.useButton.setVisibility(View.VISIBLE);
                } else if (index + 1 < size) {
                    Boost nextBoost = boosts.get(index + 1);
                    // The row unlocks when stars reach this row's price and stay below the next
                    // tier's price. With a next tier of 50, 49 stars passes here.
                    if (data.getStars() >= boost.getStars() && data.getStars() < nextBoost.getStars()) {
                        LinearLayout packLayout = boostViewHolder.boostLayout;
                        packLayout.setBackground(packLayout.getResources().getDrawable(R.drawable.bg_pack));
                        packLayout.setClickable(true);
                        boostViewHolder.buyButton.setVisibility(View.GONE);
                        boostViewHolder.useButton.setVisibility(View.VISIBLE);
                    } else if (data.getStars() < nextBoost.getStars()) {
                        LinearLayout lackLayout = boostViewHolder.boostLayout;
                        lackLayout.setBackground(lackLayout.getResources().getDrawable(R.drawable.lack));
                        lackLayout.setClickable(false);
                        boostViewHolder.buyButton.setVisibility(View.VISIBLE);
                        boostViewHolder.useButton.setVisibility(View.GONE);
                        boostViewHolder.subtitleView.setText("you need");
                    } else {
                        LinearLayout packLayout = boostViewHolder.boostLayout;
                        packLayout.setBackground(packLayout.getResources().getDrawable(R.drawable.bg_pack));
                        packLayout.setClickable(true);
                        boostViewHolder.buyButton.setVisibility(View.GONE);
                        boostViewHolder.useButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Set only for non-null items; the listener uses just its last argument, so a click
            // hands this row's boost to view.useBoost.
            boostViewHolder.itemView.setOnClickListener(new BoostClickListener(boost, this, boostViewHolder, boosts, boost));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
        return new BoostViewHolder(inflater, viewGroup);
    }

    public BoostAdapter(BoostView boostView) {
        super();
        this.diffCallback = new BoostDiffCallback();
        // The differ sends its updates to this adapter, so it is built here once the callback
        // exists.
        this.differ = new AsyncListDiffer<>(this, this.diffCallback);
        this.view = boostView;
    }
}
