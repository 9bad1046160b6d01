package lanvetra.tiktok.booster

import lanvetra.tiktok.booster.presentation.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start command (see README): the stub backend plus the launcher activity, as a user first sees it. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Reading the backend starts the stub before the activity calls it.
        println("backend: " + TestSupport.backend)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The view must have a size before a bitmap of that size can be made.
        TestSupport.waitUntil { root.width > 0 }
        println("The login screen shows: " + TestSupport.texts(root))
        println("Screenshot: " + TestSupport.screenshot(root, "login-screen").absolutePath)
    }
}
