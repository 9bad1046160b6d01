/*
 * Orders packages by star count parsed as an integer, so "50" comes before "100" although it would
 * not as text. Counts that fail to parse become null, which compareValues puts before any number.
 */
package app.rallalia.list;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import lanvetra.tiktok.booster.domain.model.BoostPackage;

public final class PackageStarComparator implements Comparator<BoostPackage> {
    @Override
    public final int compare(BoostPackage first, BoostPackage second) {
        // Arguments go in natural order, first then second, unlike SkuIdDescendingComparator.
        return ComparisonsKt.compareValues(StringsKt.toIntOrNull(first.getPackageStar()), StringsKt.toIntOrNull(second.getPackageStar()));
    }
}
