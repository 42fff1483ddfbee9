/*
 * Builds the display components for an account screen that lists the user's current memberships
 * and credits and ends with a purchase button, and opens the buy screen when that button is
 * tapped. onAction(INIT) cancels any earlier load and combines the membership and credit fetch
 * flows from the repository. Whenever both carry a model, it keeps only credits with a positive
 * remaining count and hands a freshly built component list to the callback. The merged fetch state
 * is then mapped to hide, reset or clear updates, plus an error message on failure. Separately,
 * init listens for row-label events, so the id it checks must match the one given to the
 * ButtonComponent in buildComponentList.
 */
package app.account

import javax.inject.Inject
import android.content.res.Resources
import api.interceptor.ApiStates
import app.components.AccountMembershipComponent
import app.components.ButtonComponent
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.components2.RowLabelEventRelay
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.formatMediumDate
import app.display.CreditFormatter
import app.adapter.Component
import app.repository.AccountRepository
import app.spacers.Divider
import app.spacers.Padding
import app.tracing.Logger
import app.ui.MessageSource
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * State machine for the account payment options screen: lists the user's
 * memberships and credits, followed by a "Buy more" button.
 */
@JvmSuppressWildcards
class AccountPaymentOptionsStateMachine @Inject constructor(
    private val stateCallback: Callback,
    private val accountRepository: AccountRepository,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val creditsDisplayUtil: CreditFormatter,
    private val navigator: Navigator,
    rowLabelEventReceiver: MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>
) {
    /**
     * Holds the collection started by the last INIT so that a repeated INIT can cancel it before
     * starting another; it is null until the first INIT.
     */
    private var submitJob: Job? = null

    /**
     * The row-label subscription starts at construction, before any INIT, and runs as long as
     * coroutineScope is active.
     */
    init {
        Logger.logInit()

        rowLabelEventReceiver.flow
            .onEach { rowLabelSelected ->
                Logger.logInfo { "onEach: RowLabelEventRelay.RowLabelSelected=${rowLabelSelected}" }
                // Only this id triggers navigation, and every other selection is just logged. The
                // literal must stay equal to the ButtonComponent id in buildComponentList, or taps
                // on the button do nothing.
                if (rowLabelSelected.id == "BUTTON_COMPONENT_ID") {
                    Logger.logInfo { "navigator.navigateTo(BuyActivity)" }
                    navigator.navigateTo(BuyActivity::class.java)
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * Adds components in a fixed top-to-bottom order: memberships header, each membership with its
     * divider, the empty-memberships label, a spacer, the credits header, one block per credit,
     * the empty-credits label, then the button between two spacers. For example, one membership
     * and two credits with no guest flag and no expiry give 1 + 2 + 1 + 1 + 2×5 + 3 = 18
     * components.
     */
    @Suppress("ComplexMethod")
    private fun buildComponentList(
        supportedCredits: List<Credit>,
        memberships: List<Membership>,
    ): List<Component> {
        Logger.logEnter()

        // The order of the add calls below is the order of the returned list.
        val components = mutableListOf<Component>()

        /**
         * The screen has two sections, "Memberships" and "Credits",
         * listing all of the user's memberships and credits.
         */

        val membershipsLabel =
            resources.getString(
                /* id = */ R.string.memberships
            )
        components.add(
            InstructorItem(
                id = "Membership Header",
                content = membershipsLabel,
                verticalPadding = 16,
                textStyle = R.style.Header4
            )
        )

        /**
         * Render each [Membership], followed by a divider.
         */
        memberships.forEach { membership ->
            val timezone = membership.purchaseLocation?.timezone ?: "UTC"
            // The timezone passed here comes from the purchase location and falls back to "UTC"
            // when the location or its timezone is null.
            components.add(
                AccountMembershipComponent(
                    membership,
                    timezone,
                )
            )

            // The membership id is embedded in the divider id so that each divider gets its own
            // id.
            components.add(
                Divider(
                    id = "membership divider: ${membership.id}",
                    height = 1,
                    backgroundColorId =
                    BackgroundColorId.ResourceColor(
                        /* color = */ R.color.divider_gray
                    )
                )
            )
        }

        // The memberships header was already added above, so an empty list shows the header
        // followed by this label. Its text is read through the application instance's resources
        // rather than the injected Resources.
        if (memberships.isEmpty()) {
            /**
             * If no memberships have been found, then UI will show that instead.
             */
            components.add(
                InstructorItem(
                    id = "Empty Memberships Label",
                    content = GrittyApplication.getInstance().resources.getString(
                        /* id = */ R.string.you_currently_no_memberships
                    ),
                )
            )
        }

        /**
         * Credits section, separated from the memberships by padding.
         */
        components.add(
            Padding(
                id = "Credits Header Top",
                height = 8,
                backgroundColorId =
                BackgroundColorId.ResourceColor(
                    /* color = */ R.color.space_gray,
                )
            )
        )

        /** Credits label */
        val creditsLabel =
            resources.getString(
                /* id = */ R.string.credits
            )
        // The credits header is added unconditionally, even when no credits remain after
        // filtering.
        components.add(
            InstructorItem(
                id = "Credits Header",
                content = creditsLabel,
                verticalPadding = 16,
                textStyle = R.style.Header4
            )
        )

        /** Convert the list of [Credit] to [Component]. */
        supportedCredits.forEach { credit ->
            /** Credit spacer top */
            components.add(
                Padding(
                    id = "Credit Spacer Top: ${credit.id}",
                    height = 10,
                    backgroundColorId =
                    BackgroundColorId.ResourceColor(
                        /* color = */ android.R.color.white,
                    )
                )
            )

            /** And credit name */
            val creditName = credit.name ?: resources.getString(
                /* id = */ R.string.credit,
                credit.id
            )
            // When the credit has no name, the text falls back to the credit string resource
            // formatted with the credit's id.
            components.add(
                InstructorItem(
                    id = "Credit Name",
                    content = creditName,
                    verticalPadding = 2,
                    backgroundColorId =
                    BackgroundColorId.ResourceColor(
                        /* color = */ android.R.color.white,
                    ),
                    textStyle = R.style.Subtitle1,
                )
            )

            /** And credit usages */
            creditsDisplayUtil
                .formatCredits(credit = credit)
                .let { creditUsageText ->
                    components.add(
                        InstructorItem(
                            id = "Credit Usages",
                            content = creditUsageText,
                            verticalPadding = 4,
                            backgroundColorId =
                            BackgroundColorId.ResourceColor(
                                /* color = */ android.R.color.white,
                            ),
                            textColorId =
                            BackgroundColorId.ResourceColor(
                                /* color = */ R.color.secondary_gray,
                            )
                        )
                    )
                }

            /** And credit guest usage if found. */
            credit.validForGuests
                ?.let { validForGuests ->
                    if (validForGuests) {
                        // This line is added only when validForGuests is true; null and false both
                        // add nothing.
                        components.add(
                            InstructorItem(
                                id = "Credit Usages",
                                content = resources.getString(
                                    /* id = */ R.string.guest_usages_allowed
                                ),
                                verticalPadding = 4,
                                backgroundColorId =
                                BackgroundColorId.ResourceColor(
                                    /* color = */ android.R.color.white,
                                ),
                                textColorId =
                                BackgroundColorId.ResourceColor(
                                    /* color = */ R.color.secondary_gray,
                                )
                            )
                        )
                    }
                }

            /** And credit expiration date if found. */
            credit.expirationDate
                ?.let { expirationDate ->
                    components.add(
                        InstructorItem(
                            id = "Credit Expiry",
                            content = resources.getString(
                                /* id = */ R.string.expires,
                                expirationDate.formatMediumDate()
                            ),
                            verticalPadding = 4,
                            backgroundColorId =
                            BackgroundColorId.ResourceColor(
                                /* color = */ android.R.color.white,
                            ),
                            textColorId =
                            BackgroundColorId.ResourceColor(
                                /* color = */ R.color.secondary_gray,
                            )
                        )
                    )
                }

            /** Credit spacer bottom */
            components.add(
                Padding(
                    id = "Credit Spacer Bottom: ${credit.id}",
                    height = 12,
                    backgroundColorId =
                    BackgroundColorId.ResourceColor(
                        /* color = */ android.R.color.white,
                    )
                )
            )

            /** Then credit divider */
            components.add(
                Divider(
                    id = "credit divider: ${credit.id}",
                    height = 1,
                    backgroundColorId =
                    BackgroundColorId.ResourceColor(
                        /* color = */ R.color.divider_gray
                    )
                )
            )
        }

        // The check runs on the filtered list that was passed in. A user whose credits all have
        // zero or null remaining sees the credits header followed by this label.
        if (supportedCredits.isEmpty()) {
            /**
             * If no credits have been found, then UI will show that instead.
             */
            components.add(
                InstructorItem(
                    id = "Empty Credits Label",
                    content = GrittyApplication.getInstance().resources.getString(
                        /* id = */ R.string.you_currently_no_credits
                    ),
                )
            )
        }

        /** "Buy more" button component */
        components.add(
            Padding(
                id = "Button Spacer",
                height = 48,
                backgroundColorId =
                BackgroundColorId.ResourceColor(
                    /* color = */ R.color.space_gray,
                )
            )
        )

        // The init listener compares incoming selections against this id before opening
        // BuyActivity.
        components.add(
            ButtonComponent(
                id = "BUTTON_COMPONENT_ID",
                label =
                resources.getString(
                    /* id = */ R.string.buy_more
                ),
            )
        )

        components.add(
            Padding(
                id = "Bottom Spacer",
                height = 16,
                backgroundColorId =
                BackgroundColorId.ResourceColor(
                    /* color = */ R.color.space_gray,
                )
            )
        )

        Logger.logInfo { "components=${components}" }

        return components
    }

    /**
     * INIT is the only action. Each call restarts both fetches (current items only).
     */
    fun onAction(action: InitStage) {
        Logger.logEnter()

        when (action) {
            InitStage.INIT -> {
                Logger.logInfo { "AccountPaymentOptionsAction.INIT" }

                // Cancels the previous load so it stops publishing updates. When no INIT has run
                // yet, the job is null and nothing is cancelled.
                submitJob?.cancel()

                /**
                 * Load memberships and credits together, publish the component
                 * list once both are available, and report the merged state.
                 */
                submitJob = combine(
                    accountRepository.fetchMemberships(
                        currentOnly = true
                    ),
                    accountRepository.fetchCredits(
                        currentOnly = true
                    )
                )
                { membershipState: ApiState<List<Membership>>,
                  creditsState: ApiState<List<Credit>> ->
                    Logger.logInfo {
                        "combine/transform: membershipState=${membershipState}, creditsState=${creditsState}"
                    }

                    // combine runs this block once both fetch flows have emitted, and again on
                    // each later emission from either one, using the latest value of the other. If
                    // either model is null, no ComponentsUpdate is sent for that emission, and
                    // only the merged state below reaches the callback.
                    val memberships = membershipState.model
                    if (memberships != null) {
                        val credits = creditsState.model
                        if (credits != null) {
                            /**
                             * Only credits with remaining uses are kept.
                             */
                            val supportedCredits = mutableListOf<Credit>()
                            // A credit is dropped when creditsRemaining is zero, negative or null.
                            // For example, credits with remaining values 3, 0 and null keep only
                            // the first.
                            credits.forEach credits@{ credit ->
                                Logger.logInfo { "filter: Credit=${credit}" }
                                credit.creditsRemaining
                                    ?.let { creditsRemaining ->
                                        /** Keep credit entries with a positive value. */
                                        if (creditsRemaining > 0) {
                                            supportedCredits.add(credit)
                                        }
                                    }
                            }

                            // Because the filtered list is passed, the credits section reflects
                            // only credits with remaining uses.
                            val mobileComponents =
                                buildComponentList(
                                    supportedCredits = supportedCredits,
                                    memberships = memberships,
                                )

                            // flowOn below applies to this transform, so this callback runs on the
                            // dispatcher from getIoDispatcher and not on the collector's context.
                            stateCallback.onResult(
                                ScreenUpdate.ComponentsUpdate(
                                    components = mobileComponents
                                )
                            )
                        }
                    }

                    // The merged state of both fetches is the value this block emits, whether or
                    // not components were published above. It is what the onEach below turns into
                    // screen updates.
                    ApiStates.mergeApiStates(
                        apiStates =
                        listOf(
                            membershipState,
                            creditsState
                        )
                    )
                }.onEach { combinedState ->
                    Logger.logInfo { "onEach: combinedState=${combinedState}" }
                    // On error, the callback receives HideUpdate before the message built from the
                    // throwable, so the hide request always comes first.
                    when (combinedState) {
                        is ApiState.Error -> {
                            Logger.logInfo { "ApiState.Error" }
                            stateCallback.onResult(ScreenUpdate.HideUpdate)
                            stateCallback.onResult(
                                ScreenUpdate.Message(
                                    ErrorStrings.getExceptionMessage(combinedState.throwable)
                                )
                            )
                        }
                        is ApiState.Success -> {
                            Logger.logInfo { "ApiState.Success" }
                            // For the same emission, any ComponentsUpdate sent by the transform
                            // comes before this ResetUpdate, because the transform finishes before
                            // onEach runs.
                            stateCallback.onResult(ScreenUpdate.ResetUpdate)
                        }
                        is ApiState.Loading -> {
                            Logger.logInfo { "ApiState.Loading" }
                            // Loading sends only ClearUpdate, and no error message.
                            stateCallback.onResult(ScreenUpdate.ClearUpdate)
                        }
                    }
                }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }
        }
    }

    companion object
}
