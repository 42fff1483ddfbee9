/*
 * Shows the tenant's SMS opt-in copy with a toggle and saves the member's choice through
 * AccountRepository. The view is bound in onCreateView and released in onDestroyView, and
 * onViewCreated fills in the copy and wires the save button. Each tap starts a save flow collected
 * on the view lifecycle scope, so its updates stop once the view is destroyed. Loading shows the
 * wheel, success dismisses the dialog, and an error hides the wheel and shows a snackbar.
 */
package app.telvimex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.core.ErrorStrings
import app.injection.Screen
import app.repository.AccountRepository
import app.repository.TenantConfigStore
import app.tracing.Logger
import app.ui.binding2.DialogFragmentTelviMexBinding
import com.caldano.gritty.api.models.ApiState
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * SMS opt-in dialog: shows the tenant's SMS marketing copy and saves the member's choice to the
 * account the same way the marketing settings screen does.
 */
class TelviMexFragment : DialogFragment(), Screen, TelviMexView {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var tenantConfigStore: TenantConfigStore

    private var _binding: DialogFragmentTelviMexBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logDebug()
        _binding = DialogFragmentTelviMexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onViewCreated(view, savedInstanceState)
        // A null copy shows as empty text but is passed to the save unchanged, null included.
        val smsOptInCopy = tenantConfigStore.getTenantConfig().smsMarketingOptInCopy
        binding.telviMexBody.text = smsOptInCopy.orEmpty()
        // Stays hidden until a save reports Loading.
        binding.loadingWheel.isVisible = false
        binding.saveButton.setOnClickListener { saveOptIn(smsOptInCopy) }
    }

    override fun onDestroyView() {
        Logger.logDebug()
        super.onDestroyView()
        _binding = null
    }

    private fun saveOptIn(smsOptInCopy: String?) {
        // The toggle is read at tap time, so the latest choice is sent.
        val isOptedIn = binding.notificationToggle.isChecked
        Logger.logInfo { "CLICK: saveButton isOptedIn=$isOptedIn" }
        // The copy the member was shown is sent with the choice under the is_opted_in_to_sms key.
        accountRepository.updateOptInSetting("is_opted_in_to_sms", isOptedIn, telviMexCopy = smsOptInCopy)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> binding.loadingWheel.isVisible = true
                    is ApiState.Success -> {
                        binding.loadingWheel.isVisible = false
                        // Only a successful save closes the dialog; an error leaves it open, so
                        // the member can tap save again.
                        dismiss()
                    }
                    is ApiState.Error -> {
                        binding.loadingWheel.isVisible = false
                        Snackbar.make(
                            binding.telviMexLayout,
                            ErrorStrings.getExceptionMessage(state.throwable),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
