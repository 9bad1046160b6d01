package app.boost.list;

import android.view.View;

import java.util.List;

import lanvetra.tiktok.booster.domain.model.Boost;

/**
 * On click, hands the boost to the view's useBoost. The holder is accepted but not stored, and
 * only selectedBoost is read.
 */
public final class BoostClickListener implements View.OnClickListener {
    public final Boost boost;
    public final Boost selectedBoost;
    public final BoostAdapter adapter;
    public final List boostList;

    @Override
    public final void onClick(View view) {
        this.adapter.view.useBoost(this.selectedBoost);
    }

    public BoostClickListener(Boost boost, BoostAdapter boostAdapter, BoostViewHolder boostViewHolder, List list, Boost selectedBoost) {
        this.boost = boost;
        this.adapter = boostAdapter;
        this.boostList = list;
        this.selectedBoost = selectedBoost;
    }
}
