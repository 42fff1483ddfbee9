/*
 * Hosts a Google Pay button as a child fragment and drives a Stripe payment intent through it.
 * onCreate reads the arguments, sets up Stripe and builds a GooglePayLauncher. The launcher's
 * ready callback then asks a Wallet PaymentsClient whether the device can pay before the button is
 * shown. A click presents the payment sheet for the client secret, and a Completed result passes
 * the cart id to the injected state machine. States that come back through onStateChanged drive
 * snackbars and SHOW/HIDE/success events on the injected view model, while attach in the companion
 * swaps any earlier tagged instance for a new one.
 */
package app.googlepay

import javax.inject.Inject
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.core.withArgs
import app.injection.Screen
import app.tracing.Logger
import app.ui.GooglePayAction as GooglePayEvent
import app.ui.GooglePayViewModel
import app.ui.binding2.GooglePayButtonBinding
import app.ui.showMultiLineSnackbar
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.PaymentConfiguration
import kotlin.properties.Delegates

/**
 * Implements GooglePayStateCallback so that onStateChanged is the single entry point through which
 * outside code feeds states into the observable state property.
 */
class GooglePayCheckoutFragment : Fragment(), Screen, GooglePayStateCallback {

  init {
    Logger.logConstruct()
  }

  /**
   * Injected lateinit fields throw UninitializedPropertyAccessException if touched before
   * injection, and onCreate, onDestroy and the result handlers all use them.
   */
  @Inject
  lateinit var googlePayCheckoutStateMachine: GooglePayCheckoutStateMachine
  @Inject
  lateinit var googlePayEventRelay: GooglePayViewModel
  @Inject
  lateinit var navigator: Navigator

  /**
   * Each argument is read lazily on first access and force-unwrapped, so a missing key throws a
   * NullPointerException only when that value is first used, not when the fragment is built.
   */
  private val clientSecretArg by lazy {
    requireArguments().getString(ARG_CLIENT_SECRET)!!
  }

  private val publishableKeyArg by lazy {
    requireArguments().getString(ARG_PUBLISHABLE_KEY)!!
  }

  private val paymentIntentIdArg by lazy {
    requireArguments().getString(ARG_PAYMENT_INTENT_ID)!!
  }

  private val merchantNameArg by lazy {
    requireArguments().getString(ARG_PAYMENT_MERCHANT)!!
  }

  private val countryArg by lazy {
    requireArguments().getString(ARG_PAYMENT_COUNTRY)!!
  }

  private val cartIdArg by lazy {
    requireArguments().getString(ARG_PAYMENT_CART_ID)!!
  }

  override fun onStateChanged(state: GooglePayState) {
    this.state = state
  }

  /**
   * The observer runs on every assignment, even when the new value equals the old one. Each change
   * launches its own coroutine that waits until the lifecycle is at least STARTED, so a state set
   * while the fragment is stopped is handled once it restarts, and its snackbar can use the view.
   */
  private var state: GooglePayState by Delegates.observable(GooglePayState.Idle) { _, _, new ->
    Logger.logInfo { "state=$new" }

    lifecycleScope.launchWhenStarted {
      when (new) {
        is GooglePayState.Idle -> {
          Logger.logInfo { "GooglePayCheckoutState.Init" }
        }
        is GooglePayState.Loading -> {
          Logger.logInfo { "GooglePayCheckoutState.ProcessingPurchase" }
          googlePayEventRelay.send(GooglePayEvent.SHOW)
        }
        is GooglePayState.Success -> {
          // On success the order is snackbar (which itself sends INIT_GOOGLE_PAY), then HIDE, then
          // PAYMENT_SUCCESSFUL.
          Logger.logInfo { "GooglePayCheckoutState.Success" }
          val successMessage = getString(R.string.purchase_successful)
          showSnackbar(successMessage)
          googlePayEventRelay.send(GooglePayEvent.HIDE)
          googlePayEventRelay.send(GooglePayEvent.PAYMENT_SUCCESSFUL)
        }
        is GooglePayState.Error -> {
          Logger.logInfo { "GooglePayCheckoutState.Error" }
          showSnackbar(new.message)
          googlePayEventRelay.send(GooglePayEvent.HIDE)
        }
      }
    }
  }

  /**
   * Resets the state machine to Init when the fragment is destroyed, so the next instance does not
   * inherit an old Success or Error.
   */
  override fun onDestroy() {
    Logger.logEnter()
    super.onDestroy()
    googlePayCheckoutStateMachine.submitAction(GooglePayAction.Init)
  }

  // =========================================================================
  override fun onCreate(savedInstanceState: Bundle?) {
    Logger.logEnter()
    super.onCreate(savedInstanceState)

    // Copies the lazy arguments into plain fields; clientSecret is what the button click later
    // passes to the launcher.
    clientSecret = clientSecretArg
    publishableApiKey = publishableKeyArg
    paymentIntentId = paymentIntentIdArg

    // Puts the publishable key into Stripe's process-wide configuration before the launcher below
    // is built.
    PaymentConfiguration.init(requireContext(), publishableApiKey)

    // Built in onCreate because the launcher registers for an activity result, which AndroidX
    // accepts only early in the fragment lifecycle; readiness and results arrive later through the
    // two callbacks.
    googlePayLauncher =
      GooglePayLauncher(
        fragment = this,
        config =
          GooglePayLauncher.Config(
            environment = GooglePayConfig.googlePayEnvironment,
            merchantCountryCode = GooglePayConfig.getCountryCode(countryArg),
            merchantName = merchantNameArg
          ),
        readyCallback = ::onGooglePayReady,
        resultCallback = ::onGooglePayResult
      )

    // onGooglePayReady reads paymentsClient, so it has to be set by the time the launcher reports
    // readiness.
    paymentsClient = createPaymentsClient(requireActivity())
  }

  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  private var binding: GooglePayButtonBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    Logger.logEnter()

    binding = GooglePayButtonBinding.inflate(inflater, container, false)
    // The button's allowed payment methods come from the same GooglePayPaymentMethods source as
    // the readiness request, passed as a JSON string.
    getBinding()
      .googlePayButton
      .initialize(
        ButtonOptions.newBuilder()
          .setButtonType(1)
          .setButtonTheme(1)
          .setAllowedPaymentMethods(GooglePayPaymentMethods.getPaymentMethods().toString())
          .build()
      )

    return getBinding().root
  }

  override fun onDestroyView() {
    Logger.logEnter()
    super.onDestroyView()
    binding = null
  }

  /**
   * Throws a NullPointerException outside the view's lifetime; code that can run later, such as
   * the readiness listener, checks binding first.
   */
  private fun getBinding(): GooglePayButtonBinding {
    return binding!!
  }

  // =========================================================================
  private lateinit var paymentsClient: PaymentsClient

  private fun createPaymentsClient(activity: Activity): PaymentsClient {
    Logger.logEnter()
    // The Wallet environment comes from GooglePayConfig.environmentFlag, separate from the
    // launcher's googlePayEnvironment.
    val walletOptions =
      Wallet.WalletOptions.Builder().setEnvironment(GooglePayConfig.environmentFlag).build()
    return Wallet.getPaymentsClient(activity, walletOptions)
  }

  // =========================================================================
  private fun onGooglePayReady(isReady: Boolean) {
    Logger.logEnter { "isReady=$isReady" }
    // Readiness is checked in two stages: first the launcher's flag, then
    // PaymentsClient.isReadyToPay. If getPaymentsRequest returns null, the method returns early
    // and the button is left as it was.
    if (isReady) {
      val isReadyToPayJson = GooglePayPaymentMethods.getPaymentsRequest() ?: return
      val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
      paymentsClient.isReadyToPay(request).addOnCompleteListener { task ->
        if (binding != null) {
          onIsReadyToPayComplete(task)
        }
      }
    } else {
      Logger.logWarning { "unable to setup GooglePay" }
      binding?.googlePayButton?.isVisible = false
    }
  }

  /**
   * The completion listener can fire after onDestroyView, so it calls this only while the binding
   * is set.
   */
  private fun onIsReadyToPayComplete(completedTask: Task<Boolean>) {
    try {
      // getResult rethrows the task's ApiException so it can be caught below; a null result skips
      // showGooglePayButton and leaves visibility unchanged.
      completedTask.getResult(ApiException::class.java)?.let(::showGooglePayButton)
    } catch (error: ApiException) {
      Logger.logWarning { "isReadyToPay failed error=$error" }
      getBinding().googlePayButton.isVisible = false
    }
  }

  private lateinit var googlePayLauncher: GooglePayLauncher
  /**
   * Completed does not end the purchase: it shows the loading state and hands the cart id to the
   * state machine, whose later Success or Error state finishes the flow. Canceled and Failed end
   * it here with a snackbar and HIDE.
   */
  private fun onGooglePayResult(result: GooglePayLauncher.Result) {
    Logger.logEnter { "result=$result" }

    try {
      when (result) {
        is GooglePayLauncher.Result.Completed -> {
          Logger.logInfo { "GooglePayLauncher.Result.Completed" }

          googlePayEventRelay.send(GooglePayEvent.SHOW)
          googlePayCheckoutStateMachine.submitAction(
            GooglePayAction.PresentForGooglePayPaymentAction(cartIdArg)
          )
        }
        is GooglePayLauncher.Result.Canceled -> {
          Logger.logInfo { "GooglePayLauncher.Result.Cancled" }
          val message = getString(R.string.purchase_cancelled)
          showSnackbar(message)
          googlePayEventRelay.send(GooglePayEvent.HIDE)
        }
        is GooglePayLauncher.Result.Failed -> {
          Logger.logInfo { "GooglePayLauncher.Result.Failed" }
          // The error message may be null; toString then shows the text "null" in the snackbar.
          showSnackbar(result.error.message.toString())
          googlePayEventRelay.send(GooglePayEvent.HIDE)
        }
        else -> {
          Logger.logWarning { "unexpected onGooglePayResult result=$result" }
        }
      }
    } catch (error: Exception) {
      // Any exception thrown while handling the result, for example getString on a detached
      // fragment, still sends HIDE so the loading state is dismissed.
      Logger.logWarning { "problem handling Google Pay result=$result, message=${error.message}" }
      googlePayEventRelay.send(GooglePayEvent.HIDE)
    }
  }

  // =========================================================================
  private fun showGooglePayButton(isAvailable: Boolean) {
    Logger.logEnter { "===> GooglePay available=$isAvailable" }

    // The click listener is attached and the button enabled only on this path, so a device that
    // cannot pay never gets a clickable button.
    if (isAvailable) {
      Logger.logInfo { "GooglePay is available on this device" }

      getBinding().googlePayButton.setOnClickListener { view ->
        onGooglePayButtonClicked(view)
      }

      getBinding().googlePayButton.isVisible = true
      getBinding().googlePayButton.isEnabled = true
    } else {
      Logger.logWarning { "GooglePay is NOT available on this device" }
      getBinding().googlePayButton.isVisible = false
    }
  }

  private fun onGooglePayButtonClicked(view: View) {
    Logger.logInfo { "CLICK: GooglePay button" }

    // present Google Pay for the payment intent's client secret
    googlePayLauncher.presentForPaymentIntent(clientSecret)
  }

  /**
   * Every snackbar also sends INIT_GOOGLE_PAY, so Success, Error, Canceled and Failed all emit it
   * before their HIDE.
   */
  private fun showSnackbar(message: String) {
    Logger.logEnter { "message=$message" }
    Snackbar.make(getBinding().container, message, Snackbar.LENGTH_LONG).showMultiLineSnackbar()
    googlePayEventRelay.send(GooglePayEvent.INIT_GOOGLE_PAY)
  }

  // ========================================================================
  private lateinit var clientSecret: String
  private lateinit var publishableApiKey: String
  private lateinit var paymentIntentId: String

  companion object {
    /**
     * Tag shared by attach's lookup, removal and add, so the parent holds at most one tagged
     * instance after the transactions run.
     */
    private const val GOOGLE_PAY_BUTTON_FRAGMENT = "GOOGLE_PAY_BUTTON_FRAGMENT"
    private const val ARG_CLIENT_SECRET = "ARG_CLIENT_SECRET"
    private const val ARG_PUBLISHABLE_KEY = "ARG_PUBLISHABLE_KEY"
    private const val ARG_PAYMENT_INTENT_ID = "ARG_PAYMENT_INTENT_ID"
    private const val ARG_PAYMENT_MERCHANT = "ARG_PAYMENT_MERCHANT"
    private const val ARG_PAYMENT_COUNTRY = "ARG_PAYMENT_COUNTRY"
    private const val ARG_PAYMENT_CART_ID = "ARG_PAYMENT_CART_ID"

    /**
     * Packs all six values under the keys that the lazy readers above expect; a fragment built any
     * other way fails on first use of an argument.
     */
    fun newInstance(
      cartId: String,
      country: String,
      publishableKey: String,
      clientSecret: String,
      paymentIntentId: String,
      merchantName: String
    ): GooglePayCheckoutFragment {
      Logger.logEnter()
      return GooglePayCheckoutFragment()
        .withArgs(
          ARG_PAYMENT_CART_ID to cartId,
          ARG_PAYMENT_COUNTRY to country,
          ARG_PUBLISHABLE_KEY to publishableKey,
          ARG_CLIENT_SECRET to clientSecret,
          ARG_PAYMENT_INTENT_ID to paymentIntentId,
          ARG_PAYMENT_MERCHANT to merchantName
        )
    }

    fun attach(
      paymentData: GooglePayPaymentData,
      childFragmentManager: FragmentManager
    ) {
      Logger.logEnter()

      // The client secret, publishable key and payment intent id must all be present; otherwise
      // nothing is added and only a warning is logged.
      val canShowGooglePay: Boolean =
        paymentData.stripeClientSecret != null &&
          paymentData.stripePublishableApiKey != null &&
          paymentData.stripePaymentIntentId != null
      if (canShowGooglePay) {
        // remove any existing GooglePayFragment
        if (childFragmentManager.findFragmentByTag(GOOGLE_PAY_BUTTON_FRAGMENT) != null) {
          Logger.logInfo { "remove existing GooglePayButtonFragment" }
          // Removes the tagged button fragment directly, since the add below never puts it on the
          // back stack.
          childFragmentManager.beginTransaction()
            .remove(childFragmentManager.findFragmentByTag(GOOGLE_PAY_BUTTON_FRAGMENT)!!)
            .commit()
        }

        // attach new GooglePayFragment as a ChildFragment
        val fragment =
          newInstance(
            cartId = paymentData.cartId,
            country = paymentData.stripeCountry,
            publishableKey = paymentData.stripePublishableApiKey,
            clientSecret = paymentData.stripeClientSecret,
            paymentIntentId = paymentData.stripePaymentIntentId,
            merchantName = paymentData.merchantName
          )
        // Adds the fragment into the container the caller names in
        // paymentData.googlePayContainerId, without adding it to the back stack.
        childFragmentManager.beginTransaction().run {
          add(paymentData.googlePayContainerId, fragment, GOOGLE_PAY_BUTTON_FRAGMENT)
          commit()
        }
      } else {
        Logger.logWarning { "Google Pay is not available." }
      }
    }
  }
}
