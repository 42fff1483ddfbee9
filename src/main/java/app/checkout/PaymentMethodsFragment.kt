/*
 * Shows the payment methods for one location in a list, driven by states that a payment state
 * machine delivers through onStateChanged. newInstance packs the selected payment id, location id,
 * gateway type and "payment required" flag into the arguments. It keeps the selection callback as
 * a plain field. Each resume sends an Init action to the state machine. Each resulting state is
 * applied to the list and the loading wheel once the fragment is started. The add-card button
 * opens a credit card form dialog built from the same arguments.
 */
package app.checkout

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.ui.binding2.FragmentPaymentMethodsBinding
import app.ui.showMultiLineSnackbar
import javax.inject.Inject
import kotlin.properties.Delegates

class PaymentMethodsFragment : ToolbarFragment(), Screen, PaymentStateHolder {

   companion object {
      /**
       * The callback is assigned to the new instance's field and is not written into the arguments
       * bundle like the other four values.
       */
      fun newInstance(
         paymentId: String?,
         locationId: String,
         paymentGatewayType: PaymentGatewayType,
         requirePayment: Boolean,
         onPaymentSelect: (CreditCard) -> Unit,
      ): PaymentMethodsFragment {
         Logger.logVerbose()
         return PaymentMethodsFragment()
            .withArgs(
               "SELECTED_PAYMENT_KEY" to paymentId,
               "LOCATION_ID_KEY" to locationId,
               "PAYMENT_GATEWAY_TYPE_KEY" to paymentGatewayType,
               "PAYMENT_REQUIRED_KEY" to requirePayment,
            )
            .apply {
               this.onPaymentSelect = onPaymentSelect
            }
      }
   }

   override fun isNavigationUpEnabled() = true

   override val titleResId = R.string.payment_methods

   @Inject
   lateinit var componentFactory: ComponentViewHolderFactory

   @Inject
   lateinit var navigator: Navigator

   @Inject
   lateinit var paymentMethodStateMachine: PaymentMethodStateMachine

   private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

   private val paymentRequired: Boolean
      by lazy { requireArguments().getBoolean("PAYMENT_REQUIRED_KEY") }

   private val paymentGatewayType: PaymentGatewayType
      by lazy {
         // Fails with an exception if the argument is missing, and on older APIs also if the
         // stored Parcelable is not a PaymentGatewayType, because the safe cast yields null before
         // the !! check.
         val bundle = requireArguments()
         // The typed getParcelable overload exists only from API 33 on
         val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("PAYMENT_GATEWAY_TYPE_KEY", PaymentGatewayType::class.java)
         } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("PAYMENT_GATEWAY_TYPE_KEY") as? PaymentGatewayType
         }
         parcelable!!
      }

   private val selectedPaymentId: String?
      by lazy { arguments?.getString("SELECTED_PAYMENT_KEY") }

   /**
    * Throws if the location id was never put into the arguments.
    */
   private val locationId: String
      by lazy { requireArguments().getString("LOCATION_ID_KEY")!! }

   /**
    * Assigning the property fires the observable delegate below, so each delivered state is logged
    * and scheduled for rendering.
    */
   override fun onStateChanged(state: PaymentMethodsResult) {
      this.state = state
   }

   /**
    * Every assignment launches its own coroutine with that state captured. launchWhenStarted holds
    * the body until the lifecycle is at least STARTED. States that arrive while stopped are
    * therefore applied in order once the fragment starts again, and binding is only touched while
    * the view exists.
    */
   private var state by Delegates.observable<PaymentMethodsResult>(PaymentMethodsResult.Loading) { _, _, currentState ->
      Logger.logTrace { "currentState=$currentState" }

      lifecycleScope.launchWhenStarted {
         when (currentState) {
            is PaymentMethodsResult.PaymentMethodUpdate -> {
               Logger.logTrace { "PaymentMethodState.PaymentMethodUpdate" }
               adapter.submitList(currentState.payments)

               // Report the card that is already selected to the listener
               val cardSelection = currentState.payments.find { it.isSelected }
               // find returns the first selected item, so with several marked only one is
               // reported. With none selected, the listener is not called.
               cardSelection?.let { onPaymentSelect?.invoke(it.creditCard) }
            }

            is PaymentMethodsResult.Idle -> {
               Logger.logTrace { "PaymentMethodState.Loading" }
               showLoading()
            }

            is PaymentMethodsResult.Success -> {
               Logger.logTrace { "PaymentMethodState.Success" }
               // Unlike PaymentMethodUpdate, this branch does not report the selected card to the
               // listener.
               adapter.submitList(currentState.payments)
               hideLoading()
            }
            is PaymentMethodsResult.Error -> {
               Logger.logTrace { "PaymentMethodState.Error" }
               hideLoading()
               showError(currentState.message)
            }
            // The initial state only logs and leaves the loading wheel unchanged.
            PaymentMethodsResult.Loading -> Logger.logTrace { "PaymentMethodState.Init" }
         }
      }
   }

   private var onPaymentSelect: ((CreditCard) -> Unit)? = null

   init {
      Logger.logInit()
   }

   override fun onResume() {
      Logger.logVerbose()
      super.onResume()
      // Runs on every resume, so the state machine is re-initialised each time the screen comes
      // back to the foreground.
      paymentMethodStateMachine.submitAction(PaymentMethodAction.Init(selectedPaymentId, locationId))
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      Logger.logVerbose()
      super.onViewCreated(view, savedInstanceState)
      // First access creates the lazy adapter, which needs componentFactory to be injected by now.
      binding.recyclerViewPaymentMethods.adapter = adapter
      binding.buttonAddCard.setOnClickListener(this::onAddCardClick)
   }

   private var _binding: FragmentPaymentMethodsBinding? = null
   /**
    * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
    */
   private val binding: FragmentPaymentMethodsBinding get() = _binding!!

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
   ): View {
      Logger.logVerbose()
      _binding = FragmentPaymentMethodsBinding.inflate(inflater, container, false)
      return binding.root
   }

   override fun onDestroyView() {
      Logger.logVerbose()
      super.onDestroyView()
      // Dropping the reference lets the destroyed view hierarchy be released while the fragment
      // instance lives on.
      _binding = null
   }

   private fun onAddCardClick(view: View) {
      Logger.logTrace { "CLICK: buttonAddCard - navigator.navigateToCreditCardForm" }

      navigator.showDialog(
         true,
         getString(R.string.add_credit_card),
         buttonState = CreditCardFormFragment.Companion.ButtonState.AddCreditCard(
            locationId = locationId,
            paymentGatewayType = paymentGatewayType
         ),
         saveCardOption = if (paymentRequired) {
            // A required payment maps to REQUIRED, otherwise FLEXIBLE, e.g. requirePayment = false
            // gives FLEXIBLE.
            CreditCardFormFragment.Companion.SaveCardOption.REQUIRED
         } else {
            CreditCardFormFragment.Companion.SaveCardOption.FLEXIBLE
         }
      )
   }

   private fun showLoading() {
      Logger.logVerbose()
      binding.loadingWheel.visibility = View.VISIBLE
   }

   private fun hideLoading() {
      Logger.logVerbose()
      binding.loadingWheel.visibility = View.GONE
   }

   private fun showError(message: String) {
      Logger.logVerbose { "message=$message" }
      // The snackbar attaches to contentLayout and is shown through the multi-line helper.
      val bar = Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_LONG)
      bar.showMultiLineSnackbar()
   }
}
