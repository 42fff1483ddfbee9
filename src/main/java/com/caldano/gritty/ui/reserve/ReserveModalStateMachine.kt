/*
 * Drives the class reservation modal: each ReservationEvent passed to submit either starts a
 * coroutine flow or pushes a value into a relay, and every outcome is reported as a ClassListState
 * through stateCallback.onClassSelected. Init starts a long-lived pipeline that combines the guest
 * toggle, the chosen payment, the payment options, the class and the account's reservations. That
 * pipeline stores the chosen payment id, product id, transaction id, class id and class tags in
 * fields, which the PrimaryAction branch later reads to reserve or to open the buy flow. So Init
 * must run, and class data must arrive, before a reservation can carry a payment. Agreement checks
 * run as separate collections, and each kind of work keeps its own Job, which is cancelled before
 * a new one is launched.
 */
package com.caldano.gritty.ui.reserve

import javax.inject.Inject
import analytics.AnalyticsData
import analytics.AnalyticsTracker
import analytics.UserAction
import android.content.res.Resources
import app.checkout.PurchasePage
import app.checkout.CheckoutPresenter
import app.checkout.PaymentSelection
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrors
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.ReserveFormErrors
import com.caldano.gritty.api.models.toTransactionId
import com.caldano.gritty.repository.models.BookedPerson
import com.caldano.gritty.repository.models.ClassTags
import com.caldano.gritty.repository.models.Person
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveModalFragment.Companion.SpotInfo
import com.caldano.homelifestyleclub.R
import app.components.StandardClassDetailsComponent
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.repository.AgreementRepository
import app.repository.ClassRepository
import app.ui.ActivityEvent
import app.ui.BuyFlowSucceeded
import app.ui.FlowSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import schedule.BooleanStateFlow
import schedule.ClassListListener
import app.tabs.SettingsHolder
import api.interceptor.ApiStates.mergeApiStates
import app.tracing.Logger.logEnter
import app.tracing.Logger.logInit
import app.tracing.Logger.logTrace
import app.signup.state.ValidationError

/**
 * Holds mutable state shared between the Init pipeline and later submit calls, so a single
 * instance is meant to serve one modal at a time. All flows are collected in the injected
 * coroutineScope, and their callbacks run on the IO dispatcher because they sit upstream of
 * flowOn.
 */
@JvmSuppressWildcards
class ReserveModalStateMachine @Inject constructor(
    private val classRepository: ClassRepository,
    private val stateCallback: ClassListListener,
    private val selectPaymentEventRelay: CheckoutPresenter,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val reserveModalStateUtil: ReserveModalBuilder,
    private val guestToggleEventRelay: BooleanStateFlow,
    private val accountRepository: AccountRepository,
    private val agreementRepository: AgreementRepository,
    private val navigator: Navigator,
    private val coroutineScope: CoroutineScope,
    private val activityEventReceiver: FlowSource<ActivityEvent>,
    private val eventAnalytics: AnalyticsTracker,
    private val marianaSettings: SettingsHolder,
) {
    /**
     * Written by the Init pipeline from the resolved payment. The Reserve branch refuses to submit
     * while this is null, unless the class is free.
     */
    private var selectedPaymentId: String? = null
    /**
     * Set only when the resolved payment has a membership product id, so a payment without one
     * keeps the previous value. Only the no-payment path clears it. Reported downstream as "0"
     * when null.
     */
    private var productId: String? = null
    /**
     * Derived from the resolved payment with toTransactionId and cleared together with
     * selectedPaymentId when no payment can be chosen.
     */
    private var transactionId: String? = null
    /**
     * Holds the Init pipeline's collection. A new Init cancels the old one so two pipelines never
     * push states at once.
     */
    private var agreementsFlowJob: Job? = null
    /**
     * Cancelled at the start of every PrimaryAction, so a Buy or Dismiss tap also stops an
     * in-flight reservation collection.
     */
    private var submitJob: Job? = null
    /**
     * Shared by both agreement lookups, so starting either kind cancels whichever lookup is still
     * running.
     */
    private var retrieveAgreementsJob: Job? = null
    /**
     * Reset to false on Init and overwritten from the class entity each time the combined data is
     * complete. It lets Reserve proceed without a payment.
     */
    private var isFreeClass = false
    /**
     * Filled from the loaded class entity. It is sent as the class session id and as the analytics
     * class_id.
     */
    private var classId = ""
    private var classTags: List<ClassTags> = ArrayList()
    /**
     * distinctUntilChanged means sending the same toggle value twice does not re-run the combine
     * step or rebuild the payment list.
     */
    private val guestToggleFlow = guestToggleEventRelay.flow
        .distinctUntilChanged()

    init {
        logInit()
    }

    /**
     * Turns a failed reservation's FormException into UI states. The field lists are checked in a
     * fixed priority: class session, payment option, booked-for-me, reservation type, spot. The
     * first non-empty list wins, its first message is shown as ErrorState, and collected
     * validation errors follow as Invalid. Example: classSessionErrors ["Class full"] plus
     * guestEmailErrors ["bad"] emits ErrorState("Class full"), then Invalid with the Email error.
     */
    private fun showFormErrors(ex: FormException) {
        logEnter()
        when (val formErrors = ex.formErrors) {
            is ReserveFormErrors -> {
                logTrace { "ReserveFormErrors" }
                val errors = mutableSetOf<ValidationError>()
                // Guest email errors never end the method early. Only the first message becomes a
                // ValidationError, and it is reported through the Invalid state sent after
                // whichever error message is chosen.
                formErrors.guestEmailErrors?.let { emailErrors ->
                    if (emailErrors.isNotEmpty()) {
                        errors.add(ValidationError.Email(emailErrors.first()))
                    }
                }
                formErrors.classSessionErrors?.let { classSessionErrors ->
                    if (classSessionErrors.isNotEmpty()) {
                        // ErrorState is emitted before Invalid, so the error message reaches the
                        // listener first. Every later branch repeats this order.
                        stateCallback.onClassSelected(
                            ClassListState.ErrorState(
                                classSessionErrors.first()
                            )
                        )
                        stateCallback.onClassSelected(ClassListState.Invalid(errors))
                        // Returning here keeps lower-priority field errors and the non-field
                        // message from overwriting this one.
                        return@showFormErrors
                    }
                }
                formErrors.paymentOptionErrors?.let { paymentErrors ->
                    if (paymentErrors.isNotEmpty()) {
                        stateCallback.onClassSelected(
                            ClassListState.ErrorState(
                                paymentErrors.first()
                            )
                        )
                        stateCallback.onClassSelected(ClassListState.Invalid(errors))
                        return@showFormErrors
                    }
                }
                formErrors.isBookedForMeErrors?.let { bookedForMeErrors ->
                    if (bookedForMeErrors.isNotEmpty()) {
                        stateCallback.onClassSelected(
                            ClassListState.ErrorState(
                                bookedForMeErrors.first()
                            )
                        )
                        stateCallback.onClassSelected(ClassListState.Invalid(errors))
                        return@showFormErrors
                    }
                }
                formErrors.reservationTypeErrors?.let { reservationTypeErrors ->
                    if (reservationTypeErrors.isNotEmpty()) {
                        stateCallback.onClassSelected(
                            ClassListState.ErrorState(
                                reservationTypeErrors.first()
                            )
                        )
                        stateCallback.onClassSelected(ClassListState.Invalid(errors))
                        return@showFormErrors
                    }
                }
                formErrors.spotFormErrors?.let { spotFormErrors ->
                    if (spotFormErrors.isNotEmpty()) {
                        stateCallback.onClassSelected(
                            ClassListState.ErrorState(
                                spotFormErrors.first()
                            )
                        )
                        stateCallback.onClassSelected(ClassListState.Invalid(errors))
                        return@showFormErrors
                    }
                }
                // Reached only when none of the five field lists had entries. Invalid is sent
                // first, carrying any email error, before a non-field or generic message.
                stateCallback.onClassSelected(ClassListState.Invalid(errors))
                (formErrors as FormErrors).non_field_errors?.let { exMessageArray ->
                    if (exMessageArray.isNotEmpty()) {
                        val message =
                            (formErrors as FormErrors).non_field_errors?.first() ?: ErrorStrings
                                .getExceptionMessage(ex)
                        stateCallback.onClassSelected(
                            ClassListState.ErrorState(message)
                        )
                        return@showFormErrors
                    }
                }
                val genex = ErrorStrings
                    .getExString("ex_an_unexpected_error_has_occurred")
                stateCallback.onClassSelected(ClassListState.ErrorState(genex))
            }
            else -> {
                logTrace { "something went wrong." }
                val exMessage = resources.getString(
                    R.string.ex_default_error_message
                )
                stateCallback.onClassSelected(
                    ClassListState.ErrorState(exMessage)
                )
            }
        }
    }

    /**
     * Starts a one-shot lookup of purchase agreements for a product and reports each ApiState as a
     * ClassListState. Both the customer id and the productId are converted with toInt, so a value
     * that is not numeric throws NumberFormatException before any request is made.
     */
    private fun retrieveAgreements(page: Int, productId: String) {
        logEnter()
        // Cancelling first means only the latest request's results reach the listener, whether the
        // earlier lookup was of this kind or the async kind.
        retrieveAgreementsJob?.cancel()
        val customerId = navigator.customerId()
        logTrace { "retrieveAgreements -> page=$page, customerId=$customerId, productId=$productId" }
        retrieveAgreementsJob = agreementRepository
            .getAgreementsForProduct(page, customerId.toInt(), productId.toInt())
            .onEach { agreementList ->
                logTrace { "onEach: agreementsRetrievalFlowCollection agreementList=$agreementList" }
                when (agreementList) {
                    is ApiState.Loading -> {
                        logTrace { "ApiState.Loading" }
                        // While loading, the listener receives Reset rather than a dedicated
                        // loading state, which matches how the other flows in this class report
                        // Loading.
                        stateCallback.onClassSelected(ClassListState.Reset)
                    }
                    is ApiState.Error -> {
                        logTrace { "ApiState.Error" }
                        stateCallback.onClassSelected(
                            ClassListState.ErrorState(
                                ErrorStrings.getExceptionMessage(
                                    agreementList.throwable
                                )
                            )
                        )
                    }
                    is ApiState.Success -> {
                        // totalPages is only logged here. Paging is driven by the page argument
                        // carried on the CheckForPendingAgreements event.
                        logTrace { "ApiState.Success. page=$page, totalPages=${agreementRepository.totalPages}" }
                        // The customer and product ids are passed back with the result, so the
                        // listener knows which agreements belong to which purchase.
                        stateCallback.onClassSelected(
                            ClassListState.MayNeedToSignPurchaseAgreements(
                                customerId,
                                productId,
                                agreementList.model
                            )
                        )
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Async variant keyed by a transaction id instead of a numeric product. It returns early with
     * an error when either the transaction id or the stored user id is missing, so no request is
     * made without both.
     */
    private fun retrieveAsyncAgreements(transactionId: String?, productId: String?, page: Int) {
        logEnter {
            "retrieveAsyncAgreements -> transactionId=$transactionId, productId=$productId, page=$page"
        }
        // "0" is the placeholder this class reports when no product id is known (see productId ?:
        // "0" below). Mapping it back to null keeps the placeholder out of the request, while real
        // ids such as "42" pass through unchanged.
        val productIdValue = if (productId == "0") {
            null
        } else {
            productId
        }
        // The user id here comes from the settings holder, not from navigator.customerId as in
        // retrieveAgreements.
        val customerId = marianaSettings.userSettings.userSettingsUserId
        if (transactionId == null || customerId == null) {
            val exMessage = GrittyApplication
                .getInstance().resources.getString(R.string.ex_uh_oh_try_again)
            stateCallback.onClassSelected(ClassListState.ErrorState(exMessage))
            return
        }
        retrieveAgreementsJob?.cancel()
        retrieveAgreementsJob = agreementRepository
            .getAsyncPurchaseAgreements(
                transactionId = transactionId,
                productId = productIdValue,
                userId = customerId,
                page = page
            )
            .onEach { agreementList ->
                logTrace {
                    "onEach: agreementsRetrievalFlowCollection agreementList=$agreementList"
                }
                when (agreementList) {
                    is ApiState.Loading -> {
                        logTrace { "ApiState.Loading" }
                        stateCallback.onClassSelected(ClassListState.Reset)
                    }
                    is ApiState.Error -> {
                        // Unlike retrieveAgreements, a failure here shows a fixed retry message
                        // instead of deriving the text from the throwable.
                        logTrace { "ApiState.Error" }
                        val exMessage = GrittyApplication
                            .getInstance().resources.getString(R.string.ex_uh_oh_try_again)
                        stateCallback.onClassSelected(
                            ClassListState.ErrorState(exMessage)
                        )
                    }
                    is ApiState.Success -> {
                        logTrace { "ApiState.Success. page=$page" }
                        stateCallback.onClassSelected(
                            ClassListState.MayNeedToSignAsyncPurchaseAgreements(
                                agreementList.model
                            )
                        )
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Public, but the Init pipeline overwrites this value whenever complete class data arrives, so
     * an outside call only holds until the next combined emission.
     */
    fun setFreeClass(freeClass: Boolean) {
        logEnter()
        isFreeClass = freeClass
    }

    /**
     * Single entry point for modal events. The PrimaryAction branch reads the fields filled by the
     * Init pipeline, so it sees whatever payment, class id and tags were resolved most recently.
     */
    fun submit(action: ReservationEvent) {
        logEnter()
        when (action) {
            is ReservationEvent.PrimaryAction -> {
                logTrace { "ReserveModalAction.PrimaryAction" }
                submitJob?.cancel()
                when (val primaryAction = action.primaryActionType) {
                    is ReserveAction.Reserve -> {
                        logTrace { "PrimaryActionType.Reserve" }
                        eventAnalytics.userTapped(
                            UserAction.RESERVATION_RESERVE_CLASS_TAPPED,
                            AnalyticsData("class_id", classId)
                        )
                        // Guard: a paid class with no resolved payment shows the no-payment
                        // message and sends no request. A free class passes even when
                        // selectedPaymentId is null, and null is then sent as the payment option.
                        if (selectedPaymentId == null && !isFreeClass) {
                            stateCallback.onClassSelected(
                                ClassListState.ErrorState(
                                    resources.getString(
                                        R.string.no_payment_selected
                                    )
                                )
                            )
                            return
                        }
                        logTrace { "selectedPaymentId=$selectedPaymentId, isFreeClass=$isFreeClass" }
                        // The reservation collection is stored in submitJob so a later primary
                        // action can cancel it. Only a SpotInfo.WithSpot yields a spot id; any
                        // other spot info sends null.
                        submitJob = classRepository.reserveClass(
                            classSessionId = classId,
                            paymentOptionId = selectedPaymentId,
                            reservationType = primaryAction.reservationType,
                            bookedPerson = BookedPerson(
                                person = if (action.isForSelf) Person.SELF else Person.GUEST,
                                email = action.guestEmail
                            ),
                            spotId = (action.spotInfo as? SpotInfo.WithSpot)?.spot?.id
                        )
                            .onEach { submitReservation ->
                                logTrace { "onEach: ApiState<Reservation>=$submitReservation" }
                                when (submitReservation) {
                                    is ApiState.Loading -> {
                                        logTrace { "ApiState.Loading" }
                                        stateCallback.onClassSelected(ClassListState.Reset)
                                    }
                                    is ApiState.Error -> {
                                        logTrace { "ApiState.Error" }
                                        val exception = submitReservation.throwable
                                        // Form validation failures go through showFormErrors for
                                        // field-level messages. Any other throwable becomes a
                                        // single generic ErrorState.
                                        if (exception is FormException) {
                                            showFormErrors(exception)
                                            return@onEach
                                        }
                                        stateCallback.onClassSelected(
                                            ClassListState.ErrorState(
                                                ErrorStrings.getExceptionMessage(exception)
                                            )
                                        )
                                    }
                                    is ApiState.Success -> {
                                        logTrace { "ApiState.Success" }
                                        // Success tracking is distinguished only by whether the
                                        // booking was for the user or for a guest.
                                        reserveModalStateUtil.trackReservationSuccess(action.isForSelf)
                                        stateCallback.onClassSelected(
                                            ClassListState.SuccessfulReservation(submitReservation.model)
                                        )
                                    }
                                }
                            }
                            .flowOn(dispatcher.ioDispatcher)
                            .launchIn(coroutineScope)
                    }
                    is ReserveAction.Buy -> {
                        logTrace { "PrimaryActionType.Buy" }
                        eventAnalytics.userTapped(
                            UserAction.RESERVATION_ADD_PAYMENT_OPTION_TAPPED,
                            AnalyticsData("class_id", classId)
                        )
                        logTrace {
                            "navigator.startBuyFlowAt(BuyFlowPage.BuyPage(${primaryAction.locationId}, true, " +
                                    "$classId, ${primaryAction.reservationType}, ${action.isForSelf}, " +
                                    "${action.guestEmail}, ${action.spotInfo}, $classTags)"
                        }
                        // Opens the buy flow with the current reservation choices, so the purchase
                        // can lead back to this booking. Unlike the Reserve branch, a missing spot
                        // is passed as an empty string instead of null.
                        navigator.startBuyFlowAt(
                            PurchasePage.BuyPage(
                                primaryAction.locationId,
                                true,
                                classId,
                                primaryAction.reservationType,
                                action.isForSelf,
                                action.guestEmail,
                                ((action.spotInfo as? SpotInfo.WithSpot)?.spot?.id ?: ""),
                                classTags
                            )
                        )
                    }
                    is ReserveAction.Dismiss -> {
                        // Dismiss sends no request. It only shows the unable-to-reserve message.
                        logTrace { "PrimaryActionType.ClassFull" }
                        stateCallback.onClassSelected(
                            ClassListState.ErrorState(
                                resources.getString(
                                    R.string.unable_to_reserve_class_msg
                                )
                            )
                        )
                    }
                }
            }
            is ReservationEvent.UpdateSelected -> {
                logTrace { "ReserveModalAction.UpdateSelected" }
                // The selection is not stored here. It travels through the relay's flow into the
                // Init pipeline's selectedPaymentFlow, which decides whether it fits the current
                // list.
                selectPaymentEventRelay.send(
                    PaymentSelection.SelectedPayment(
                        action.paymentOption
                    )
                )
            }
            is ReservationEvent.Init -> {
                logTrace { "ReserveModalAction.Init" }
                // Clears any free flag left from a previous class until this class's data says
                // otherwise.
                setFreeClass(false)
                reserveModalStateUtil.trackModalViewed(action.isStrictlyForGuest)
                // Cancelling the earlier pipeline keeps a reopened modal from running two combine
                // blocks that push conflicting states.
                agreementsFlowJob?.cancel()
                // Only BuyFlowSucceeded events pass the filter. Each one makes flatMapLatest
                // cancel the running combine and refetch reservations, class and payment options,
                // so data changed by a purchase is picked up.
                agreementsFlowJob = activityEventReceiver.flow
                    .filter { activityEvent ->
                        logTrace { "filter: ActivityEvent=$activityEvent" }
                        activityEvent is BuyFlowSucceeded
                    }
                    .onStart {
                        // Without this seed event, flatMapLatest would not run until a real
                        // purchase finished, and the modal would never load its data on open.
                        val initEvent: ActivityEvent = BuyFlowSucceeded(
                            "NO-OP-Event-to-initialize-the-flow"
                        )
                        logTrace { "onStart: emit(BuyFlowSucceeded(\"NO-OP-Event-to-initialize-the-flow\"))" }
                        // emit NO-OP event to initialize the flow
                        emit(initEvent)
                    }
                    .flatMapLatest { event ->
                        logTrace { "flatMapLatest: ActivityEvent=$event" }
                        // A purchase result with either spot-unavailable message first sets the
                        // listener to Idle, and the data is then reloaded. The seed event's name
                        // matches neither message, so opening the modal does not trigger this.
                        if (
                            event.name == "This spot is already taken." ||
                            event.name == "There are no open spots available."
                        ) {
                            stateCallback.onClassSelected(ClassListState.Idle)
                        }

                        val accountFlow = accountRepository.fetchReservations()

                        val classFlow = classRepository.getClassById(action.classId)

                        val paymentsFlow = classRepository.getPaymentOptions(action.classId)

                        // Seeding with Empty lets combine emit before the user picks anything.
                        // Empty then resolves to the first option in the current list.
                        val selectedPaymentFlow = selectPaymentEventRelay.flow
                            .onStart {
                                logTrace { "onStart: emit(SelectedPaymentState.Init)" }
                                emit(
                                    PaymentSelection.Empty
                                )
                            }

                        // combine emits only after all five sources have produced at least one
                        // value, including the guest toggle, and then again on every change of any
                        // of them. Its side effects call stateCallback directly, while only its
                        // returned summary state goes through distinctUntilChanged below.
                        combine(
                            guestToggleFlow,
                            selectedPaymentFlow,
                            paymentsFlow,
                            classFlow,
                            accountFlow
                        ) { guestToggle, selectedPayment, paymentsState, classState, reservationState ->
                            logTrace {
                                "combine/transform: guestToggleFlow=$guestToggle, selectedPayment=$selectedPayment, paymentsState=$paymentsState, classState=$classState, reservationState=$reservationState"
                            }
                            // The detail states are built only when class, payments and
                            // reservations all carry a model. Until then only the merged summary
                            // state is returned.
                            if (classState.model != null && paymentsState.model != null && reservationState.model != null) {
                                classId = classState.model!!.classEntity.id
                                classTags = classState.model!!.classTags
                                stateCallback.onClassSelected(
                                    ClassListState.ClassDataUpdate(
                                        listOf(
                                            StandardClassDetailsComponent(
                                                classState.model!!
                                            )
                                        )
                                    )
                                )
                                setFreeClass(classState.model?.classEntity?.isFreeClass ?: false)
                                // A free class skips payment selection and the spot step entirely.
                                // It sends the reserve component and then Dismissed.
                                if (isFreeClass) {
                                    stateCallback.onClassSelected(
                                        reserveModalStateUtil.buildReserveComponent(
                                            classState.model!!,
                                            action.reservationType,
                                            classState.model!!.spotOptions
                                        )
                                    )
                                    stateCallback.onClassSelected(ClassListState.Dismissed)
                                } else {
                                    val paymentOptions = paymentsState.model!!
                                    val paymentOptionsList =
                                        if (guestToggle) {
                                            paymentOptions.guestPaymentOptions
                                        } else {
                                            paymentOptions.userPaymentOptions
                                        }
                                    val payment = when (selectedPayment) {
                                        is PaymentSelection.Empty -> {
                                            paymentOptionsList.firstOrNull()
                                        }
                                        is PaymentSelection.SelectedPayment -> {
                                            // A selected payment missing from the current list,
                                            // for example a user option picked before switching to
                                            // guest, falls back to the list's first entry. An
                                            // empty list yields null.
                                            if (!paymentOptionsList.contains(
                                                    selectedPayment.payment
                                                )
                                            ) {
                                                paymentOptionsList.firstOrNull()
                                            } else {
                                                selectedPayment.payment
                                            }
                                        }
                                    }
                                    if (payment != null) {
                                        logTrace { "payment=$payment" }
                                        selectedPaymentId = payment.id
                                        transactionId = payment.toTransactionId()
                                        // productId is updated only when the membership carries
                                        // one, so it can keep the value from an earlier payment.
                                        if (payment.membership?.productId != null) {
                                            productId = payment.membership.productId
                                        }
                                        stateCallback.onClassSelected(
                                            reserveModalStateUtil.buildReserveComponent(
                                                classState.model!!,
                                                action.reservationType,
                                                classState.model!!.spotOptions
                                            )
                                        )
                                        stateCallback.onClassSelected(
                                            ClassListState.PaymentStep.Show(
                                                paymentOptionsList,
                                                payment,
                                                productId ?: "0",
                                                transactionId
                                            )
                                        )
                                    } else {
                                        // With no usable payment, all three payment-derived fields
                                        // are cleared. A paid class can then not be reserved
                                        // directly, and the buy-and-reserve component is shown
                                        // with the payment step hidden.
                                        selectedPaymentId = null
                                        transactionId = null
                                        productId = null
                                        stateCallback.onClassSelected(
                                            reserveModalStateUtil.buildBuyAndReserveComponent(
                                                classState.model!!,
                                                action.reservationType,
                                                classState.model!!.spotOptions
                                            )
                                        )
                                        stateCallback.onClassSelected(ClassListState.PaymentStep.PaymentStepHidden)
                                    }
                                    // Spot components are rebuilt on every paid-class emission,
                                    // whether or not a payment was found.
                                    val spotStepComponents =
                                        reserveModalStateUtil.buildSpotComponents(
                                            action.isStrictlyForGuest,
                                            reservationState.model!!,
                                            action.spotInfo,
                                            classState.model!!.classEntity.id
                                        )
                                    stateCallback.onClassSelected(
                                        ClassListState.SpotsUpdated(spotStepComponents)
                                    )
                                }
                            }
                            // The three data states are folded into one by mergeApiStates. Its
                            // result picks which summary state this lambda returns for the
                            // downstream onEach.
                            val mergedState = mergeApiStates(
                                listOf(
                                    classState,
                                    paymentsState,
                                    reservationState
                                )
                            )
                            when (mergedState) {
                                is ApiState.Loading -> {
                                    logTrace { "ApiState.Loading" }
                                    ClassListState.Reset
                                }
                                is ApiState.Error -> {
                                    logTrace { "ApiState.Error" }
                                    ClassListState.ErrorState(
                                        ErrorStrings.getExceptionMessage(
                                            mergedState.throwable
                                        )
                                    )
                                }
                                is ApiState.Success -> {
                                    logTrace { "ApiState.Success" }
                                    // The summary carries the current toggle, the product id or
                                    // "0", and the transaction id, so the listener can start
                                    // agreement checks with the same values.
                                    ClassListState.SuccessState(
                                        guestToggle,
                                        productId ?: "0",
                                        transactionId
                                    )
                                }
                            }
                        }
                    }
                    .distinctUntilChanged()
                    .onEach { state ->
                        logTrace { "onEach: state=$state" }
                        when (state) {
                            is ClassListState.Reset -> {
                                logTrace { "ReserveModalState.LoadingState" }
                                stateCallback.onClassSelected(state)
                            }
                            is ClassListState.SuccessState -> {
                                logTrace { "ReserveModalState.SuccessState" }
                                stateCallback.onClassSelected(state)
                            }
                            is ClassListState.ErrorState -> {
                                logTrace { "ReserveModalState.ErrorState" }
                                stateCallback.onClassSelected(state)
                            }
                            else -> {
                                logTrace { "ReserveModalState is UNHANDLED!" }
                                val exMessage = GrittyApplication
                                    .getInstance().resources.getString(R.string.ex_uh_oh_try_again)
                                stateCallback.onClassSelected(ClassListState.ErrorState(exMessage))
                            }
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
            is ReservationEvent.ToggleGuestSwitch -> {
                logTrace { "postEvent(${action.enabled})" }
                // The value reaches the pipeline through guestToggleFlow, where
                // distinctUntilChanged drops repeats before combine re-selects the payment list.
                guestToggleEventRelay.send(action.enabled)
            }
            is ReservationEvent.InitGuestToggle -> {
                logTrace { "ReserveModalAction.InitGuestToggle" }
                // Sends the starting toggle value through the same relay. Because combine needs a
                // value from guestToggleFlow before it emits, the pipeline produces no data until
                // the toggle relay has provided one.
                guestToggleEventRelay.send(action.isOn)
            }
            is ReservationEvent.CheckForPendingAgreements -> {
                logTrace { "ReserveModalAction.CheckForPendingAgreements: productId=${action.productId}" }
                // Paging is handled by the caller, which passes the page number on the event. Each
                // call replaces any agreement lookup still running.
                retrieveAgreements(action.page, action.productId)
            }
            is ReservationEvent.CheckForAsyncPendingAgreements -> {
                logTrace { "ReserveModalAction.CheckForAsyncPendingAgreements: productId=${action.productId}" }
                // The transaction id and product id come from the event, not from the fields set
                // by the pipeline, though the SuccessState above carries those same values to the
                // listener.
                retrieveAsyncAgreements(action.transactionId, action.productId, action.page)
            }
        }
    }
}
