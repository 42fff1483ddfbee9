/*
 * Launches the app through Host, opens AccountActivity and idles the main looper, then reads the
 * maintenance banner's visibility. The second test enables the banner in the server's config
 * before launching, with a two-hour window starting two days ahead.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.homelifestyleclub.R
import org.joda.time.DateTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Host

/** Account home: its maintenance banner follows the tenant config's window. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {
    private val server = Host.start()

    private fun bannerOnAccountHome(): View {
        Host.launch()
        val account = Host.open(Intent(ApplicationProvider.getApplicationContext<Context>(), AccountActivity::class.java))
        // Idling runs work posted to the main looper, so the banner reflects the config before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        return account.findViewById(R.id.system_maintenance_banner)
    }

    @Test
    fun bannerHiddenWhenTheConfigDisablesIt() {
        assertFalse(bannerOnAccountHome().isShown)
    }

    @Test
    fun bannerShownInItsWindowWhenEnabled() {
        // The config is edited before bannerOnAccountHome launches the app.
        val config = server.data().getAsJsonObject("config")
        val start = DateTime.now().plusDays(2)
        config.addProperty("maintenance_window_banner_enabled", true)
        config.addProperty("maintenance_window_banner_start_datetime", start.toString())
        config.addProperty("maintenance_window_banner_end_datetime", start.plusHours(2).toString())
        val banner = bannerOnAccountHome()
        assertTrue(banner.isShown)
        assertTrue(banner.findViewById<TextView>(R.id.system_maintenance_description).text.isNotBlank())
    }
}
