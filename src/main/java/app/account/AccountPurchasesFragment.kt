/*
 * Shows purchase components in a toolbar screen with up navigation enabled. Once the view exists
 * it attaches the component adapter and submits Init to the injected state machine. onEvent
 * receives ScreenUpdate2 values and stores them in an observable property, whose observer toggles
 * the loading indicator, shows a snackbar or submits a new component list. The observer defers
 * this work until the lifecycle is at least started. The binding exists only between onCreateView
 * and onDestroyView.
 */
package app.account

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.components.ComponentViewHolderFactory
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.adapter.ComponentAdapter
import app.ui.binding2.FragmentToolbarBinding2
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.homelifestyleclub.R
import kotlin.properties.Delegates

class AccountPurchasesFragment :
  ToolbarFragment(),
  Screen,
  ResultCallback {
  init {
    Logger.logInfo()
  }

  @Inject
  lateinit var componentFactory: ComponentViewHolderFactory

  private var binding: FragmentToolbarBinding2? = null

  override fun isNavigationUpEnabled() = true

  override val titleResId: Int = R.string.purchases

  /**
   * Created on first use, after injection has set componentFactory, so it outlives view recreation
   * and is reattached in onViewCreated.
   */
  private val adapterLazy by lazy {
    ComponentAdapter(componentFactory)
  }

  @Inject
  lateinit var viewEventLogger: ViewEventLogger

  @Inject
  lateinit var stateMachine: AccountPurchasesStateMachine

  override fun onEvent(update: ScreenUpdate2) {
    state = update
  }

  /**
   * Every assignment runs the observer, even one equal to the current value, but the initial
   * Refreshing value does not.
   */
  private var state: ScreenUpdate2 by
    Delegates.observable(ScreenUpdate2.Refreshing) { _, _, newState ->
    Logger.logTrace { "state=$newState" }
    lifecycleScope.launchWhenStarted {
      // Cleared shows the loading indicator and Refreshing hides it.
      when (newState) {
        is ScreenUpdate2.Cleared -> {
          binding!!.loadingIndicator.visibility = View.VISIBLE
        }
        is ScreenUpdate2.Refreshing -> {
          binding!!.loadingIndicator.visibility = View.GONE
        }
        is ScreenUpdate2.Message -> {
          showSnackbar(newState.message)
        }
        is ScreenUpdate2.ComponentsUpdated -> {
          adapterLazy.submitList(newState.components)
        }
      }
    }
  }

  /**
   * Called when the view is created
   */
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    Logger.logEnter()
    super.onViewCreated(view, savedInstanceState)
    // binding is set here because onCreateView has already run, and the adapter is attached before
    // Init so that component updates have a list to fill.
    binding!!.recyclerviewComponents.adapter = adapterLazy
    Logger.logTrace { "stateMachine.submit(AccountPurchasesAction.Init)" }
    stateMachine.submit(AccountPurchasesAction.Init)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    Logger.logEnter()
    binding = FragmentToolbarBinding2.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    Logger.logEnter()
    super.onDestroyView()
    // Clearing the binding releases the destroyed view, and any later binding!! access would
    // throw.
    binding = null
  }

  private fun showSnackbar(message: String) {
    Logger.logEnter { "message=$message" }
    Snackbar.make(binding!!.content, message, Snackbar.LENGTH_LONG).show()
  }
}
