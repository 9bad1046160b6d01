/*
 * Shows the login screen: onCreate sets the layout, lets the window extend beyond screen limits,
 * adds a LoginFragment to the fragmentLogin container only on a fresh start, and then pins the
 * font scale so text follows display density alone.
 */
package lanvetra.tiktok.booster.presentation.login

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.client.core.ui.login.LoginFragment
import app.mobile.booster.common.util.AppUtils
import lanvetra.tiktok.booster.R

class LoginActivity : AppCompatActivity() {
    private lateinit var fragmentManager: FragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        AppUtils.setupWindow(this)
        fragmentManager = supportFragmentManager
        // After a recreation the fragment manager has restored the login form already.
        if (savedInstanceState == null) fragmentManager.beginTransaction().also {
            it.add(R.id.fragmentLogin, LoginFragment())
        }.also { it.commit() }

        // Keep text size independent of the system font scale
        val configuration = resources.configuration
        configuration.fontScale = 1.0f

        val metrics = resources.displayMetrics
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Reloads metrics from the default display before scaledDensity is derived from them.
        wm.defaultDisplay.getMetrics(metrics)
        // With fontScale at 1.0, scaledDensity equals density, e.g. a density of 2.75 stays 2.75
        // even under a 1.3 system font scale.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        resources.updateConfiguration(configuration, metrics)
    }
}
