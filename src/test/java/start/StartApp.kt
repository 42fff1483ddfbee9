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
import org.junit.Test
import org.junit.runner.RunWith
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.tenant.TenantServer
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The start command (README): runs the app in Robolectric from its launcher activity against the
 * stand-in tenant server and prints each screen it reaches, with a PNG of it in target/screens.
 * Not a test: `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        TenantServer.start().reset()
        // Robolectric starts no provider of the manifest: Picasso's own gives it its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        var activity: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        repeat(5) { step ->
            var next: Intent? = null
            var rounds = 0
            while (next == null && rounds++ < 1_500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                TimeUnit.MILLISECONDS.sleep(10) // a real pause: the network runs on real threads
                next = shadowOf(activity).nextStartedActivity
            }
            show(step, activity)
            if (next == null) return
            val target = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(target, next).setup().get()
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
