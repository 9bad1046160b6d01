package lanvetra.tiktok.booster.presentation

import androidx.lifecycle.MutableLiveData
import app.main.MainFragment
import app.mvp.BaseActivity
import app.mvp.BaseFragment
import lanvetra.tiktok.booster.domain.model.Config
import lanvetra.tiktok.booster.domain.model.Login

/**
 * Hosts MainFragment. The companion holds the latest login and config for every tab.
 */
class MainActivity : BaseActivity() {
    override fun createFragment(): BaseFragment<*, *> = MainFragment()

    companion object {
        // Static, so values outlive the activity, and any tab observing them gets the latest one.
        @JvmField
        val loginLiveData = MutableLiveData<Login>()

        @JvmField
        val configLiveData = MutableLiveData<Config>()

        // LoginFragment sets it before starting this activity.
        @JvmField
        var isFirstLogin = false
    }
}
