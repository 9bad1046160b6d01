/*
 * Callbacks that the main presenter flow calls after it stores a new config or a new login.
 */
package app.main;

import app.mvp.MvpView;

public interface MainView extends MvpView {
    void onConfigChanged();

    void onLoginChanged();
}
