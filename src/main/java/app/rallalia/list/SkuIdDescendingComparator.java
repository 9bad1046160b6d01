package app.rallalia.list;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders SKUs by id as text, descending: "b" comes before "a".
 */
public final class SkuIdDescendingComparator implements Comparator<SkuDetails> {
    @Override
    public final int compare(SkuDetails first, SkuDetails second) {
        // Arguments are swapped, second then first, which reverses the order compareValues would give.
        return ComparisonsKt.compareValues(second.getSku(), first.getSku());
    }
}
