/*
 * Holds the current Login in LiveData scoped to the activity, so fragments that use the activity's
 * ViewModelProvider observe the same value.
 */
package app.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lanvetra.tiktok.booster.domain.model.Login;

public final class AppViewModel extends ViewModel {
    public final MutableLiveData<Login> loginData = new MutableLiveData<>();
}
