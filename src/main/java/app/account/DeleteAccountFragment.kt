package app.account

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.ui.binding2.DeleteAccountBinding
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.components.ComponentViewHolderFactory
import app.core.AppPreferences
import app.repository.TenantConfigStore
import app.signup.state.ValidationError
import app.tracing.Logger
import app.ui.hideKeyboard
import app.ui.setOnClickThrottled
import app.ui.showMultiLineSnackbar
import app.widget.WidgetManager
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Implementing DeleteAccountActionHandler lets the state machine's results come back through
 * handleDeleteAccountAction and drive the screen.
 */
class DeleteAccountFragment : ToolbarFragment(), Screen, DeleteAccountActionHandler {

    @Inject
    lateinit var viewModelFactory: AppPreferences

    @Inject
    lateinit var accountRepository: ComponentViewHolderFactory

    @Inject
    lateinit var sharedPrefsRepository: TenantConfigStore

    @Inject
    lateinit var widgetManager: WidgetManager

    /**
     * Both values are fixed in init and read back through isNavigationUpEnabled and titleResId.
     */
    private val hasNavigation: Boolean
    private val titleRes: Int
    private var _binding: DeleteAccountBinding? = null
    /**
     * Non-null view of _binding; any use before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated from the arguments; the delete click handler reads its email for
     * logging.
     */
    private lateinit var account: Account

    /**
     * The observer runs after every assignment, even when the same action is assigned twice, but
     * not for the initial Cancelled value. clearPasswordError runs at once, while the per-action
     * UI work is deferred into the coroutine below.
     */
    private var state: DeleteAccountAction by Delegates.observable(DeleteAccountAction.Cancelled) { _, _, currentState ->
        Logger.logEvent { "currentState=$currentState" }
        clearPasswordError()
        // launchWhenCreated holds the block until the lifecycle is at least CREATED, so a state
        // change only reaches the views from then on.
        lifecycleScope.launchWhenCreated {
            when (currentState) {
                DeleteAccountAction.Cancelled -> {
                    Logger.logEvent { "DeleteAccountState.Init" }
                }
                DeleteAccountAction.Loading -> {
                    Logger.logEvent { "DeleteAccountState.Loading" }
                    showLoading()
                }
                is DeleteAccountAction.Success -> {
                    Logger.logEvent { "DeleteAccountState.Success" }
                    // Success leaves the screen by logging out through navigator, passing true and
                    // widgetManager.
                    navigator.logout(true, widgetManager)
                }
                is DeleteAccountAction.Confirmed -> {
                    Logger.logEvent { "DeleteAccountState.Error" }
                    hideProgress()
                }
                is DeleteAccountAction.Idle -> {
                    Logger.logEvent { "DeleteAccountState.BackendError" }
                    hideProgress()
                    showErrorDialog()
                }
                is DeleteAccountAction.Invalid -> {
                    Logger.logEvent { "DeleteAccountState.Invalid" }
                    hideProgress()
                    // Invalid carries a set of errors; only Password errors become visible, on the
                    // password input layout.
                    showValidationErrors(currentState.validationErrors)
                }
                is DeleteAccountAction.Message -> {
                    Logger.logEvent { "DeleteAccountState.Message" }
                    showMessage(currentState.message)
                }
                else -> {
                    Logger.logUnexpected { "unexpected currentState=$currentState" }
                }
            }
        }
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var stateMachine: DeleteAccountStateMachine

    /**
     * Runs at construction, before injection, so it may only touch the fragment's own fields.
     */
    init {
        Logger.logInit()
        hasNavigation = true
        titleRes = R.string.delete_account
    }

    override fun isNavigationUpEnabled(): Boolean = hasNavigation

    override val titleResId: Int get() = titleRes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logTrace()
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the arguments are missing or hold no Account under ACCOUNT_KEY, so
        // whoever opens this screen must supply one.
        this.account = arguments
            ?.getParcelableCompat<Account>(ACCOUNT_KEY)!!
        Logger.logEvent { "account=$account" }

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            Logger.logEvent { "CLICK: toolbar - navigator.navigateBack" }
            navigator.navigateBack()
        }

        binding.emailToDelete.setText(account.email)
        val config = sharedPrefsRepository.getTenantConfig()
        // The warning string is formatted with the tenant's brand name from the stored tenant
        // config.
        binding.deleteWarning.text = getString(R.string.when_remove_account, config.brandName)

        // Toggling the switch hides the keyboard and re-checks whether the delete button may be
        // enabled.
        binding.switchIUnderstand.setOnCheckedChangeListener { _, onChecked ->
            Logger.logEvent { "CHECK: switchIUnderstand - switch 'I understand', isChecked=$onChecked" }
            binding.currentPassword.hideKeyboard()
            validateForm()
        }

        val passwordListener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.logEvent { "CHANGED: currentPassword" }
                validateForm()
                // Any edit re-validates first and then clears a password error that is still
                // shown, so a server-side message disappears as soon as the user types.
                if (binding.inputLayoutPassword.isErrorEnabled) {
                    binding.inputLayoutPassword.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        binding.currentPassword.addTextChangedListener(passwordListener)
        Logger.logEvent { "stateMachine.submit(DeleteAccountState.Init)" }
        // Sent last, after the listeners are in place, so the state machine starts from Cancelled
        // once the view is ready.
        stateMachine.handleAction(DeleteAccountAction.Cancelled)
    }

    override fun handleDeleteAccountAction(action: DeleteAccountAction) {
        // Every assignment fires the observer on state, which is where the UI reacts.
        state = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.logTrace()
        _binding = DeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logTrace()
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        this._binding = null
    }

    private fun validateForm() {
        Logger.logTrace()
        // Example: switch on with password "a" enables the button; an empty password disables it
        // whether or not the switch is on.
        if (isAgreeChecked() && isPasswordFilled()) {
            enableDeleteButton()
        } else {
            disableDeleteButton()
        }
    }

    private fun disableDeleteButton() {
        Logger.logTrace()
        // Disabling also turns off clicks and dims the button to half opacity, which
        // enableDeleteButton reverses.
        binding.buttonDeleteAccount.apply {
            isEnabled = false
            isClickable = false
            alpha = 0.5f
        }
    }

    private fun enableDeleteButton() {
        Logger.logTrace()
        binding.buttonDeleteAccount.apply {
            isEnabled = true
            isClickable = true
            alpha = 1.0f
            // The click listener is set again on each enable. The click first disables the button,
            // so another submit needs a switch toggle or a password edit to re-enable it.
            setOnClickThrottled {
                Logger.logEvent { "CLICK: buttonDeleteAccount - delete account button" }
                disableDeleteButton()
                binding.currentPassword.hideKeyboard()
                Logger.logEvent { "try to delete account for email=${account.email}" }
                val currentPassword = binding.currentPassword.text.toString()
                // The password goes to the state machine exactly as typed, with no trimming.
                stateMachine.handleAction(DeleteAccountAction.Delete(currentPassword))
            }
        }
    }

    private fun isPasswordFilled() : Boolean {
        Logger.logTrace()
        // Only emptiness is checked, so a password of a single space counts as filled.
        return binding.currentPassword.text.toString().isNotEmpty()
    }

    private fun hideProgress() {
        Logger.logTrace()
        binding.loadingWheel.visibility = View.GONE
    }

    private fun isAgreeChecked(): Boolean {
        Logger.logTrace()
        return binding.switchIUnderstand.isChecked
    }

    private fun showMessage(message: String) {
        Logger.logTrace {"message=$message"}
        val snackbar = Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()
    }

    private fun showErrorDialog() {
        Logger.logTrace()
        val dialog = Dialog(requireContext())
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so back and outside touches do nothing and only the Okay button
            // dismisses the dialog.
            setCancelable(false)
            setContentView(R.layout.dialog_fragment_delete_account_error)
            findViewById<MarianaButton>(R.id.delete_account_okay_button).setOnClickListener {
                Logger.logEvent { "CLICK: Okay Button" }
                dismiss()
            }
            show()
        }
    }

    private fun showValidationErrors(validationErrors: Set<ValidationError>) {
        // Errors are shown one by one; a later Password error in the set overwrites an earlier
        // one's text.
        for (validationError in validationErrors) {
            Logger.logTrace()
            when (validationError) {
                is ValidationError.Password -> {
                    // show error
                    binding.inputLayoutPassword.error = validationError.errorMessage
                }
                else -> {
                    Logger.logUnexpected { "unexpected validationError=$validationError" } // Ignored..
                }
            }
        }
    }

    private fun clearPasswordError() {
        Logger.logTrace()
        // Turning isErrorEnabled off removes any error text shown on the password layout.
        binding.inputLayoutPassword.isErrorEnabled = false
    }

    private fun showLoading() {
        Logger.logTrace()
        binding.loadingWheel.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Key under which callers must put the Account in the fragment arguments.
         */
        const val ACCOUNT_KEY = "ACCOUNT_KEY+DeleteAccountFragment"
    }
}

// Uses the typed lookup from API 33 on, the untyped one with a safe cast before.
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // The older lookup returns a Parcelable. The as? cast gives null when the stored value is
        // of another type, and the !! in onViewCreated turns that null into an exception.
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
