package app.repository

import app.display.toApiState
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logError
import api.interceptor.ApiService
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toCountries
import com.caldano.gritty.api.models.toCountry
import com.caldano.gritty.repository.models.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

/**
 * Each call returns a cold Flow, so the request runs anew for every collector; totalPages is
 * shared state written by getCountries only.
 */
class CountryRepository @Inject constructor(private val api: ApiService) {

    // region Properties

    var totalPages: Int = 0

    // endregion

    // region Init

    init {
        logCreate()
    }

    // endregion

    // region Public Methods

    fun getCountries(page: Int): Flow<ApiState<List<Country>>> {
        logDebug()
        return api.fetchCountries(page = page)
                // map the response into a model
                .map {
                    // save the total pages
                    totalPages = it.paginationMeta.meta.pages
                    logDebug { "map: CountrysResponse=$it, totalPages=$totalPages" }
                    // return success state
                    ApiState.Success(it.toCountries()).toApiState()
                }
                // logging and catching api errors
                .catch {
                    // catch only sees exceptions from upstream (the request and the map above),
                    // not from downstream collectors; the flow completes after emitting Error.
                    logError(it) { "emit(ApiState.Error(null, ex))" }
                    // emit error state
                    emit(ApiState.Error(null, it))
                }
                // emit loading state before the first value
                .onStart {
                    logDebug { "onStart: emit(ApiState.Loading(null))" }
                    // onStart runs before upstream collection begins, so collectors always see
                    // Loading first, even when the request later fails.
                    emit(ApiState.Loading(null))
                }
    }

    /**
     * Emits Loading, then either one Success with the mapped country or one Error.
     */
    fun getCountryForCode(countryCode: String): Flow<ApiState<Country>> {
        logDebug()
        return api.getCountry(iso31661a2 = countryCode)
                // map the response into a model
                .map {
                    val country = it.toCountry()
                    logDebug { "map: country=$country" }
                    // return success state
                    ApiState.Success(country).toApiState()
                }
                // logging and catching api errors
                .catch {
                    logError(it) { "emit(ApiState.Error(null, ex))" }
                    // emit error state
                    emit(ApiState.Error(null, it))
                }
                // emit loading state before the first value
                .onStart {
                    logDebug { "onStart: emit(ApiState.Loading(null))" }
                    emit(ApiState.Loading(null))
                }
    }

    fun getFirstCountry(): Flow<ApiState<Country>> {
        logDebug()
        // Requesting page 1 with pageSize 1 fetches at most one country, so only countries[0] is
        // ever needed.
        return api.fetchCountries(page = 1, pageSize = 1)
                // map the response into a model
                .map {
                    val countries = it.toCountries()
                    logDebug { "map: countries=$countries" }
                    // An empty first page is turned into an exception here so that the catch below
                    // reports it as ApiState.Error; indexing [0] without this check would throw
                    // IndexOutOfBounds instead.
                    if (countries.isEmpty()) throw NullPointerException("ex_first_country")
                    val country = countries[0]
                    logDebug { "map: country=$country" }
                    // return success state
                    ApiState.Success(country).toApiState()
                }
                // logging and catching api errors
                .catch {
                    logError(it) { "emit(ApiState.Error(null, ex))" }
                    // emit error state
                    emit(ApiState.Error(null, it))
                }
                // emit loading state before the first value
                .onStart {
                    logDebug { "onStart: emit(ApiState.Loading(null))" }
                    emit(ApiState.Loading(null))
                }
    }

    // endregion
}
