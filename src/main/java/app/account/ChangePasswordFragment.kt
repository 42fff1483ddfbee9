/*
 * Runs a screen for changing an account's password. Three text fields are checked locally, and the
 * submit button sends the old and new password to the injected ChangePasswordStateMachine. Each
 * PasswordChangeState that comes back arrives through onStateChanged and is stored in an
 * observable property, whose observer updates the UI once the fragment is started. Every helper
 * reads the view binding with !!, so it may run only between onCreateView and onDestroyView.
 */
package app.account

import javax.inject.Inject
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.signup.state.ValidationError
import app.tracing.Logger
import app.ui.binding2.ChangePasswordAccountBinding
import app.ui.hideKeyboard
import app.ui.setOnClickThrottled
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import kotlin.properties.Delegates

//region Change Password
class ChangePasswordFragment : ToolbarFragment(), Screen, PasswordChangeListener {

    init { Logger.instance.logCreate() }

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; between those points it is non-null.
     */
    private var binding: ChangePasswordAccountBinding? = null
    /**
     * Read from the fragment arguments in onViewCreated; it is used only for logging the email
     * when the user submits.
     */
    private lateinit var account: Account

    @Inject
    lateinit var stateMachine: ChangePasswordStateMachine

    @Inject
    lateinit var navigator: Navigator

    override val titleResId = R.string.change_password
    override fun isNavigationUpEnabled() = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.instance.logDebug()
        binding = ChangePasswordAccountBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.logDebug()

        super.onViewCreated(view, savedInstanceState)

        // The arguments must hold an Account under this key, or the trailing !! throws. API 33 and
        // later use the typed getParcelable overload, while older versions use the untyped call
        // with a safe cast, so a value of the wrong type also ends in the throw.
        account = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("ACCOUNT_KEY+ChangePasswordFragment", Account::class.java)
            } else {
                bundle.getParcelable<Parcelable>("ACCOUNT_KEY+ChangePasswordFragment") as? Account
            }
        }!!
        Logger.instance.logInfo { "account=$account" }

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onToolbarNavigationClick(it)
        }

        // The three watchers work the same way: after every edit they re-run validateInputs, then
        // hide that field's own error so a server-side message disappears once the user types.
        binding!!.currentPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger.instance.logInfo { "CHANGED: currentPassword" }
                validateInputs()
                binding!!.currentPasswordLayout.takeIf { it.isErrorEnabled }?.apply {
                    isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding!!.newPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger.instance.logInfo { "CHANGED: newPassword" }
                validateInputs()
                binding!!.newPasswordLayout.takeIf { it.isErrorEnabled }?.apply {
                    isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding!!.confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger.instance.logInfo { "CHANGED: confirmPassword" }
                validateInputs()
                binding!!.confirmPasswordLayout.takeIf { it.isErrorEnabled }?.apply {
                    isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        Logger.instance.logInfo { "stateMachine.submit(ChangePasswordState.Init)" }
        // Sends the Saved state to the state machine as the starting action before any input has
        // been made.
        stateMachine.onAction(PasswordChangeState.Saved)
    }

    /**
     * PasswordChangeListener callback. Assigning the property fires the observer below, even when
     * the new state is the same as the old one.
     */
    override fun onStateChanged(state: PasswordChangeState) {
        this.state = state
    }

    /**
     * Observable delegate. Every assignment clears the current-password error first, then starts a
     * coroutine that runs only while the lifecycle is at least STARTED, so the view is in place
     * when the branch touches the binding.
     */
    private var state: PasswordChangeState by Delegates.observable(PasswordChangeState.Saved) { _, _, newState ->
        Logger.instance.logInfo { "currentState=$newState" }

        clearCurrentPasswordError()

        // lifecycle-bound launch of the state handling
        lifecycleScope.launchWhenStarted {
            // Loading shows the spinner. Dismissed shows success and resets the form. Idle shows
            // the generic error, and Invalid marks the fields. Message only shows a snackbar and
            // leaves the spinner as it is.
            when (newState) {

                PasswordChangeState.Saved -> {
                    Logger.instance.logInfo { "ChangePasswordState.Init" }
                    // Do nothing
                }

                PasswordChangeState.Loading -> {
                    Logger.instance.logInfo { "ChangePasswordState.Loading" }
                    showLoading()
                }

                PasswordChangeState.Dismissed -> {
                    Logger.instance.logInfo { "ChangePasswordState.Success" }
                    hideLoading()
                    onPasswordChanged()
                }

                PasswordChangeState.Saving -> {
                    Logger.instance.logInfo { "ChangePasswordState.Error" }
                    hideLoading()
                }

                PasswordChangeState.Idle -> {
                    Logger.instance.logInfo { "ChangePasswordState.BackendError" }
                    hideLoading()
                    showDefaultError()
                }

                is PasswordChangeState.Invalid -> {
                    Logger.instance.logInfo { "ChangePasswordState.Invalid" }
                    hideLoading()
                    showValidationErrors(newState.validationErrors)
                }

                is PasswordChangeState.Message -> {
                    Logger.instance.logInfo { "ChangePasswordState.Message" }
                    showSnackbar(newState.message)
                }

                else -> Logger.instance.logError { "unexpected currentState=$newState" }
            }
        }
    }

    /**
     * The binding is dropped after the superclass teardown, so any later helper call would fail on
     * its !!.
     */
    override fun onDestroyView() {
        Logger.instance.logDebug()
        super.onDestroyView()
        binding = null
    }

    /**
     * Enables submit only when both passwords have at least MIN_PASSWORD_LENGTH characters and the
     * confirmation matches exactly. For example, "abcdefgh", "12345678" and "12345678" enable it,
     * but the same entries with "1234567" as the confirmation disable it.
     */
    private fun validateInputs() {
        Logger.instance.logDebug()
        val currentPassword = binding!!.currentPassword.text.toString()
        val newPassword = binding!!.newPassword.text.toString()
        val confirmPassword = binding!!.confirmPassword.text.toString()
        if (currentPassword.length >= MIN_PASSWORD_LENGTH
            && newPassword.length >= MIN_PASSWORD_LENGTH
            && newPassword == confirmPassword
        ) {
            enableSubmitButton()
        } else {
            disableSubmitButton()
        }
    }

    /**
     * Lowers alpha to 0.5 as well as disabling the button, so it also looks inactive.
     */
    private fun disableSubmitButton() {
        Logger.instance.logDebug()
        binding!!.changePasswordButton.apply {
            isEnabled = false
            isClickable = false
            alpha = 0.5f
        }
    }

    /**
     * Each call registers a new throttled click handler on the button. The handler reads the field
     * text at click time, not the text from when the button was enabled.
     */
    private fun enableSubmitButton() {
        Logger.instance.logDebug()
        binding!!.changePasswordButton.apply {
            isEnabled = true
            isClickable = true
            alpha = 1f
            setOnClickThrottled {
                Logger.instance.logInfo { "CLICK: buttonChangePassword - change password button" }

                // Disabling the button first stops a second submit while the request is pending.
                // The button comes back only when validateInputs runs again after an edit.
                disableSubmitButton()
                binding!!.currentPassword.hideKeyboard()
                binding!!.newPassword.hideKeyboard()
                binding!!.confirmPassword.hideKeyboard()

                Logger.instance.logInfo { "try to change password for email=${account.email}" }
                val oldPassword = binding!!.currentPassword.text.toString()
                val newPassword = binding!!.newPassword.text.toString()
                // Wraps the current and new password in a ChangePassword action. The confirmation
                // field is not sent because validateInputs has already required it to equal the
                // new password.
                stateMachine.onAction(PasswordChangeState.ChangePassword(oldPassword, newPassword))

            }
        }
    }

    private fun hideLoading() {
        Logger.instance.logDebug()
        binding!!.loadingWheel.visibility = View.GONE
    }

    private fun onToolbarNavigationClick(view: View) {
        Logger.instance.logInfo { "CLICK: toolbar - navigator.navigateBack" }
        navigator.navigateBack()
    }

    private fun showDefaultError() {
        Logger.instance.logDebug()
        showSnackbar(resources.getString(R.string.ex_default_error_message))
    }

    /**
     * Routes each error in the set to its field. Password goes to the current-password layout and
     * NewPassword to the new-password layout; any other kind is only logged. Setting a message on
     * a TextInputLayout turns its error display on.
     */
    private fun showValidationErrors(validationErrors: Set<ValidationError>) {
        for (validationError in validationErrors) {
            Logger.instance.logDebug()
            when (validationError) {
                is ValidationError.Password -> {
                    binding!!.currentPasswordLayout.error = validationError.errorMessage
                }
                is ValidationError.NewPassword -> {
                    binding!!.newPasswordLayout.error = validationError.errorMessage
                }
                else -> {
                    Logger.instance.logError { "unexpected validationError=$validationError" }
                }
            }
        }
    }

    /**
     * Only the current-password error is cleared here. The new-password error stays until that
     * field is edited.
     */
    private fun clearCurrentPasswordError() {
        Logger.instance.logDebug()
        binding!!.currentPasswordLayout.isErrorEnabled = false
    }

    private fun showLoading() {
        Logger.instance.logDebug()
        binding!!.loadingWheel.visibility = View.VISIBLE
    }

    private fun showSnackbar(message: String) {
        Logger.instance.logDebug { "message=$message" }
        val snackbar = Snackbar.make(binding!!.root, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()
    }

    /**
     * Success path. Clearing each field fires its TextWatcher, which disables submit again. The
     * explicit disable afterwards keeps the button off, and focus goes back to the first field for
     * another attempt.
     */
    private fun onPasswordChanged() {
        Logger.instance.logDebug()
        showSnackbar(resources.getString(R.string.success_password))
        binding!!.currentPassword.setText(null)
        binding!!.newPassword.setText(null)
        binding!!.confirmPassword.setText(null)
        disableSubmitButton()
        binding!!.currentPassword.requestFocus()
    }
}
//endregion
