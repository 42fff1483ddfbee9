/*
 * Shows a toolbar screen whose recycler view lists components and whose loading wheel and snackbar
 * follow screen updates. onCreate sends InitStage.INIT to the injected state machine. onCreateView
 * and onDestroyView own the view binding, and onViewCreated attaches the component adapter. Each
 * ScreenUpdate given to onResult is stored in the observable state property. Its handler waits
 * until the fragment is started, then toggles the progress wheel, shows a message or submits
 * components.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger.logEnter
import app.tracing.Logger.logInit
import app.tracing.Logger.logTrace
import app.tracing.Logger.logWarn
import app.ui.binding2.FragmentToolbarBinding
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

class AccountPaymentOptionsFragment : ToolbarFragment(), Screen, Callback {

    init {
        logInit()
    }

    @Inject
    internal lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    internal lateinit var viewEventLogger: ViewEventLogger

    @Inject
    internal lateinit var stateMachine: AccountPaymentOptionsStateMachine

    /**
     * Set only between onCreateView and onDestroyView, and getBinding throws outside that window,
     * so every UI helper below needs a live view.
     */
    private var binding: FragmentToolbarBinding? = null

    private val showsToolbar = true

    private fun getBinding() = binding!!

    override val titleResId = R.string.memberships_and_credits

    /**
     * showsToolbar is fixed to true, so up navigation is always enabled.
     */
    override fun isNavigationUpEnabled(): Boolean = showsToolbar

    /**
     * Built lazily on first use in onViewCreated, after componentFactory has been injected, and
     * kept as one instance across view recreations.
     */
    private val adapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    /**
     * Every assignment fires the observable handler, even when the same update arrives twice in a
     * row.
     */
    override fun onResult(result: ScreenUpdate) {
        state = result
    }

    /**
     * The initial ShowUpdate does not run the handler; only later assignments do. Each assignment
     * launches its own coroutine that stays suspended until the fragment is at least STARTED. For
     * example, onResult(ClearUpdate) received during onCreate makes the loading wheel visible only
     * once the fragment starts.
     */
    private var state: ScreenUpdate by Delegates.observable(ScreenUpdate.ShowUpdate) { _, _, state ->
        logTrace { "state=$state" }
        lifecycleScope.launchWhenStarted {
            when {
                state == ScreenUpdate.ResetUpdate -> {
                    logTrace { "AccountPaymentOptionsState.Success" }
                    hideProgress()
                }
                state == ScreenUpdate.HideUpdate -> {
                    logTrace { "AccountPaymentOptionsState.Error" }
                    hideProgress()
                }
                // Message and ComponentsUpdate are checked with "is" because they carry data; the
                // other cases compare against single instances.
                state is ScreenUpdate.Message -> {
                    logTrace { "AccountPaymentOptionsState.Message" }
                    showSnackbar(state.text)
                }
                state == ScreenUpdate.ClearUpdate -> {
                    logTrace { "AccountPaymentOptionsState.Loading" }
                    showProgress()
                }
                state is ScreenUpdate.ComponentsUpdate -> {
                    logTrace { "AccountPaymentOptionsState.ComponentsUpdate" }
                    adapter.submitComponents(state.components)
                }
                else -> {
                    logWarn { "unexpected state=$state" }
                }
            }
        }
    }

    private fun hideProgress() {
        logEnter()
        getBinding().loadingWheel.visibility = View.GONE
    }

    private fun showProgress() {
        logEnter()
        getBinding().loadingWheel.visibility = View.VISIBLE
    }

    private fun showSnackbar(message: String) {
        logEnter { "message=$message" }
        Snackbar.make(getBinding().container, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logEnter()
        super.onViewCreated(view, savedInstanceState)
        // The same lazy adapter is reattached to each newly created recycler view.
        getBinding().recyclerviewFragmentToolbar.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logEnter()
        super.onCreate(savedInstanceState)
        logTrace { "stateMachine.submit(AccountPaymentOptionsAction.INIT)" }
        // Sent in onCreate rather than per view, so recreating the view does not send INIT again.
        stateMachine.onAction(InitStage.INIT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logEnter()
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentToolbarBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        logEnter()
        super.onDestroyView()
        // Cleared after super so the old views can be released; any update handled after this
        // point would fail in getBinding.
        binding = null
    }
}
