/*
 * Sets up a themed toolbar for fragment subclasses. onViewCreated finds the toolbar, the title and
 * two icon buttons in the fragment's view. It colors them from the app's ThemeStore according to
 * colorStyle, sets the title from titleResId, and installs the toolbar as the host BaseActivity's
 * action bar. Subclasses pick the style and title by overriding the open properties, and they
 * choose whether the up arrow shows through isNavigationUpEnabled.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.homelifestyleclub.R
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.StatusBarHelper
import button.ButtonStyle
import androidx.fragment.app.Fragment

abstract class ToolbarFragment() : Fragment() {

    // Int.MIN_VALUE means no title resource is set
    open val titleResId: Int = Int.MIN_VALUE
    open val colorStyle: ButtonStyle = ButtonStyle.PRIMARY
    private lateinit var toolbar: MaterialToolbar
    private lateinit var toolbarTitle: MarianaTextView
    private lateinit var primaryToolbarIcon: ImageButton
    private lateinit var secondaryToolbarIcon: ImageButton
    /**
     * The store is first read in onViewCreated, which needs an attached context whose application
     * is a GrittyApplication.
     */
    private val themePersistence: ThemeStore by lazy {
        (requireContext().applicationContext as GrittyApplication).getThemePersistence()
    }

    /**
     * This one value drives both the home-as-up arrow and the home display.
     */
    abstract fun isNavigationUpEnabled(): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logTrace()
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        primaryToolbarIcon = view.findViewById(R.id.primary_toolbar_icon)
        secondaryToolbarIcon = view.findViewById(R.id.secondary_toolbar_icon)
        (requireActivity() as? BaseActivity)?.apply {
            // The status bar is styled only when the host is a BaseActivity; any other host keeps
            // its status bar.
            StatusBarHelper.setStatusBarStyle(activity = this, style = colorStyle)
        }
        val navigationUp =
                ContextCompat.getDrawable(requireContext(), R.drawable.abc_ic_ab_back_material)
        // Any style other than PRIMARY or SECONDARY leaves the toolbar, icon colors and navigation
        // icon as the layout defines them.
        when (colorStyle) {
            ButtonStyle.PRIMARY -> {
                Logger.logTrace { "MarianaColorAttribute.PRIMARY" }
                toolbarTitle.setColorStyleColor(ButtonStyle.PRIMARY)
                toolbar.setBackgroundColor(themePersistence.getPrimaryColor())
                primaryToolbarIcon.setColorFilter(themePersistence.getPrimaryForegroundColor())
                secondaryToolbarIcon.setColorFilter(themePersistence.getPrimaryForegroundColor())
                // If the drawable cannot be loaded, the toolbar keeps its existing navigation
                // icon.
                navigationUp?.let {
                    DrawableCompat.setTint(it, themePersistence.getPrimaryForegroundColor())
                    toolbar.navigationIcon = it
                }
            }
            ButtonStyle.SECONDARY -> {
                Logger.logTrace { "MarianaColorAttribute.SECONDARY" }
                toolbarTitle.setColorStyleColor(ButtonStyle.SECONDARY)
                toolbar.setBackgroundColor(themePersistence.getSecondaryColor())
                primaryToolbarIcon.setColorFilter(themePersistence.getSecondaryForegroundColor())
                secondaryToolbarIcon.setColorFilter(themePersistence.getSecondaryForegroundColor())
                navigationUp?.let {
                    DrawableCompat.setTint(it, themePersistence.getSecondaryForegroundColor())
                    toolbar.navigationIcon = it
                }
            }
            else -> {}
        }
        // When no resource is set, the title keeps its layout text until setToolbarTitle changes
        // it.
        if (titleResId != Int.MIN_VALUE) {
            toolbarTitle.text = getString(titleResId)
        }
        (requireActivity() as? BaseActivity)?.apply {
            // The toolbar must become the action bar first, because the supportActionBar calls
            // below act on it. The built-in title is hidden so that only toolbarTitle shows text.
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(isNavigationUpEnabled())
            supportActionBar?.setDisplayShowHomeEnabled(isNavigationUpEnabled())
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    fun setToolbarTitle(title: String) {
        Logger.logTrace()
        // The write waits until the fragment is at least started. It must come after
        // onViewCreated, since toolbarTitle is set there.
        lifecycleScope.launchWhenStarted {
            toolbarTitle.text = title
        }
    }

}
