/*
 * Loads pages of countries from CountryRepository and reports progress to a ViewStateListener.
 * Both requestPage and handleAction reach retrieveAllCountries. Each successful page is appended
 * to one shared list, which getCountries exposes and replaceCountries overwrites. Starting a
 * retrieval cancels the previous one, so only one runs at a time.
 */
package ui.locationselect

import analytics.AnalyticsTracker
import analytics.UserAction
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.CountryRepository
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class CountryStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val countryRepository: CountryRepository,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: ViewStateListener,
    private val eventAnalytics: AnalyticsTracker
) {
    private var retrieveJob: Job? = null
    /**
     * Accumulates pages in arrival order, with no de-duplication, so loading the same page twice
     * stores its countries twice.
     */
    private val countries: MutableList<Country> = mutableListOf()
    private var selectedCountry: Country? = null

    init {
        Logger.logTrace()
    }

    private fun retrieveAllCountries(page: Int) {
        Logger.logEnter()

        // Cancelling first stops a slower earlier page from delivering results after a newer
        // request has started.
        retrieveJob?.cancel()
        // The onEach block sits upstream of flowOn, so it and the listener calls inside it run on
        // the io dispatcher.
        retrieveJob = this.countryRepository
            .getCountries(page)
            .onEach {
                Logger.logVerbose { "onEach: countriesRetrievalFlowCollection  countryList=${it}" }
                when (it) {
                    is ApiState.Loading -> {
                        Logger.logVerbose { "ApiState.Loading" }
                        stateCallback.onViewState(ViewState.Hidden)
                    }
                    is ApiState.Success -> {
                        Logger.logVerbose { "ApiState.Success. page=${page}, totalPages=${countryRepository.totalPages}" }
                        countries.addAll(it.model)
                        stateCallback.onViewState(ViewState.Closed)
                    }
                    is ApiState.Error -> {
                        Logger.logVerbose { "ApiState.Error" }
                        // Reporting Idle right after the message lets the listener leave its
                        // loading state on failure.
                        stateCallback.onViewState(ViewState.Message(ErrorStrings.getExceptionMessage(it.throwable)))
                        stateCallback.onViewState(ViewState.Idle)
                    }
                }
            }.flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    fun getCountries(): List<Country> {
        Logger.logEnter()
        // Returns the live backing list, not a copy, so later pages and replaceCountries show up
        // in a list a caller already holds.
        return countries
    }

    /**
     * Requests the given page if the repository still has it, otherwise reports that loading is finished
     */
    fun requestPage(page: Int) {
        Logger.logEnter { "page=${page}" }
        // For example, with totalPages 3, page 3 is fetched while page 4 only yields Idle.
        if (countryRepository.totalPages >= page) {
            retrieveAllCountries(page)
        } else {
            stateCallback.onViewState(ViewState.Idle)
        }
    }

    fun confirmSelection(completionBlock: (ViewState.CountrySelected) -> Unit) {
        Logger.logEnter()
        eventAnalytics.userTapped(UserAction.ACCOUNT_COUNTRY_TAPPED)

        // Sends selectedCountry as it is at this moment, which may be null.
        val selectionEventToSend = ViewState.CountrySelected(this.selectedCountry)
        completionBlock(selectionEventToSend)
    }

    fun replaceCountries(countryList: List<Country>) {
        Logger.logEnter()
        countries.clear()
        countries.addAll(countryList)
    }

    /**
     * Hidden starts a retrieval of page, defaulting to 1, and Idle is echoed back to the listener;
     * any other state is only logged.
     */
    fun handleAction(action: ViewState, page: Int = 1) {
        Logger.logEnter { "action=${action}" }
        when (action) {
            ViewState.Hidden -> {
                Logger.logVerbose { "CountriesDialogState.Loading" }
                retrieveAllCountries(page)
            }
            ViewState.Idle -> {
                Logger.logVerbose { "CountriesDialogState.Finished" }
                stateCallback.onViewState(ViewState.Idle)
            }
            else -> {
                Logger.logWarn { "unexpected action=${action}" }
            }
        }
    }
}
