/*
 * Base for MVP screen fragments. onCreate injects dependencies from the app's component, takes the
 * presenter from createPresenter(), gives it this fragment's view and registers it as a lifecycle
 * observer, so it follows the fragment's lifecycle. The view is inflated from getLayoutId(); once
 * it exists, initViews() runs and then onViewReady(), and onDestroyView forwards to
 * onViewDestroyed(). It also fulfils MvpView with a lazily built loading dialog and a message
 * dialog for errors.
 */
package app.mvp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.di.component.AppComponent;
import app.mobile.booster.common.dialog.MessageDialog;
import lanvetra.tiktok.booster.R;
import lanvetra.tiktok.booster.common.MyApp;
import lanvetra.tiktok.booster.common.base.BasePresenter;

public abstract class BaseFragment<V extends MvpView, P extends BasePresenter<V>> extends Fragment implements MvpView {
    /**
     * Built only on first use, because the fragment has no context when it is constructed.
     */
    private final Lazy<Dialog> loadingDialog;

    public BaseFragment() {
        this.loadingDialog = LazyKt.lazy(new LoadingDialogFactory());
    }

    public abstract BasePresenter<V> createPresenter();

    public abstract int getLayoutId();

    public abstract V getMvpView();

    public abstract void injectComponent(AppComponent appComponent);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection comes first because the component's inject methods store the presenter on the
        // subclass, which createPresenter() can then return.
        injectComponent(MyApp.getInstance().component.getValue());
        BasePresenter<V> presenter = createPresenter();
        // A null presenter is allowed; the screen then gets no view binding and no lifecycle
        // callbacks.
        if (presenter != null) {
            presenter.view = getMvpView();
            getLifecycle().addObserver(presenter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            return layoutInflater.inflate(getLayoutId(), viewGroup, false);
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            initViews();
            onViewReady();
        } else {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
    }

    private final class LoadingDialogFactory extends Lambda<Dialog> implements Function0<Dialog> {
        LoadingDialogFactory() {
            super(0);
        }

        @Override
        public Dialog invoke() {
            Context context = BaseFragment.this.getContext();
            // If this is called before the fragment is attached, the context is null and this
            // throws NullPointerException.
            if (context != null) {
                Dialog dialog = new Dialog(context, R.style.LoadingDialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_loading);
                return dialog;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public void onViewReady() {
    }

    public abstract void initViews();

    @Override
    public void showLoading(boolean loading) {
        // Checking isShowing first makes repeated calls harmless. Even showLoading(false) builds
        // the dialog on its first call, because getLoadingDialog() forces the lazy value.
        if (loading && !getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        } else if (!loading && getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    public void onViewDestroyed() {
    }

    /**
     * Shows the error's message in the type 1 (error) dialog.
     */
    @Override
    public void showError(Throwable error) {
        // For a throwable with no message, String.valueOf turns the null message into the text
        // null, and that is what the dialog shows.
        MessageDialog.show(getChildFragmentManager(), 1, String.valueOf(error.getMessage()));
    }

    public void clearViewCache() {
    }

    public final Dialog getLoadingDialog() {
        return this.loadingDialog.getValue();
    }
}
