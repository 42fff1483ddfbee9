package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.homelifestyleclub.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The start command (README): runs the app in Robolectric from its launcher activity against the
 * stand-in tenant server and prints each screen it reaches, with a PNG of it in target/screens.
 * With -Dmember=<e-mail> -Dpassword=<password> it signs in as that member of the stand-in's data
 * from the Account tab first. Not a test: `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Host.start()
        Host.installBrowser()
        val member = System.getProperty("member")
        var screen: ActivityController<out Activity> = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        var signedIn = member == null
        repeat(8) { step ->
            val activity = screen.get()
            // a screen is shown once it has loaded, before it moves on; one that signs in, before that
            val signingIn = !signedIn && (activity is HomeActivity || activity is WelcomeActivity)
            if (signingIn) show(step, activity)
            if (!signedIn && activity is HomeActivity) {
                // a visitor signs in from the Account tab, whose login check opens Welcome
                activity.findViewById<BottomNavigationView>(R.id.tabBar).selectedItemId = R.id.navigation_account
            } else if (!signedIn && activity is WelcomeActivity) {
                @Suppress("UNCHECKED_CAST")
                Host.tap(screen as ActivityController<WelcomeActivity>, R.id.login_button, member, System.getProperty("password", ""))
                signedIn = true
            }
            var next: Intent? = null
            var rounds = 0
            while (next == null && rounds++ < 1_500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                TimeUnit.MILLISECONDS.sleep(10) // a real pause: the network runs on real threads
                next = shadowOf(activity).nextStartedActivity
            }
            if (!signingIn) show(step, activity)
            if (next == null) return
            val target = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            screen = Robolectric.buildActivity(target, next).setup()
        }
    }

    private fun show(step: Int, activity: Activity) {
        val root = activity.window.decorView
        println("== screen ${step + 1}: ${activity.javaClass.name}")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${step + 1}-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (picture: $file)")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
