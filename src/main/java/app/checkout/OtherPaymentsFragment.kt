/*
 * Lets the user redeem a gift card and, when a buy flow type is present, apply or remove a
 * discount code during checkout. User clicks send DiscountAction values to the injected
 * OtherPaymentsStateMachine, and onViewCreated finishes by sending Init. RedemptionResult values
 * come back through onUpdate and are stored in the observable state property, whose callback
 * redraws the view. A Success result passes the code and gift-card flag to onCompletionBlock, then
 * closes the flow through the navigator.
 */
package app.checkout

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.core.withArgs
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.signup.state.ValidationError
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logTagged
import app.tracing.Logger.logWarning
import app.ui.binding2.OtherPaymentsBinding
import app.ui.setOnClickHideKeyboard
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

class OtherPaymentsFragment : ToolbarFragment(), Screen, CheckoutListener {
    init {
        logCreate()
    }

    override fun isNavigationUpEnabled(): Boolean = true
    override val titleResId: Int = R.string.other_payments
    /**
     * Each incoming result is assigned to state, so the observable delegate below does all of the
     * rendering.
     */
    override fun onUpdate(result: RedemptionResult) {
        state = result
    }

    /**
     * requireArguments throws if the fragment has no arguments; newInstance always sets them, and
     * the value is null when no code was passed.
     */
    private val currentDiscountCode: String? by lazy {
        requireArguments().getString("CURRENT_DISCOUNT_CODE_KEY")
    }

    val buyFlowType: BuyFlowType? by lazy {
        val arguments = requireArguments()
        // On API 33 and above the typed getParcelable is used; older versions use the untyped call
        // with a safe cast, so a value of another type reads as null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments.getParcelable("BUY_FLOW_TYPE_KEY", BuyFlowType::class.java)
        else
            arguments.getParcelable("BUY_FLOW_TYPE_KEY") as? BuyFlowType
    }

    /**
     * The callback runs only on assignment, so the initial Loading value is never rendered. Each
     * update is launched to run once the lifecycle is at least STARTED.
     */
    private var state: RedemptionResult by Delegates.observable(RedemptionResult.Loading) { _, _, newState ->
        logTagged { "currentState=$newState" }

        lifecycleScope.launchWhenStarted {
            when (newState) {
                is RedemptionResult.Loading -> {
                    logTagged { "OtherPaymentsState.Init" }
                }

                is RedemptionResult.Empty -> {
                    logTagged { "OtherPaymentsState.Loading" }
                    showLoadingIndicator()
                }

                is RedemptionResult.Success -> {
                    logTagged { "OtherPaymentsState.Success" }
                    hideLoadingIndicator()
                    applyPayment(newState.message, newState.isGiftCardRedemption)
                }

                is RedemptionResult.Error -> {
                    logTagged { "OtherPaymentsState.Error" }
                    hideLoadingIndicator()
                    showSnackbar(newState.message)
                }

                is RedemptionResult.Invalid -> {
                    logTagged { "OtherPaymentsState.Invalid" }
                    hideLoadingIndicator()
                    handleValidationErrors(newState.validationErrors)
                }

                is RedemptionResult.Applied.CurrentDiscount -> {
                    logTagged { "OtherPaymentsState.DiscountState.CurrentDiscount" }
                    if (buyFlowType != null) {
                        binding.containerApplyDiscount.isGone = true
                        binding.textDiscountCode.text = newState.name
                        binding.containerCurrentDiscount.isVisible = true
                    }
                }

                is RedemptionResult.Applied.NoDiscount -> {
                    logTagged { "OtherPaymentsState.DiscountState.ApplyDiscount" }
                    if (buyFlowType != null) {
                        binding.containerApplyDiscount.isVisible = true
                        binding.containerCurrentDiscount.isGone = true
                    }
                }
            }
        }
    }

    @Inject
    lateinit var stateMachine: OtherPaymentsStateMachine

    @Inject
    lateinit var navigator: Navigator

    /**
     * Receives the applied code and whether account balance applies; the safe call in applyPayment
     * skips it when unset.
     */
    var onCompletionBlock: ((String, Boolean) -> Unit)? = null

    private var _binding: OtherPaymentsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logDebug()
        _binding = OtherPaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug()
        super.onViewCreated(view, savedInstanceState)

        binding.buttonGiftCardApply.setOnClickHideKeyboard {
            logTagged { "CLICK: buttonGiftCardApply" }
            stateMachine.submitAction(DiscountAction.ApplyGiftCard(binding.editTextGiftCard.text.toString()))
        }

        // Discount apply and remove buttons are wired only in a buy flow; without one, the
        // discount section header is hidden instead.
        if (buyFlowType != null) {
            binding.buttonDiscountCodeApply.setOnClickHideKeyboard {
                logTagged { "CLICK: buttonDiscountCodeApply" }
                stateMachine.submitAction(DiscountAction.ApplyDiscountCode(binding.editTextDiscountCode.text.toString()))
            }

            binding.buttonDiscountCodeRemove.setOnClickHideKeyboard {
                logTagged { "CLICK: buttonDiscountCodeRemove" }
                stateMachine.submitAction(DiscountAction.ClearDiscount)
            }
        } else {
            binding.sectionHeaderDiscountLabel.isGone = true
        }

        // Init is sent after all click listeners are set, carrying the discount code from the
        // arguments, which may be null.
        stateMachine.submitAction(DiscountAction.Init(currentDiscountCode))
    }

    override fun onDestroyView() {
        logDebug()
        super.onDestroyView()
        // Dropping the binding after the view is destroyed stops the fragment from holding the old
        // view hierarchy.
        _binding = null
    }

    private fun applyPayment(code: String, applyAccountBalance: Boolean) {
        logDebug { "message=$code, applyAccountBalance=$applyAccountBalance" }
        // The callback runs before finishAll, so the caller gets the code before the screens
        // close.
        onCompletionBlock?.invoke(code, applyAccountBalance)
        navigator.finishAll()
    }

    private fun hideLoadingIndicator() {
        logDebug()
        binding.loadingWheel.isGone = true
    }

    private fun showLoadingIndicator() {
        logDebug()
        binding.loadingWheel.isVisible = true
    }

    private fun handleValidationErrors(validationErrors: Set<ValidationError>) {
        logDebug()
        // Each GiftCard or Discount error gets its own snackbar; any other subtype only logs a
        // warning.
        validationErrors.forEach { validationError ->
            when (validationError) {
                is ValidationError.GiftCard -> {
                    showSnackbar(validationError.errorMessage)
                }

                is ValidationError.Discount -> {
                    showSnackbar(validationError.errorMessage)
                }

                else -> {
                    logWarning { "unexpected validationError=$validationError" }
                }
            }
        }
    }

    private fun showSnackbar(message: String) {
        logDebug { "message=$message" }
        val snackbar =
            Snackbar.make(binding.content, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()
    }

    companion object {

        /**
         * Buy flow type and discount code go into the arguments read by the lazy properties; the
         * callback is set directly on the new instance.
         */
        fun newInstance(
            buyFlowType: BuyFlowType?,
            currentDiscountCode: String?,
            onCompletionBlock: ((String, Boolean) -> Unit)
        ): OtherPaymentsFragment {
            logDebug()
            return OtherPaymentsFragment().withArgs(
                "BUY_FLOW_TYPE_KEY" to buyFlowType,
                "CURRENT_DISCOUNT_CODE_KEY" to currentDiscountCode
            ).apply {
                this.onCompletionBlock = onCompletionBlock
            }
        }
    }
}
