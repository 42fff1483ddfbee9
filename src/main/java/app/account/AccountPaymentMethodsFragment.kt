/*
 * Shows the account's saved payment methods as a list of components, with a loading wheel and
 * snackbar messages. On every onStart the fragment submits Retrieve to the injected state machine.
 * Each UiAction passed to present is stored in an observable property, whose observer applies it
 * to the views once the lifecycle is at least started. Separately, card-selected events from the
 * injected flow open the card form dialog for that card. The view binding exists only between
 * onCreateView and onDestroyView, so any view work must fall inside that window.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.adapter.ComponentAdapter
import app.checkout.CreditCardFormFragment.Companion.ButtonState
import app.checkout.CreditCardFormFragment.Companion.SaveCardOption
import app.checkout.CreditCardState
import app.components.ComponentViewHolderFactory
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.ui.FlowSource
import app.ui.binding2.AccountPaymentMethodsBinding
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.properties.Delegates

class AccountPaymentMethodsFragment : ToolbarFragment(), Screen, AccountPaymentMethodsPresenter {

    init {
        Logger.logCreate()
    }

    @Inject
    internal lateinit var stateMachine: AccountPaymentMethodsStateMachine

    @Inject
    internal lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    internal lateinit var navigator: Navigator

    @Inject
    internal lateinit var eventLogger: ViewEventLogger

    /**
     * Injected source of card form events; only CardSelected values are used, collected from
     * onCreate.
     */
    @Inject
    internal lateinit var cardSelectEventReceiver: @JvmSuppressWildcards FlowSource<CreditCardState>

    /**
     * Non-null access to _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to
     * destroyed views.
     */
    private var _binding: AccountPaymentMethodsBinding? = null

    override fun isNavigationUpEnabled() = true

    override val titleResId = R.string.payments

    /**
     * Built on first use, after injection has set componentFactory. The one instance outlives view
     * re-creation and is reattached in onViewCreated.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory) }

    override fun present(action: UiAction) {
        // Every assignment fires the observer, even when the new action equals the old one, so a
        // repeated Message shows its snackbar again.
        state = action
    }

    /**
     * The starting Idle value is never observed, because no assignment happens for it.
     */
    private var state: UiAction by Delegates.observable(UiAction.Idle) { _, _, currentState ->
        Logger.logEvent { "currentState=$currentState" }
        // Waits until the fragment is at least STARTED, so an action that arrives while it is
        // stopped is applied on return. Each assignment launches its own coroutine.
        lifecycleScope.launchWhenStarted {
            when (currentState) {
                is UiAction.Idle -> Logger.logEvent { "AccountPaymentMethodsState.Init" }
                is UiAction.Loading -> {
                    Logger.logEvent { "AccountPaymentMethodsState.Loading" }
                    showLoading()
                }
                is UiAction.Refreshing -> {
                    Logger.logEvent { "AccountPaymentMethodsState.Success" }
                    // Refreshing hides the wheel the same way Dismiss does below.
                    hideLoading()
                }
                is UiAction.Dismiss -> {
                    Logger.logEvent { "AccountPaymentMethodsState.Error" }
                    hideLoading()
                }
                is UiAction.UpdateComponents -> {
                    Logger.logEvent { "AccountPaymentMethodsState.UpdateComponents" }
                    // Replaces the whole list, while UpdateComponent below passes a single
                    // component to the adapter.
                    adapter.updateComponents(currentState.components)
                }
                is UiAction.UpdateComponent -> {
                    Logger.logEvent { "AccountPaymentMethodsState.UpdateComponent" }
                    adapter.updateComponent(currentState.component)
                }
                is UiAction.Message -> {
                    Logger.logEvent { "AccountPaymentMethodsState.Message" }
                    showSnackbar(currentState.message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logEnter()
        super.onCreate(savedInstanceState)
        // A tapped card opens the card form, to edit or delete it.
        cardSelectEventReceiver.flow
            .filterIsInstance<CreditCardState.CardSelected>()
            .onEach {
                // Opens the card form titled update_card with an edit button for the tapped card's
                // id and the FLEXIBLE save option. The collection runs in lifecycleScope from
                // onCreate, so it lives as long as the fragment, not just its view.
                navigator.showDialog(true, getString(R.string.update_card), ButtonState.EditCreditCard(it.creditCardId), SaveCardOption.FLEXIBLE)
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        Logger.logEnter()
        // Not attached to container here, because the returned root is added by the fragment
        // system.
        _binding = AccountPaymentMethodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logEnter()
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        Logger.logEnter()
        super.onStart()
        Logger.logEvent { "stateMachine.submit(AccountPaymentMethodsAction.Retrieve)" }
        // Runs on each start, so coming back to this screen reloads the payment methods.
        stateMachine.submit(AccountPaymentMethodsAction.Retrieve)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEnter()
        super.onViewCreated(view, savedInstanceState)
        // Hands the same long-lived adapter to the freshly inflated list each time the view is
        // created.
        binding.paymentMethodsList.adapter = adapter
        // The up arrow routes through the navigator's navigateBack rather than default toolbar
        // handling.
        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                onNavigateUpClicked(it)
            }

    }

    private fun onNavigateUpClicked(view: View) {
        Logger.logEvent { "CLICK: toolbar - navigator.navigateBack" }
        navigator.navigateBack()
    }

    private fun hideLoading() {
        Logger.logEnter()
        binding.loadingWheel.visibility = View.GONE
    }

    private fun showLoading() {
        Logger.logEnter()
        binding.loadingWheel.visibility = View.VISIBLE
    }

    private fun showSnackbar(message: String) {
        Logger.logEnter { "message=$message" }
        // The snackbar is anchored to the container view for LENGTH_LONG and displayed through the
        // showMultiLineSnackbar extension.
        val snackBar = Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG)
        snackBar.showMultiLineSnackbar()
    }
}
