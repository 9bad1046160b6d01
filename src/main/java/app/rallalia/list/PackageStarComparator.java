package app.rallalia.list;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import lanvetra.tiktok.booster.domain.model.BoostPackage;

public final class PackageStarComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Arguments go in natural order, first then second, unlike SkuPriceComparator.
        return ComparisonsKt.compareValues(StringsKt.toIntOrNull(((BoostPackage) t).getPackageStar()), StringsKt.toIntOrNull(((BoostPackage) t2).getPackageStar()));
    }
}
