/*
 * Tests of the login screen. logIn makes sure the backend is running, types a name and taps the
 * login button. The first test follows a new name through the stored preference, the switch to
 * MainActivity, the first-login dialog with the backend's stars, and the push token upload. The
 * second checks that a blank name is refused, and the third that recreating the screen keeps one
 * form.
 */
package lanvetra.tiktok.booster

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.client.core.ui.login.LoginFragment
import app.mobile.booster.common.util.AppUtils
import com.google.gson.Gson
import com.onesignal.OneSignal
import lanvetra.tiktok.booster.domain.model.Login
import lanvetra.tiktok.booster.presentation.MainActivity
import lanvetra.tiktok.booster.presentation.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun logIn(name: String): LoginActivity {
        // Reading the property starts the backend before the activity sends its login request.
        TestSupport.backend
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etName).setText(name)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        return activity
    }

    /**
     * Result and error dialogs sit in the fragment's child manager under the tag "MessageDialog";
     * the helper gives null while none is shown.
     */
    private fun Fragment.shownDialog() = childFragmentManager.findFragmentByTag("MessageDialog") as DialogFragment?

    @Test
    fun loginStoresTheUserAndOpensTheMainScreenWithItsStarsAndPushToken() {
        // The backend reuses an account with the same name, so a nanoTime name makes sure a new
        // account is created.
        val name = "login${System.nanoTime()}"
        val activity = logIn(name)
        TestSupport.waitUntil("the login screen to finish") { activity.isFinishing }

        // The user is kept as Login JSON under key "user" in the preference file "APP".
        val stored = Gson().fromJson(AppUtils.getPreference(activity, "APP", "user", 0), Login::class.java)
        assertEquals(name, stored.data!!.name)
        assertTrue(MainActivity.isFirstLogin)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        // Building MainActivity from the captured intent carries on the same flow the login screen
        // started.
        val main = AppUtils.mainFragment(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        TestSupport.waitUntil("the first-login dialog") { main.shownDialog() != null }
        val stars = main.shownDialog()!!.requireView().findViewById<TextView>(R.id.tvMessage).text
        // The dialog's message is the star count alone, as a plain number.
        assertEquals(TestSupport.backend.stars(stored.data!!.id).toString(), stars)
        TestSupport.waitUntil("the push token on the first start") { TestSupport.backend.pushToken(stored.data!!.id) != null }
        // The token sent must be OneSignal's subscription user id.
        assertEquals(OneSignal.getPermissionSubscriptionState()!!.subscriptionStatus.userId, TestSupport.backend.pushToken(stored.data!!.id))
    }

    @Test
    fun aBlankNameIsRefusedWithTheErrorDialog() {
        val activity = logIn("  ")
        val form = activity.supportFragmentManager.findFragmentById(R.id.fragmentLogin)!!
        TestSupport.waitUntil("the error dialog") { form.shownDialog() != null }
        // The refused login leaves the screen open and stores no user.
        assertFalse(activity.isFinishing)
        assertNull(AppUtils.getPreference(activity, "APP", "user", 0))
    }

    @Test
    fun aRecreatedLoginScreenKeepsOneForm() {
        // recreate() destroys and rebuilds the activity. A form added again on top of the restored
        // one would make the count 2.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().recreate().get()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is LoginFragment })
    }
}
