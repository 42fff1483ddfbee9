/*
 * Shows a list of payment options and reports the chosen one. onCreateView inflates the binding.
 * onViewCreated wires back navigation, sets the title, attaches the adapter and sends an Init
 * action to the state machine. New PaymentOptionState values arrive through dispatch and are
 * assigned to state, whose observer fills the adapter. When an entry is selected, the observer
 * logs an analytics tap and passes that option to onPaymentSelected.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import analytics.UserAction
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.navigation.ToolbarFragment
import app.injection.Screen
import app.tracing.Logger
import app.ui.binding2.PaymentOptionsBinding
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

class PaymentOptionsFragment(
    private val title: String,
    private val shouldShowToolbar: Boolean = true,
    private val payments: List<PaymentOption>,
    private val selectedPayment: PaymentOption,
    private val onPaymentSelected: ((PaymentOption) -> Unit)? = null,
) : ToolbarFragment(), Screen, ActionDispatcher {
    @Inject
    lateinit var paymentOptionsStateMachine: PaymentOptionsStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var eventAnalytics: AnalyticsTracker

    @Inject
    lateinit var navigator: Navigator

    private var _binding: PaymentOptionsBinding? = null

    // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Lazy, so componentFactory is read on first use, after injection has set it; reading it
     * earlier throws because the lateinit property is not yet initialized.
     */
    private val paymentOptionsAdapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    init {
        Logger.instance.logCreate()
    }

    override fun isNavigationUpEnabled(): Boolean = shouldShowToolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.logProvide()
        super.onViewCreated(view, savedInstanceState)

        if (isNavigationUpEnabled()) {
            view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                Logger.instance.logDebug {
                    "CLICK: toolbar - navigator.navigateBack"
                }
                navigator.navigateBack()
            }
        }
        setToolbarTitle(title)
        binding.paymentOptionsList.adapter = paymentOptionsAdapter
        // Starts the state machine with every option passed in and the one that is already
        // selected.
        paymentOptionsStateMachine.submitAction(
            PaymentMethodsUiState.Init(
                payments = payments,
                selectPayment = selectedPayment,
            ),
        )
    }

    /**
     * Starts as Idle. Every assignment, even of an equal value, runs the observer below.
     */
    private var state: PaymentOptionState by Delegates.observable(
        initialValue = PaymentOptionState.Idle,
    ) { _, _, newState ->
        Logger.instance.logDebug { "currentState=$newState" }
        when (newState) {
            is PaymentOptionState.PaymentOptionsUpdate -> {
                Logger.instance.logDebug {
                    "PaymentOptionState.PaymentOptionsUpdate"
                }
                // Runs in a coroutine tied to the fragment's lifecycle, so the work is cancelled
                // when the fragment is destroyed.
                lifecycleScope.launch {
                    paymentOptionsAdapter.submitComponents(newState.payments)
                    // Takes the first component flagged as selected; any later flagged ones are
                    // ignored.
                    val selected =
                        newState.payments.firstOrNull { it.isSelected }
                    // With no selected entry, neither analytics nor the callback runs. Otherwise
                    // both run on every such update, and the callback is skipped when
                    // onPaymentSelected is null.
                    if (null != selected) {
                        eventAnalytics.userTapped(UserAction.RESERVATION_PAYMENT_METHOD_TAPPED)
                        onPaymentSelected?.let { selectedAction ->
                            selectedAction(selected.paymentOption)
                        }
                    }
                }
            }
            else -> Logger.instance.logError { "unexpected currentState=${newState}" }
        }
    }

    override fun dispatch(event: PaymentOptionState) {
        state = event
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.instance.logProvide()
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = PaymentOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.instance.logProvide()
        super.onDestroyView()
        // Cleared so the fragment keeps no view references once its view is gone; reading binding
        // after this throws.
        _binding = null
    }
}
