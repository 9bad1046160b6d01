package lanvetra.tiktok.booster.common.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the upstream on the io scheduler and delivers results on the main thread.
 */
public final class SchedulersTransformer<T> implements ObservableTransformer<T, T> {
    public static final SchedulersTransformer INSTANCE = new SchedulersTransformer<>();

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn moves the source and any operators before this to io. observeOn moves
        // delivery to the main thread, so callbacks may touch views.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
