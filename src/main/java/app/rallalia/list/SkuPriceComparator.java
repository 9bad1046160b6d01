package app.rallalia.list;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SkuPriceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Arguments are swapped, second then first, which reverses the order compareValues would give.
        return ComparisonsKt.compareValues(((SkuDetails) t2).getSku(), ((SkuDetails) t).getSku());
    }
}
