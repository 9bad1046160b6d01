/*
 * Tells BoostAdapter's differ which boosts match: two rows are the same item when the objects are
 * equal, and unchanged when their ids match.
 */
package app.boost.list;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.domain.model.Boost;

public final class BoostDiffCallback extends DiffUtil.ItemCallback<Boost> {

    @Override
    public boolean areItemsTheSame(Boost oldItem, Boost newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Boost oldItem, Boost newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
