/*
 * Card form that adds a new card, or edits or deletes a saved one. Its four settings come from the
 * arguments set by newInstance and are read lazily. onViewCreated shapes the view for the
 * ButtonState, and submitCard turns the fields and the card widget into a CreditCardAction for the
 * state machine. The state machine answers through onResult, which assigns state. The observer of
 * state renders each CardResult once the fragment is started and ends the activity with RESULT_OK
 * on a save, update or dismissal.
 */
package app.checkout

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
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
import app.tracing.Logger
import app.ui.binding2.CreditCardFormBinding
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.ui.navigation.Navigator
import com.google.android.material.snackbar.Snackbar
import kotlinx.parcelize.Parcelize
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Card entry screen hosted by CreditCardFormActivity. Its arguments come from the activity's
 * launch extras; results arrive from CreditCardFormStateMachine through onResult.
 */
class CreditCardFormFragment : ToolbarFragment(), Screen, StateListener {
    init {
        Logger.logCreate()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var stateMachine: CreditCardFormStateMachine

    private var _binding: CreditCardFormBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Read on first use; requireArguments throws if the fragment was created without arguments, so
     * it has to come from newInstance.
     */
    private val showBackButton: Boolean by lazy {
        requireArguments().getBoolean(SHOW_BACK_BUTTON_KEY)
    }

    /**
     * A missing title gives an empty toolbar title.
     */
    private val title: String by lazy {
        requireArguments().getString(TITLE_KEY).orEmpty()
    }

    /**
     * API 33 brings the class-typed getParcelable; older versions use the untyped call and a safe
     * cast. The !! throws if the value is missing or of another type.
     */
    private val buttonState: ButtonState by lazy {
        val arguments = requireArguments()
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(BUTTON_STATE_KEY, ButtonState::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(BUTTON_STATE_KEY) as? ButtonState
        })!!
    }

    /**
     * Read the same way as buttonState, SaveCardOption being a Parcelable enum.
     */
    private val saveCardOption: SaveCardOption by lazy {
        val arguments = requireArguments()
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(SAVE_CARD_OPTION_KEY, SaveCardOption::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(SAVE_CARD_OPTION_KEY) as? SaveCardOption
        })!!
    }

    /**
     * The toolbar's up arrow follows the flag given to newInstance.
     */
    override fun isNavigationUpEnabled(): Boolean = showBackButton

    /**
     * Only assigns; the observer of state does the rendering.
     */
    override fun onResult(result: CardResult) {
        state = result
    }

    /**
     * Each change is rendered once the view is started.
     */
    private var state: CardResult by Delegates.observable(CardResult.Empty) { _, _, newState ->
        Logger.logDebug { "state=$newState" }
        // Observable calls back only on assignment, so the initial Empty is never rendered; each
        // assignment launches its own coroutine that waits for STARTED.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is CardResult.Loading -> showLoading()
                is CardResult.Empty -> Unit
                is CardResult.SuccessAdded -> {
                    hideLoading()
                    // A card that is not saved to the account goes back to the buy flow in the
                    // result intent; a saved card is read again from the account.
                    val card = newState.card
                    if (card != null) {
                        navigator.finishCurrent(
                            Activity.RESULT_OK,
                            Intent().putExtra(ONE_TIME_CREDIT_CARD_KEY, card)
                        )
                    } else {
                        navigator.finishCurrent(Activity.RESULT_OK)
                    }
                }
                is CardResult.SuccessUpdated -> {
                    hideLoading()
                    navigator.finishCurrent(Activity.RESULT_OK)
                }
                is CardResult.Retrieved -> {
                    hideLoading()
                    // Only the name and postal code are filled in; the card widget stays hidden in
                    // edit mode.
                    binding.editTextFullName.setText(newState.creditCard.name)
                    binding.editTextPostalCode.setText(newState.creditCard.postalCode)
                    // A card the member cannot edit says so, and can only be deleted.
                    binding.labelNonEditableCardMsg.isVisible = !newState.creditCard.isEditable
                    binding.buttonSubmitCard.isVisible = newState.creditCard.isEditable
                }
                is CardResult.Dismissed -> {
                    // Dismissed ends the activity with RESULT_OK, just as a success does.
                    hideLoading()
                    navigator.finishCurrent(Activity.RESULT_OK)
                }
                is CardResult.Invalid -> {
                    hideLoading()
                    showValidationErrors(newState.validationErrors)
                }
                is CardResult.Error -> {
                    // The form stays open; hideLoading re-enables the submit button so the member
                    // can try again.
                    hideLoading()
                    Snackbar.make(binding.container, newState.message, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logDebug()
        _binding = CreditCardFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(title)
        // Both start hidden: the delete button appears only in edit mode, and the non-editable
        // notice only after a Retrieved card that cannot be edited.
        binding.buttonDeleteCard.isGone = true
        binding.labelNonEditableCardMsg.isGone = true
        // A required save shows only the notice; otherwise the member chooses with the switch.
        val saveRequired = saveCardOption == SaveCardOption.REQUIRED
        binding.saveCardRequiredLabel.isVisible = saveRequired
        binding.saveCardSwitch.isGone = saveRequired
        binding.saveCardSwitchLabel.isGone = saveRequired
        binding.buttonSubmitCard.setOnClickListener { submitCard() }
        // A saved card shows its name and postal code, not the card fields, and can be deleted.
        (buttonState as? ButtonState.EditCreditCard)?.let { edit ->
            binding.stripeCardInputWidget.isGone = true
            // The save options mean nothing for a card already on the account, so edit mode hides
            // them whatever the SaveCardOption.
            binding.saveCardRequiredLabel.isGone = true
            binding.saveCardSwitch.isGone = true
            binding.saveCardSwitchLabel.isGone = true
            binding.buttonDeleteCard.isVisible = true
            // Delete sends the id at once, with no confirmation step in this fragment.
            binding.buttonDeleteCard.setOnClickListener { stateMachine.onAction(CreditCardAction.DeleteCreditCard(edit.creditCardId)) }
            // The card is loaded on each view creation, so a recreated view fetches it again.
            stateMachine.onAction(CreditCardAction.RetrieveCreditCard(edit.creditCardId))
        }
    }

    override fun onDestroyView() {
        Logger.logDebug()
        super.onDestroyView()
        _binding = null
    }

    private fun submitCard() {
        Logger.logDebug()
        // Errors from an earlier submit are cleared so only the new result shows.
        binding.inputLayoutFullName.error = null
        binding.inputLayoutPostalCode.error = null
        // Binding the lazy property to a local lets the when smart cast it to each ButtonState.
        when (val buttonState = buttonState) {
            is ButtonState.AddCreditCard -> {
                // Null when the widget does not hold a complete card; then number, cvc and expiry
                // go to the state machine as empty strings.
                val paymentMethodParams = binding.stripeCardInputWidget.paymentMethodCreateParams
                // The card fields as the widget hands them to Stripe; a gateway other than Stripe
                // takes them as they are.
                val card = paymentMethodParams?.toParamMap()?.get("card") as? Map<*, *>
                // saveCard: REQUIRED always gives true, the switch being hidden; with FLEXIBLE and
                // the switch off it is false, so isOneTimePaymentMethod returns true.
                stateMachine.onAction(
                    CreditCardAction.AddCreditCard(
                        fullName = binding.editTextFullName.text?.toString().orEmpty(),
                        postalCode = binding.editTextPostalCode.text?.toString().orEmpty(),
                        number = card?.get("number")?.toString().orEmpty(),
                        ccv = card?.get("cvc")?.toString().orEmpty(),
                        expirationMonth = card?.get("exp_month")?.toString().orEmpty(),
                        expirationYear = card?.get("exp_year")?.toString().orEmpty(),
                        locationId = buttonState.locationId,
                        paymentGatewayType = buttonState.paymentGatewayType,
                        paymentMethodParams = paymentMethodParams,
                        saveCard = saveCardOption == SaveCardOption.REQUIRED || binding.saveCardSwitch.isChecked
                    )
                )
            }
            is ButtonState.EditCreditCard -> stateMachine.onAction(
                CreditCardAction.EditCreditCard(
                    creditCardId = buttonState.creditCardId,
                    fullName = binding.editTextFullName.text?.toString().orEmpty(),
                    postalCode = binding.editTextPostalCode.text?.toString().orEmpty()
                )
            )
        }
    }

    /**
     * Only full name, postal code and location errors are shown; location has no field of its own,
     * so it goes to a snackbar, and other kinds are ignored.
     */
    private fun showValidationErrors(errors: Set<ValidationError>) {
        Logger.logDebug { "errors=$errors" }
        errors.forEach { error ->
            when (error) {
                is ValidationError.FullName -> binding.inputLayoutFullName.error = error.errorMessage
                is ValidationError.PostalCode -> binding.inputLayoutPostalCode.error = error.errorMessage
                is ValidationError.Location ->
                    Snackbar.make(binding.container, error.errorMessage, Snackbar.LENGTH_LONG).show()
                else -> Unit
            }
        }
    }

    /**
     * The submit button stays disabled while a request is in flight, which keeps a second tap from
     * sending the card twice.
     */
    private fun showLoading() {
        binding.loadingWheel.isVisible = true
        binding.buttonSubmitCard.isEnabled = false
    }

    private fun hideLoading() {
        binding.loadingWheel.isGone = true
        binding.buttonSubmitCard.isEnabled = true
    }

    /**
     * The keys are private, so newInstance is the only way to set the arguments the lazy
     * properties read.
     */
    companion object {
        private const val SHOW_BACK_BUTTON_KEY = "SHOW_BACK_BUTTON_KEY"
        private const val TITLE_KEY = "TITLE_KEY"
        private const val BUTTON_STATE_KEY = "BUTTON_STATE_KEY"
        private const val SAVE_CARD_OPTION_KEY = "SAVE_CARD_OPTION_KEY"
        // Read by BuyFlowActivity.onActivityResult.
        private const val ONE_TIME_CREDIT_CARD_KEY = "CreditCardFormActivity_ONE_TIME_CREDIT_CARD_KEY"

        /**
         * What the form's submit button does.
         */
        sealed class ButtonState : Parcelable {
            @Parcelize
            data class AddCreditCard(
                val locationId: String,
                val paymentGatewayType: PaymentGatewayType
            ) : ButtonState()

            /** A saved card, whose name and postal code are edited, or which is deleted. */
            @Parcelize
            data class EditCreditCard(val creditCardId: String) : ButtonState()
        }

        /**
         * REQUIRED: the card is always saved to the account; FLEXIBLE: the member may use it once.
         */
        @Parcelize
        enum class SaveCardOption : Parcelable {
            REQUIRED,
            FLEXIBLE
        }

        /**
         * Puts each value under its key; the lazy properties read them back after creation, also
         * after the system recreates the fragment.
         */
        fun newInstance(
            showBackButton: Boolean,
            title: String,
            buttonState: ButtonState,
            saveCardOption: SaveCardOption
        ): CreditCardFormFragment = CreditCardFormFragment().withArgs(
            SHOW_BACK_BUTTON_KEY to showBackButton,
            TITLE_KEY to title,
            BUTTON_STATE_KEY to buttonState,
            SAVE_CARD_OPTION_KEY to saveCardOption
        )
    }
}
