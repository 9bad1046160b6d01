/*
 * Ties an RxJava CompositeDisposable to the lifecycle this observer is registered with: ON_CREATE
 * creates a fresh container, and ON_DESTROY disposes it and drops the view reference.
 */
package lanvetra.tiktok.booster.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

import app.mvp.MvpView;

public abstract class BasePresenter<T extends MvpView> implements LifecycleObserver {

    public CompositeDisposable disposable;
    public T view;

    /**
     * Returns null until ON_CREATE has fired.
     */
    public final CompositeDisposable getDisposable() {
        return disposable;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        disposable = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (disposable != null)
            disposable.dispose();

        view = null;
    }

}
