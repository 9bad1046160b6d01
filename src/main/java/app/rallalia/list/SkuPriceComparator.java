package app.rallalia.list;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

public final class SkuPriceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Arguments are swapped, second then first, which reverses the order g would give.
        return f.a.j.a.a.g(((SkuDetails) t2).a(), ((SkuDetails) t).a());
    }
}
