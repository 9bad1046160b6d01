/*
 * Callbacks a presenter uses to show errors and toggle the loading indicator.
 */
package app.mvp;

public interface MvpView {
    void showError(Throwable error);

    void showLoading(boolean loading);
}
