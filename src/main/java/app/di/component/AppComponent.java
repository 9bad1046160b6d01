/*
 * Declares one inject method per screen fragment. AppComponentImpl implements each one by building
 * a new presenter over shared repositories and storing it in that fragment's presenter field.
 * BaseFragment hands the component to subclasses through injectComponent() in onCreate.
 */
package app.di.component;

import app.main.MainFragment;
import app.boost.list.BoostFragment;
import app.rallalia.list.RallaLiaFragment;
import app.client.core.ui.explore.ExploreFragment;
import app.client.core.ui.login.LoginFragment;
import app.client.core.ui.profile.AdFragment;

public interface AppComponent {
    void injectBoost(BoostFragment boostFragment);

    void injectRallaLia(RallaLiaFragment rallaLiaFragment);

    void injectExplore(ExploreFragment exploreFragment);

    void injectLogin(LoginFragment loginFragment);

    void injectMain(MainFragment mainFragment);

    void injectProfile(AdFragment adFragment);
}
