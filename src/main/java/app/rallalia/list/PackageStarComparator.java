package app.rallalia.list;

import java.util.Comparator;

import lanvetra.tiktok.booster.domain.model.BoostPackage;

public final class PackageStarComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Arguments go in natural order, first then second, unlike SkuPriceComparator.
        return f.a.j.a.a.g(h.r.f_2.y(((BoostPackage) t).getPackageStar()), h.r.f_2.y(((BoostPackage) t2).getPackageStar()));
    }
}
