/*
 * Shows the details of one membership as a list of components, driven by load results pushed in
 * through onLoadResult. Each result is stored in an observable property, and its change handler
 * updates the progress indicator, adapter items or snackbar once the fragment is started. The
 * membership key and time zone travel as fragment arguments set by newInstance. On view creation
 * the adapter is attached and an Init event carrying the time zone goes to the injected state
 * machine.
 */
package app.account

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.ui.binding2.FragmentToolbarBinding2
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.homelifestyleclub.R
import kotlin.properties.Delegates

class MembershipDetailFragment : ToolbarFragment(), Screen, LoadResultListener {

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory
    @Inject
    lateinit var stateMachine: MembershipDetailStateMachine
    /**
     * Fixed at true, so isNavigationUpEnabled always reports that up navigation is enabled.
     */
    private val isBackEnabledFlag: Boolean = true

    init {
        Logger.logInfo()
    }

    /**
     * Read once on first access; null when the argument was never set or was passed as null.
     */
    private val membershipKey: String? by lazy {
        arguments?.getString("SELECTED_MEMBERSHIP_KEY")
    }

    /**
     * A missing argument falls back to an empty string, which is passed unchanged in the Init
     * event.
     */
    private val timeZone: String by lazy {
        arguments?.getString("CLASSROOM_TIMEZONE") ?: ""
    }


    private var binding: FragmentToolbarBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window requireNotNull throws
     * IllegalArgumentException.
     */
    private fun getBinding(): FragmentToolbarBinding2 = requireNotNull(binding)

    /**
     * Built lazily so componentFactory is injected before use; the same adapter instance is
     * reattached when the view is recreated.
     */
    private val presenter by lazy { ComponentAdapter(componentFactory) }

    // Every new state is rendered on the view's lifecycle scope.
    override fun onLoadResult(result: LoadResult) {
        state = result
    }

    /**
     * The handler runs only on assignment, so the initial Empty is never rendered by itself. It
     * runs on every assignment, even of an equal value, and each run launches a coroutine that
     * waits until the fragment is started.
     */
    private var state: LoadResult by Delegates.observable(LoadResult.Empty) { _, _, newState ->
        Logger.logMessage { "state=$newState" }

        lifecycleScope.launchWhenStarted {
            when (newState) {
                is LoadResult.Empty -> {
                    Logger.logMessage { "MembershipDetailState.Init, selectedId=$membershipKey, timeZone=$timeZone" }
                    // A null key is sent as "0", so the load still runs without a selected
                    // membership.
                    val id = membershipKey ?: "0"
                    Logger.logMessage { "stateMachine.submitAction(MembershipDetailAction.LOAD_MEMBERSHIP($id)" }
                    stateMachine.onAction(SessionEvent.LoadMembership(id))
                }

                // Dismissed is treated as the loading state and shows the indicator.
                LoadResult.Dismissed -> {
                    Logger.logMessage { "MembershipDetailState.Loading" }
                    showProgress()
                }

                is LoadResult.Success -> {
                    Logger.logMessage { "MembershipDetailState.Success" }
                    hideProgress()
                    presenter.setItems(newState.components)
                }

                is LoadResult.Idle -> {
                    // Hides the indicator and shows nothing else to the user.
                    Logger.logMessage { "MembershipDetailState.Error" }
                    hideProgress()
                }

                is LoadResult.Message -> {
                    Logger.logMessage { "MembershipDetailState.Message" }
                    showMessage(newState.message)
                }
            }
        }
    }

    private fun showProgress() {
        Logger.logEntry()
        getBinding().loadingIndicator.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        Logger.logEntry()
        getBinding().loadingIndicator.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        Logger.logEntry { "message=$message" }
        // Anchored on the content view from the binding, so the view must still exist.
        val snackbar = Snackbar.make(getBinding().content, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()
    }


    override fun isNavigationUpEnabled(): Boolean {
        return isBackEnabledFlag
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        Logger.logEntry()
        super.onViewCreated(v, savedInstanceState)

        getBinding().marianaToolbar.toolbarTitle.text = requireContext().getString(R.string.membership_details)

        // The adapter is attached before Init is sent, so later Success items land in a visible
        // list.
        getBinding().recyclerviewComponents.adapter = presenter

        Logger.logMessage { "submitAction(MembershipDetailAction.Init(timeZone=$timeZone)" }
        // Results of this event come back through onLoadResult.
        stateMachine.onAction(SessionEvent.Init(timeZone))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        Logger.logEntry()

        binding = FragmentToolbarBinding2.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        Logger.logEntry()
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive by the fragment.
        binding = null
    }

    companion object {
        fun newInstance(
            membershipKey: String?,
            timeZone: String,
        ): MembershipDetailFragment {
            Logger.logEntry()
            // These keys must match the ones read by membershipKey and timeZone.
            return MembershipDetailFragment().withArgs(
                "SELECTED_MEMBERSHIP_KEY" to membershipKey,
                "CLASSROOM_TIMEZONE" to timeZone,
            )
        }
    }
}
