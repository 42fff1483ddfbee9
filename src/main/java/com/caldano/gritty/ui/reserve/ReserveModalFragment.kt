/*
 * Shows a bottom-sheet reservation modal for one class and turns states from
 * ReserveModalStateMachine into view changes. User actions go to the machine as ReservationEvent
 * values, and the results come back through onClassSelected, which sets the observed state
 * property. Values that must outlive the view are kept on the injected PackageInfoHelper
 * (sharedMemory): product, transaction, payment and primary-action data and adapter lists. When
 * the fragment starts again, for example after returning from the payment or agreement screens,
 * the views are rebuilt from those values instead of sending Init again. A reservation finishes in
 * one of two ways. Either the primary button is shown, or a "review agreement" button is shown
 * when agreements still need signing.
 */
package com.caldano.gritty.ui.reserve

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Agreement
import com.caldano.gritty.repository.models.AsyncAgreement
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentAdapter
import app.agreement.AgreementFragment
import analytics.AnalyticsData
import analytics.AnalyticsTracker
import analytics.UserAction
import app.checkout.PaymentOptionsFragment
import app.components.ComponentViewHolderFactory
import app.ui.binding2.ReserveModalBinding
import app.repository.TenantConfigStore
import app.core.withArgs
import app.featureflags.FeatureFlagStore
import app.injection.Screen
import schedule.ClassListListener
import agreement2.AgreementSigningFragment
import app.tracing.Logger
import app.ui.BottomSheetExpander
import app.ui.DisplayHelper
import app.ui.animateToHeight
import app.ui.showMultiLineSnackbar
import app.signup.state.ValidationError
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import kotlin.properties.Delegates

/**
 * Also listens for ClassListState updates as a ClassListListener. Each update is drawn only while
 * the fragment is started.
 */
class ReserveModalFragment : BottomSheetDialogFragment(), Screen, ClassListListener {

    companion object {

        /**
         * Tells whether the reservation is tied to a chosen spot. It is put in the arguments under
         * "postInfoKey" and passed unchanged into the Init and PrimaryAction events.
         */
        sealed class SpotInfo : Parcelable {

            init {
                Logger.instance.logCreate()
            }

            @Parcelize
            data class WithSpot(val spot: Spot) : SpotInfo() {

                init {
                    Logger.instance.logCreate()
                }

            }

            @Parcelize
            object NoSpot : SpotInfo() {

                init {
                    Logger.instance.logCreate()
                }

            }
        }

        /**
         * Puts the class id, guest flag, spot info and the optional type into the arguments
         * bundle. onReserved is not in the bundle; it is set only on the returned instance, so a
         * fragment recreated from its arguments starts with a null callback.
         */
        fun newInstance(classId: String, isAddingGuest: Boolean = false, type: ReservationType? = null, spotInfo: SpotInfo = SpotInfo.NoSpot, onReserved: ((Reservation) -> Unit)? = null): ReserveModalFragment {
            Logger.instance.logDebug()
            return ReserveModalFragment().withArgs(
                "classIdKey" to classId,
                "isAddingGuestKey" to isAddingGuest,
                "postInfoKey" to spotInfo,
                "reserveTypeKey" to type).also { it.onReserved = onReserved }
        }
    }

    @Inject lateinit var reserveModalStateMachine: ReserveModalStateMachine
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var screenMetrics: DisplayHelper
    @Inject lateinit var componentFactory: ComponentViewHolderFactory
    @Inject   lateinit var bottomSheetProxy : BottomSheetExpander
    @Inject lateinit var eventAnalytics: AnalyticsTracker
    @Inject lateinit var sharedPrefsRepository: TenantConfigStore
    @Inject lateinit var sharedMemory: PackageInfoHelper
    @Inject lateinit var featureFlagManager: FeatureFlagStore

    /**
     * Holds the view binding. It is non-null only from onCreateView until onDestroyView. Reading
     * binding outside that window throws.
     */
    private var _binding: ReserveModalBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Throws if the arguments hold no class id. newInstance always stores one.
     */
    private val classId by lazy { requireArguments().getString("classIdKey")!! }
    private val isAddingGuest: Boolean by lazy { requireArguments().getBoolean("isAddingGuestKey") }
    /**
     * On API 33 and later the typed getParcelable is used; older versions use the deprecated form
     * and a safe cast. The value is null when no type was passed.
     */
    private val reserveType: ReservationType? by lazy { requireArguments().run { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable("reserveTypeKey", ReservationType::class.java) else @Suppress("DEPRECATION") getParcelable<Parcelable>("reserveTypeKey") as? ReservationType } }
    /**
     * The non-null assertion holds for instances made by newInstance, which always stores a
     * SpotInfo (NoSpot by default).
     */
    private val postInfo: SpotInfo by lazy { requireArguments().run { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable("postInfoKey", SpotInfo::class.java) else @Suppress("DEPRECATION") getParcelable<Parcelable>("postInfoKey") as? SpotInfo }!! }

    /**
     * Both adapters use the same view-holder factory. This one shows the components list from
     * ClassDataUpdate, and spotsAdapter shows the list from SpotsUpdated.
     */
    private val paymentOptionsAdapter by lazy { ComponentAdapter(componentFactory) }
    private val spotsAdapter by lazy { ComponentAdapter(componentFactory) }

    /**
     * Called once with the new reservation on SuccessfulReservation, after the dialog is
     * dismissed.
     */
    var onReserved: ((Reservation) -> Unit)? = null

    /**
     * Read from the tenant config on first use and cached for the life of the fragment. When true,
     * the guest email field gets a different hint, and its format is checked before the primary
     * action is sent.
     */
    private val guestEmailRequired by lazy { sharedPrefsRepository.getTenantConfig().isGuestEmailRequired }

    /**
     * Only assignment fires the observer, so the initial Idle value runs none of the branches
     * below. Each assignment launches a coroutine that waits until the fragment is STARTED.
     * Because of that, binding is touched only while the view exists.
     */
    var state: ClassListState by Delegates.observable(ClassListState.Idle) { _, _, newState ->
        Logger.instance.logInfo { "currentState=$newState" }

        lifecycleScope.launchWhenStarted {
            when (newState) {
                ClassListState.Idle -> {
                    Logger.instance.logInfo { "ReserveModalState.Init" }
                    // Clears the flag that resetForGuest sets on Dismissed. That flag decides
                    // whether turning the guest switch off shows freeClassDivider.
                    sharedMemory.guestChecked = false
                }
                is ClassListState.Reset -> {
                    Logger.instance.logInfo { "ReserveModalState.LoadingState " }
                    showProgress()
                }
                is ClassListState.Completed -> {
                    dismiss()
                }
                is ClassListState.SuccessState -> {
                    Logger.instance.logInfo { "ReserveModalState.SuccessState -- productId=${newState.productId}" }
                    // These values go into sharedMemory before dispatchInitialAction runs, because
                    // that method reads productId and paymentState from there rather than from
                    // this state.
                    sharedMemory.submitting = newState.guestCheckedState
                    sharedMemory.productId = newState.productId
                    sharedMemory.transactionId = newState.transactionId
                    setupEmailSection()
                    dispatchInitialAction()
                }
                is ClassListState.ErrorState -> {
                    Logger.instance.logInfo { "ReserveModalState.ErrorState " }
                    hideProgress()
                    showSnackbar(newState.message)
                }
                is ClassListState.ClassDataUpdate -> {
                    Logger.instance.logInfo { "ReserveModalState.ClassDataUpdate" }
                    // Stored as well as shown, so that initializeState can submit the same list
                    // again after the fragment restarts.
                    sharedMemory.components = newState.components
                    submitPaymentOptions()
                }
                is ClassListState.PaymentStep -> {
                    Logger.instance.logInfo { "ReserveModalState.PaymentDataUpdated" }
                    when (newState) {
                        is ClassListState.PaymentStep.Show -> {
                            Logger.instance.logInfo { "ReserveModalState.PaymentDataUpdated.Show: productId->${newState.productId}" }
                            // Storing paymentState together with productId lets
                            // dispatchInitialAction take the agreement-check path. It also lets
                            // initializeState draw the payment row again on restart.
                            sharedMemory.paymentState = newState
                            sharedMemory.productId = newState.productId
                            sharedMemory.transactionId = newState.transactionId
                            showPaymentOption(newState.payments, newState.selectedPayment)
                            dispatchInitialAction()
                        }
                        is ClassListState.PaymentStep.PaymentStepHidden -> {
                            Logger.instance.logInfo { "ReserveModalState.PaymentDataUpdated.Hide" }
                            hidePaymentViews()
                        }
                    }
                }
                ClassListState.Dismissed -> {
                    Logger.instance.logInfo { "ReserveModalState.FreeClass" }
                    // resetForGuest sets guestChecked, which the guest switch listener later uses
                    // to decide on freeClassDivider.
                    resetForGuest()
                }
                is ClassListState.Invalid -> {
                    Logger.instance.logInfo { "ReserveModalState.Invalid " }
                    hideProgress()
                    showValidationErrors(newState.validationErrors)
                }
                is ClassListState.SuccessfulReservation -> {
                    Logger.instance.logInfo { "ReserveModalState.SuccessfulReservation" }
                    dismiss()
                    // dismiss() is called first, so the callback runs while the modal is closing.
                    onReserved?.invoke(newState.reservation)
                }
                is ClassListState.PrimaryActionUpdated -> {
                    Logger.instance.logInfo { "ReserveModalState.PrimaryActionUpdated" }
                    // Only stored here. It becomes visible later, through dispatchInitialAction or
                    // the agreement-check states.
                    sharedMemory.primaryAction = newState
                }
                is ClassListState.SpotsUpdated -> {
                    Logger.instance.logInfo { "ReserveModalState.SpotsUpdated" }
                    // The spots list is kept in the pendingAgreements field of sharedMemory, which
                    // is the field submitSpots reads.
                    sharedMemory.pendingAgreements = newState.components
                    submitSpots()
                }
                is ClassListState.MayNeedToSignPurchaseAgreements -> {
                    Logger.instance.logInfo { "ReserveModalState.MayNeedToSignPurchaseAgreements" }
                    hideProgress()
                    // Both a stored primary action and a productId are needed. Without them only a
                    // generic error snackbar is shown.
                    if (sharedMemory.primaryAction != null && sharedMemory.productId != null) {
                        if (hasPendingAgreements(newState.pendingAgreementList)) {
                            showSuccessState(sharedMemory.primaryAction?.caption)

                            // The listener is replaced each time this state arrives, so a click
                            // uses the customerId and productId of the latest state.
                            binding.reviewAgreementAndReserve.setOnClickListener {
                                Logger.instance.logInfo { "CLICK: reviewAgreementAndReserve" }
                                openReservationDialog(newState.customerId, newState.productId)
                            }

                        } else {
                            showPrimaryAction(sharedMemory.primaryAction!!)
                        }
                    } else {
                        Logger.instance.logWarning { "something went wrong. The productId is null" }
                        showSnackbar(getString(R.string.ex_default_error_message))
                    }
                }
                is ClassListState.MayNeedToSignAsyncPurchaseAgreements -> {
                    Logger.instance.logInfo { "ReserveModalState.MayNeedToSignAsyncPurchaseAgreements" }
                    hideProgress()
                    if (sharedMemory.primaryAction != null && sharedMemory.productId != null) {
                        // In the async flow, any non-empty agreement list counts as pending.
                        // Clicking opens AgreementFragment with that list instead of the signing
                        // screen.
                        if (hasPendingAgreements(asyncAgreementsList = newState.asyncAgreementsList)) {
                            showSuccessState(sharedMemory.primaryAction?.caption)

                            binding.reviewAgreementAndReserve.setOnClickListener {
                                Logger.instance.logInfo { "CLICK: reviewAgreementAndReserve" }
                                openAgreementsDialog(newState.asyncAgreementsList)
                            }

                        } else {
                            showPrimaryAction(sharedMemory.primaryAction!!)
                        }
                    } else {
                        Logger.instance.logWarning { "something went wrong. The productId is null" }
                        showSnackbar(getString(R.string.ex_default_error_message))
                    }
                }
            }
        }
    }

    /**
     * This is the only place that assigns state, so every state change goes through the observer
     * above.
     */
    override fun onClassSelected(unreservableState: ClassListState) {
        state = unreservableState
    }

    init {
        Logger.instance.logCreate()
    }

    override fun onStart() {

        Logger.instance.logDebug()
        super.onStart()

        // The flag lives on PackageInfoHelper itself, not on the injected instance. Once one
        // start has sent Init, later starts (for example, returning from the payment or agreement
        // screens) rebuild the views from sharedMemory instead of restarting the state machine.
        if (PackageInfoHelper.sessionActive) {
            Logger.instance.logInfo { "sharedMemory.loadSavedState -> restoring previous saved state for sharedMemory" }

            initializeState()
        } else {
            // sharedMemory is cleared and the views hidden before Init, so values and buttons from
            // an earlier modal cannot show up while the machine loads.
            resetSharedState()
            resetViews()
            Logger.instance.logInfo { "reserveModalStateMachine.submit(ReserveModalAction.Init($classId, $isAddingGuest, $postInfo, $reserveType))" }
            reserveModalStateMachine.submit(ReservationEvent.Init(classId, isAddingGuest, postInfo, reserveType))

            Logger.instance.logInfo { "ReserveModalFragment was created, set sharedMemory to loadSavedState by default" }
            // Set after Init is submitted, so every later onStart takes the restore branch above.
            PackageInfoHelper.sessionActive = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.instance.logDebug()
        super.onCreate(savedInstanceState)

        Logger.instance.logInfo { "reserveModalStateMachine.submit(ReserveModalAction.InitGuestToggle(${isAddingGuest}))" }
        // Sent on every creation, before the view exists. It also comes before the Init that
        // onStart sends.
        reserveModalStateMachine.submit(ReservationEvent.InitGuestToggle(isAddingGuest))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.instance.logDebug()

        _binding = ReserveModalBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var bottomSheetView: FrameLayout ?= null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.logDebug()

        super.onViewCreated(view, savedInstanceState)

        // The lookup waits until the fragment is started, and runs only while the field is null.
        // onDestroyView clears it, so each new view looks it up again. design_bottom_sheet is the
        // Material bottom sheet container id inside the dialog.
        lifecycleScope.launchWhenStarted {
            if (bottomSheetView == null) {
                bottomSheetView = dialog?.findViewById(R.id.design_bottom_sheet)
            }
        }

        binding.recyclerviewReserveModalComponents.adapter = paymentOptionsAdapter
        binding.recyclerViewSpots.adapter = spotsAdapter

        binding.iconClose.setOnClickListener {
            Logger.instance.logInfo { "CLICK: iconClose" }
            dismiss()
        }

        // Any edit clears a shown error. The error is set again only by the next Invalid state or
        // by a failed check in the primary button click.
        binding.editTextEmail.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                Logger.instance.logInfo { "CHANGED: editTextEmail" }
                // the user resuming typing their email so clear any error status they may or may not have
                if (binding.inputLayoutEmail.isErrorEnabled) {
                    binding.inputLayoutEmail.setErrorEnabled(false)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int)  = Unit
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })


        // Only sends analytics. Focus and typing work as usual.
        binding.editTextEmail.setOnClickListener {
            Logger.instance.logInfo { "CLICK: editTextEmail" }
            //analytics event
            eventAnalytics.userTapped(UserAction.RESERVATION_GUEST_EMAIL_TAPPED, AnalyticsData("class_id", classId))
        }

        // Without this the layout's own hint stays in place.
        if (guestEmailRequired) {
            binding.inputLayoutEmail.hint = resources.getString(R.string.guest_email)
        }
    }

    override fun onDestroy() {
        Logger.instance.logDebug()
        Logger.instance.logInfo { "Fragment instance was destroyed, resetModalState" }
        // Clears everything kept in sharedMemory when the fragment instance goes away, not just
        // its view.
        resetSharedState()
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.instance.logDebug()
        bottomSheetView = null
        super.onDestroyView()
        // Set to null after super, so any view work done inside super still has a valid binding.
        _binding = null
    }

    private fun showProgress() {
        Logger.instance.logDebug()

        binding.loadingWheel.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        Logger.instance.logDebug()

        binding.loadingWheel.visibility = View.GONE
    }

    private fun showSnackbar(message: String) {
        Logger.instance.logDebug { "message=$message" }

        // Anchored to the modal's root layout, so it shows inside the bottom sheet.
        val snackbar = Snackbar.make(binding.linearLayoutReserveModal, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()

    }

    /**
     * Shows the "pay with" row with the selected option's name and hides freeClassDivider.
     */
    private fun showPaymentOption(paymentData: List<PaymentOption>, selectedPayment: PaymentOption) {
        Logger.instance.logDebug()

        binding.textPaymentOption.visibility = View.VISIBLE
        binding.textPayWith.visibility = View.VISIBLE
        binding.reserveGuestDivider2.visibility = View.VISIBLE
        binding.freeClassDivider.visibility = View.GONE

        binding.textPaymentOption.text = selectedPayment.name
        binding.textPaymentOption.setOnClickListener {
            Logger.instance.logInfo { "CLICK: textPaymentOption" }

            // Clearing these makes dispatchInitialAction skip the agreement checks until a new
            // PaymentStep.Show brings a product again. The new choice goes to the machine as
            // UpdateSelected.
            sharedMemory.productId = null
            sharedMemory.transactionId = null

            //analytics event
            eventAnalytics.userTapped(UserAction.RESERVATION_PAYMENT_METHOD_TAPPED, AnalyticsData("class_id", classId))

            Logger.instance.logInfo { "navigator.push(PaymentOptionsFragment)" }

            navigator.push(PaymentOptionsFragment(getString(R.string.change_payment), payments = paymentData, selectedPayment = selectedPayment) {
                Logger.instance.logInfo { "reserveModalStateMachine.submit(ReserveModalAction.UpdateSelected($it))" }
                reserveModalStateMachine.submit(ReservationEvent.UpdateSelected(it))
            })
        }
    }

    /**
     * A null title hides both the caption and dividerButton. A null subtitle hides only the second
     * caption. showSuccessState passes just a title, so the subtitle line is always hidden there.
     */
    private fun showTitleAndSubtitle(title: String?, subtitle: String? = null) {
        Logger.instance.logDebug()

        if (title != null) {
            binding.textButtonCaption.visibility = View.VISIBLE
            binding.textButtonCaption.text = title

            binding.dividerButton.visibility = View.VISIBLE

        } else {
            binding.textButtonCaption.visibility = View.GONE
            binding.dividerButton.visibility = View.GONE

        }

        if (subtitle != null) {
            binding.textButtonCaption1.visibility = View.VISIBLE
            binding.textButtonCaption1.text = subtitle

        } else {
            binding.textButtonCaption1.visibility = View.GONE
        }
    }

    /**
     * If no list has been stored, the adapter keeps whatever it already shows.
     */
    private fun submitPaymentOptions() {
        Logger.instance.logDebug()

        sharedMemory.components?.let {
            paymentOptionsAdapter.submitList(it)
        }
    }

    /**
     * Reads the spots list stored by SpotsUpdated. A null value leaves spotsAdapter unchanged.
     */
    private fun submitSpots() {
        Logger.instance.logDebug()

        sharedMemory.pendingAgreements?.let {
            spotsAdapter.submitList(it)
        }
    }

    /**
     * With both a payment state and a product, this asks the machine to check agreements; the
     * feature flag chooses the async or the classic check. The progress wheel stays on until a
     * MayNeedToSign state hides it. Otherwise the stored primary action is shown, or an error
     * snackbar if there is none.
     */
    private fun dispatchInitialAction() {
        Logger.instance.logDebug()

        if (sharedMemory.paymentState != null && sharedMemory.productId != null) {
            Logger.instance.logInfo { "sharedMemory.paymentSavedState=${sharedMemory.paymentState}, sharedMemory.selectedProductId=${sharedMemory.productId}" }
            if (featureFlagManager.getAsyncPurchaseAgreementFlow()) {
                Logger.instance.logInfo { "featureFlagManager.asyncPurchaseAgreementFlow = true" }
                // Passes transactionId as stored, which may be null. productId was checked just
                // above.
                reserveModalStateMachine.submit(ReservationEvent.CheckForAsyncPendingAgreements(sharedMemory.transactionId, sharedMemory.productId!!, 1))
            } else {
                Logger.instance.logInfo { "featureFlagManager.asyncPurchaseAgreementFlow = false" }
                reserveModalStateMachine.submit(ReservationEvent.CheckForPendingAgreements(1, sharedMemory.productId!!))
            }
        } else {
            Logger.instance.logInfo { "No valid payment options. primaryActionState=${sharedMemory.primaryAction}" }
            sharedMemory.primaryAction?.let {
                 showPrimaryAction(it)
            } ?: run { showSnackbar(resources.getString(R.string.ex_an_unexpected_error_has_occurred )) }
            hideProgress()
        }
    }

    /**
     * Passes the view through even when it is null, leaving that case to the expander.
     */
    private fun attachBottomSheet( bottomSheet: FrameLayout?) {
        Logger.instance.logDebug()
        bottomSheetProxy.expand(bottomSheet)
    }

    /**
     * The classic list is checked first: true as soon as one agreement has pending signatures. For
     * example, [no signatures, one signature] gives true. If the async list is given, its
     * non-emptiness is the result. With neither list, the result is false.
     */
    private fun hasPendingAgreements(pendingAgreementList: List<Agreement>? = null, asyncAgreementsList: List<AsyncAgreement>? = null) : Boolean {
        Logger.instance.logDebug()

        pendingAgreementList?.forEach { agreement ->
            if (agreement.pendingSignatures.isNotEmpty()) {
                return true
            }
        }

        asyncAgreementsList?.let {
            return it.isNotEmpty()
        }

        return false
    }

    /**
     * Hides the payment row and the whole action area. The email section and guest switch are left
     * as they are.
     */
    private fun resetViews() {
        Logger.instance.logDebug()

        hidePaymentViews()

        binding.textButtonCaption.visibility = View.GONE
        binding.freeClassDivider.visibility = View.GONE
        binding.buttonReserveOrBuy.visibility = View.GONE
        binding.reviewAgreementAndReserve.visibility = View.GONE
        binding.signatureRequired.visibility = View.GONE
    }

    /**
     * Also hides dividerButton, which showTitleAndSubtitle and showSuccessState turn back on.
     */
    private fun hidePaymentViews() {
        Logger.instance.logDebug()

        binding.textPaymentOption.visibility = View.GONE
        binding.textPayWith.visibility = View.GONE
        binding.reserveGuestDivider2.visibility = View.GONE
        binding.dividerButton.visibility = View.GONE
    }

    private fun isEmailInvalid(): Boolean {

        Logger.instance.logDebug()

        val email = binding.editTextEmail.text.toString()

        return if (email.length <= 2 || !email.contains("@") || !email.contains(".")) {
            true //invalid
        } else {
            false
        }
    }

    /**
     * Only Email errors are shown, on the email field. Any other kind is only logged.
     */
    private fun showValidationErrors(validationErrors: Set<ValidationError>) {

        Logger.instance.logDebug()

        validationErrors.forEach {
            when (it) {
                is ValidationError.Email -> {
                    binding.inputLayoutEmail.error = it.errorMessage
                }
                else -> {
                    Logger.instance.logWarning { "unexpected ValidationError it=$it" }
                }
            }
        }
    }

    /**
     * Used on restarts instead of Init. It redraws the lists, the email section and the payment
     * row from sharedMemory, then runs the agreement check again through dispatchInitialAction.
     */
    private fun initializeState() {
        Logger.instance.logDebug()

        showProgress()
        submitPaymentOptions()
        submitSpots()
        setupEmailSection()
        sharedMemory.paymentState?.apply {
            showPaymentOption(payments, selectedPayment)
        }
        dispatchInitialAction()
    }

    private fun setupEmailSection() {
        Logger.instance.logDebug()

        // Measuring here makes measuredHeight available for the expand height below.
        binding.inputLayoutEmail.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Setting isChecked before the listener is attached keeps this restore from firing the
        // toggle logic.
        binding.switchGuest.isChecked = sharedMemory.submitting
        if (binding.switchGuest.isChecked) {
            binding.freeClassDivider.visibility = View.GONE
        }

        // Adds 25 dp of margin to the measured field height. For example, a 120 px field at
        // density 2.0 opens to 120 + 50 = 170 px.
        val emailSectionHeight = binding.inputLayoutEmail.measuredHeight + (25 * screenMetrics.density).toInt()
        binding.switchGuest.setOnCheckedChangeListener { _, isChecked ->
            Logger.instance.logInfo { "CHECK: switchGuest - isChecked=${isChecked}" }

            //animate
            binding.inputLayoutEmail.animateToHeight(if (isChecked) emailSectionHeight else 0)
            // Asks the expander to enlarge the sheet so the growing email field stays visible.
            attachBottomSheet( bottomSheetView)

            //analytics event
            eventAnalytics.userTapped(if (isChecked) UserAction.RESERVATION_RESERVE_FOR_SELF_TAPPED else UserAction.RESERVATION_RESERVE_FOR_GUEST_TAPPED, AnalyticsData("class_id", classId))

            if (!isChecked) {
                //switch is off
                binding.editTextEmail.setText("")
                binding.inputLayoutEmail.setErrorEnabled(false)
                // After a Dismissed state has set guestChecked, turning the switch off shows
                // freeClassDivider again.
                binding.freeClassDivider.visibility = if (!sharedMemory.guestChecked) View.GONE else View.VISIBLE
            } else {
                binding.freeClassDivider.visibility = View.GONE
            }

            //we reset the selected payment option whenever the user toggles this switch
            sharedMemory.paymentState = null

            // The payment row and action area are hidden until the machine answers the
            // ToggleGuestSwitch below with new states.
            resetViews()
            Logger.instance.logInfo { "reserveModalStateMachine.submit(ReserveModalAction.ToggleGuestSwitch($isChecked))" }
            reserveModalStateMachine.submit(ReservationEvent.ToggleGuestSwitch(isChecked))
        }

        // Restores the open email section without animation of the switch itself, when the guest
        // toggle was saved as on.
        if (sharedMemory.submitting) {
            binding.inputLayoutEmail.animateToHeight(emailSectionHeight)
            attachBottomSheet(bottomSheetView)
        }

        // When the modal was opened to add a guest, the switch is hidden but the guest section
        // label and divider still show.
        binding.switchGuest.visibility = if (!isAddingGuest) View.VISIBLE else View.GONE
        binding.textReserveForGuest.visibility = View.VISIBLE
        binding.reserveGuestDivider1.visibility = View.VISIBLE
    }

    private fun resetSharedState() {
        Logger.instance.logDebug()
        // Clears sharedMemory's own state through its reset method.
        sharedMemory.reset()
    }

    private fun resetForGuest() {
        Logger.instance.logDebug()

        hidePaymentViews()
        // Read by the guest switch listener when the switch is turned off.
        sharedMemory.guestChecked = true

        binding.freeClassDivider.visibility = if (binding.switchGuest.isChecked) View.GONE else View.VISIBLE
    }

    /**
     * Captions, button text and the action type come from the stored PrimaryActionUpdated state.
     */
    private fun showPrimaryAction(primaryActionState: ClassListState.PrimaryActionUpdated) {
        Logger.instance.logDebug()

        showTitleAndSubtitle(primaryActionState.caption, primaryActionState.caption1)
        binding.buttonReserveOrBuy.visibility = View.VISIBLE
        binding.buttonReserveOrBuy.text = primaryActionState.buttonText
        binding.buttonReserveOrBuy.setOnClickListener {
            Logger.instance.logInfo { "CLICK: buttonReserveOrBuy - reserveModalStateMachine.submit(ReserveModalAction.PrimaryAction)" }

            // For a guest reservation with a required email, a bad address only shows an error and
            // sends nothing.
            if (binding.switchGuest.isChecked && guestEmailRequired && isEmailInvalid()) {
                binding.inputLayoutEmail.error = resources.getString(R.string.guest_email_invalid)
            } else {

                // A Buy action clears sharedMemory before the event is sent, so a later restart
                // cannot redraw the old product and payment.
                if ( primaryActionState.primaryActionType is ReserveAction.Buy) {
                    resetSharedState()
                }

                // The first argument is true when reserving for oneself, that is when the switch
                // is off. The email is trimmed and sent even when empty.
                reserveModalStateMachine.submit(ReservationEvent.PrimaryAction(!binding.switchGuest.isChecked, primaryActionState.primaryActionType, binding.editTextEmail.text.toString().trim(), postInfo))
            }
        }

        expandBottomSheet()
    }

    /**
     * Does nothing until the bottom sheet container has been found in onViewCreated.
     */
    private fun expandBottomSheet() {
        Logger.instance.logDebug()
        //make sure the full modal is always showing
        bottomSheetView?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Replaces the primary button with the "signature required" note and the review button, under
     * a single caption.
     */
    private fun showSuccessState(successMessage: String?) {
        Logger.instance.logDebug()

        showTitleAndSubtitle(successMessage)
        binding.buttonReserveOrBuy.visibility = View.GONE
        binding.dividerButton.visibility = View.VISIBLE

        binding.signatureRequired.visibility = View.VISIBLE

        // Only WAITLIST changes the review button's text. Any other type keeps the layout's text.
        reserveType?.let { type ->
            if (type == ReservationType.WAITLIST){
                Logger.instance.logInfo { "this is a WAITLIST class" }
                binding.reviewAgreementAndReserve.text = resources.getString(R.string.review_agreement_and_waitlist)
            }
        }

        binding.reviewAgreementAndReserve.visibility = View.VISIBLE

        expandBottomSheet()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun openReservationDialog(customerId: String, productId: String) {
        Logger.instance.logDebug { "customerId=${customerId}, productId=${productId}" }

        // Uses "ReserveModalFragment" as the result key. When this modal starts again afterwards,
        // onStart restores it from sharedMemory.
        navigator.pushForResult(AgreementSigningFragment.newInstance(customerId,"0", productId, "ReserveModalFragment"), "ReserveModalFragment")
    }

    private fun openAgreementsDialog(asyncAgreementsList: List<AsyncAgreement>) {
        Logger.instance.logDebug { "asyncAgreementsList=${asyncAgreementsList}" }
        BaseActivity.setCurrentScreenName("ReserveModalFragment")

        // The cast requires the list to be an ArrayList at runtime and throws otherwise. The
        // screen name is set first, under the same key used for the result.
        navigator.pushForResult(AgreementFragment.newInstance(asyncAgreementsList as ArrayList<AsyncAgreement>), "ReserveModalFragment")
    }

}
