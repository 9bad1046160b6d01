package app.boost.list;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.domain.model.Boost;

/**
 * Item identity uses whole-object equality, while content equality compares only the ids.
 */
public final class BoostDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        return Intrinsics.areEqual((Boost) obj, (Boost) obj2);
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        return Intrinsics.areEqual(((Boost) obj).getId(), ((Boost) obj2).getId());
    }
}
