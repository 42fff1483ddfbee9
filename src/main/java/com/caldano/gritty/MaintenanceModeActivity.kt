package com.caldano.gritty

import android.os.Bundle
import app.injection.Screen
import app.navigation.CountProvider
import app.tracing.Logger
import app.ui.binding2.MaintenanceModeBinding
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject

/**
 * Shown while the tenant's server is down for maintenance (it answers 503). Started by
 * NavigationManager.startMaintenanceMode on a task of its own; "try again" starts the app over
 * from LaunchActivity.
 */
class MaintenanceModeActivity : BaseActivity(), Screen, CountProvider {

    /** The navigator's container: this screen pushes no fragments, so its own content view. */
    override val count = android.R.id.content

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onCreate(savedInstanceState)
        val binding = MaintenanceModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tryAgainButton.setOnClickListener {
            Logger.logInfo { "CLICK: tryAgainButton - navigator.clearStack()" }
            navigator.clearStack()
        }
    }
}
