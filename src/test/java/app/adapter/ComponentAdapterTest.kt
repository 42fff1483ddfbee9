package app.adapter

import android.os.Looper
import android.view.View
import app.spacers.Divider
import app.spacers.Padding
import com.caldano.homelifestyleclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** A component list's updates: whole lists, one row by id, rows added, from any thread, and the listener told of each. */
@RunWith(RobolectricTestRunner::class)
class ComponentAdapterTest {
    private val adapter = ComponentAdapter(object : ComponentFactory {
        override fun createViewHolder(layoutId: Int, view: View) = throw UnsupportedOperationException("no views here")
    })
    private val shown = mutableListOf<List<Component2>>()

    /** The diff runs on a background thread and lands on the main looper. */
    private fun settle(expectedUpdates: Int) {
        var rounds = 0
        while (shown.size < expectedUpdates && rounds++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            TimeUnit.MILLISECONDS.sleep(10)
        }
        assertEquals(expectedUpdates, shown.size)
    }

    @Test
    fun listsRowsAndListenerStayInStep() {
        var onMain = false
        adapter.onComponentsUpdated = { _, current -> onMain = Looper.myLooper() == Looper.getMainLooper(); shown += current }
        // screens also submit from background dispatchers: the list still lands on the main thread
        thread { adapter.updateComponents(listOf(Divider("a"), Padding("b", 8))) }.join()
        settle(1)
        assertTrue(onMain)
        assertEquals(R.layout.component_spacer, adapter.getItemViewType(1))

        adapter.updateComponent(Padding("b", 16))
        settle(2)
        assertEquals(listOf(Divider("a"), Padding("b", 16)), adapter.currentList)

        adapter.addComponents(listOf(Divider("c")))
        settle(3)
        assertEquals(listOf(Divider("a"), Padding("b", 16), Divider("c")), shown.last())
        assertEquals(R.layout.component_divider, adapter.getItemViewType(2))
    }
}
