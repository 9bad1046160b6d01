package lanvetra.tiktok.booster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.di.component.AppComponentImpl
import app.mobile.booster.common.util.AppUtils
import backend.StubBackend
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import lanvetra.tiktok.booster.common.MyApp
import lanvetra.tiktok.booster.data.model.LoginRequest
import lanvetra.tiktok.booster.domain.model.Login
import org.robolectric.Shadows.shadowOf

/** What the tests and the start share: the stub backend, the app's own component, the main looper. */
object TestSupport {
    /**
     * The suffix keeps names distinct even if two calls read the same nanoTime.
     */
    private var names = 0

    /**
     * Every read goes through StubBackend.start(); callers read it first so the stub runs before
     * the app calls it.
     */
    val backend: StubBackend get() = StubBackend.start()

    /** The component as MyApp builds it. */
    val component: AppComponentImpl get() = MyApp.instance.component.value as AppComponentImpl

    /** A number from the backend's catalogue, e.g. a reward size. */
    fun catalogue(key: String): Int =
        JsonParser.parseString(File(System.getProperty("backend.data", "stubs/backend/catalogue.json")).readText()).asJsonObject[key].asInt

    /** Pumps the main looper until [done] holds; io-thread results arrive meanwhile. */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        // Ten seconds before the wait fails with the condition's name.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets io-thread work finish and post its results.
            Thread.sleep(10)
        }
        // One last idle runs callbacks posted with the final result before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs a new account in through the app's repository and stores it as the login screen does. */
    fun storedUser(): Login {
        backend
        val login = component.userDataSource.get()
            .login(LoginRequest("user${System.nanoTime()}_${names++}")).blockingFirst()
        // Stored where the login screen stores it, so the main screen finds this user.
        AppUtils.setPreference(MyApp.instance, "APP", "user", Gson().toJson(login), Context.MODE_PRIVATE)
        return login
    }

    /**
     * EditText must come before TextView, since it is a TextView. An empty field shows its hint in
     * brackets; hidden or empty labels are left out.
     */
    fun texts(view: View): List<String> = when (view) {
        is EditText -> listOf("[${view.text.ifEmpty { view.hint }}]")
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(view: View, name: String): File {
        // Fails if the view has not been laid out with a nonzero size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value has no effect. The path is relative to the working
        // directory.
        return File("target/$name.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
