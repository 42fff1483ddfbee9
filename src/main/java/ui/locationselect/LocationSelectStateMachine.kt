/*
 * Turns the repository's region and location list, plus the user's latest selection event, into a
 * list of dialog components wrapped in a Loading, Error or Valid dialog state. stateFlow restarts
 * its pipeline on every emission from the components state holder. It pairs each repository state
 * with the newest selection event and hands both to buildComponents. The only state kept between
 * calls is confirmedLocation: buildComponents writes it and confirmSelection reads it, so a
 * confirmation reports whatever the last processed event left there.
 */
package ui.locationselect

import analytics.AnalyticsTracker
import analytics.UserAction
import app.components.LoadingComponent
import app.components.LocationSelectComponent
import app.components.RegionSelectComponent
import app.components2.ErrorTextComponent
import app.core.DispatcherProvider
import app.adapter.Component2
import app.repository.RegionRepository
import app.tracing.Logger
import app.ui.FlowSource
import app.ui.ComponentsStateHolder
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * @property regionRepository RegionRepository
 * @property selectionEventReceiver FlowSource<LocationEvent>
 * @property dispatcher [DispatcherProvider]
 * @property refreshEventRelay ComponentsStateHolder
 * @property eventAnalytics AnalyticsTracker
 */
@JvmSuppressWildcards
class LocationSelectStateMachine @Inject constructor(
    private val regionRepository: RegionRepository,
    private val selectionEventReceiver: FlowSource<LocationEvent>,
    private val dispatcher: DispatcherProvider,
    private val refreshEventRelay: ComponentsStateHolder,
    private val eventAnalytics: AnalyticsTracker,
) {
    /**
     * Set only by a LocationSelected event and cleared by every other event, so it mirrors the
     * last event passed to buildComponents.
     */
    private var confirmedLocation: Location? = null

    /**
     * Copies the given components, which hold the loading or error marker from stateFlow, into a
     * new list rather than changing the argument. It then adds one region row per region that has
     * locations, sorted by region name. Only the selected region is followed by its own locations,
     * sorted by name. Example: with regions B (2 locations), A (1) and C (0), and a selected
     * location in B, the result is A, B, then B's two locations with the chosen one flagged; C is
     * dropped.
     */
    fun buildComponents(
        regionSelectedState: LocationEvent,
        regionLocations: List<RegionLocations>,
        components: ArrayList<Component2> = arrayListOf()
    ): ArrayList<Component2> {
        // Derived fresh from the event on each call; nothing here survives to the next call.
        var selectedRegion: Region? = null
        var selectedLocation: Location? = null
        Logger.logMethod()

        // Initialize the results
        val resultComponents: ArrayList<Component2> = arrayListOf()
        // add all of the previous components, including the initialized/error state
        resultComponents.addAll(components)

        // Process any State changes
        when (regionSelectedState) {
            // Empty and both region-check events clear the selection: no region is expanded and
            // confirmSelection would pass null.
            LocationEvent.Empty -> {
                Logger.logDebug { "regionSelectedState=$regionSelectedState" }
                confirmedLocation = null
                selectedRegion = null
            }

            is LocationEvent.RegionCheckSelected -> {
                Logger.logDebug { "regionSelectedState=$regionSelectedState" }
                confirmedLocation = null
                selectedRegion = null
            }

            is LocationEvent.RegionCheckDeSelected -> {
                Logger.logDebug { "regionSelectedState=$regionSelectedState" }
                confirmedLocation = null
                selectedRegion = null
            }

            is LocationEvent.LocationDeSelected -> {
                Logger.logDebug { "regionSelectedState=$regionSelectedState" }
                confirmedLocation = null
                selectedLocation = null
                selectedRegion = null
            }

            is LocationEvent.LocationSelected -> {
                Logger.logDebug { "RegionDialogSelectionState.LocationSelected" }
                // The region is looked up, not taken from the event. The first RegionLocations
                // whose list contains an equal Location wins. If none matches, no region is
                // expanded, yet the location is still recorded as confirmed.
                selectedLocation = regionSelectedState.location
                // this returns the region that contains the selected region (location)
                selectedRegion = regionLocations.find { region: RegionLocations ->
                    Logger.logDebug { "find regionsLocations=$region, selectedLocation=$selectedLocation" }
                    region.locations.contains(selectedLocation)
                }?.region
                // the copy's result is not used
                selectedLocation.copy(
                    id = selectedLocation.id,
                    name = selectedLocation.name,
                    regionId = selectedLocation.regionId,
                    address1 = selectedLocation.address1,
                    address2 = selectedLocation.address2,
                    city = selectedLocation.city,
                    stateProvince = selectedLocation.stateProvince,
                    email = selectedLocation.email,
                    phoneNumber = selectedLocation.phoneNumber,
                    description = selectedLocation.description,
                    postalCode = selectedLocation.postalCode
                )
                // The only branch that records a location for confirmSelection.
                confirmedLocation = selectedLocation
            }

            is LocationEvent.RegionSelected -> {
                // Picking a region expands it but drops any chosen location, so a confirmation
                // reports null until a location is picked.
                Logger.logDebug { "RegionDialogSelectionState.RegionSelected" }
                selectedRegion = regionSelectedState.region
                confirmedLocation = null
                selectedLocation = null
            }
        }

        // only Regions that have locations are included
        val filteredRegionLocations =
            regionLocations.filter { region: RegionLocations ->
                Logger.logDebug { "filter: RegionLocations=$region" }
                // A selected region with no locations is removed here too, so nothing is expanded
                // for it.
                region.locations.isNotEmpty()
            }
        // sort the regions by name
        val sortedRegionLocations = filteredRegionLocations
            .sortedWith(compareBy { it.region.name })

        // recipe:
        // for each region, add the region to a set
        // if the region is selected, show all of its locations
        // if a locations is selected, show that one as highlighted
        sortedRegionLocations.forEach { regionLocations: RegionLocations ->
            resultComponents.add(
                RegionSelectComponent(
                    region = regionLocations.region,
                    isSelected = selectedRegion?.id == regionLocations.region.id
                )
            )

            // The highlight flag above compares only ids, while expansion here uses == on whole
            // Region values; both must agree for a region to be highlighted and expanded.
            if (selectedRegion != null && selectedRegion == regionLocations.region) {
                // region is selected
                regionLocations.locations
                    .sortedWith(compareBy { it.name }).forEach { location ->
                    resultComponents.add(
                        LocationSelectComponent(
                            location = location,
                            isSelected = location.id == selectedLocation?.id
                        )
                    )
                }
            }
        }

        Logger.logDebug { "resultComponents=$resultComponents" }

        return resultComponents
    }

    /**
     * Records the tap for analytics, then calls the callback at once with confirmedLocation, which
     * is null unless the last built event was LocationSelected.
     */
    fun confirmSelection(completionBlock: (LocationSelectDialogState.ConfirmedLocation) -> Unit) {
        Logger.logMethod()
        eventAnalytics.userTapped(UserAction.LOCATION_SELECTOR_DONE_TAPPED)
        completionBlock.invoke(
            LocationSelectDialogState.ConfirmedLocation(location = confirmedLocation)
        )
    }

    /**
     * @return Flow<LocationSelectDialogState>
     */
    fun stateFlow(): Flow<LocationSelectDialogState> {
        Logger.logMethod()

        // flatMapLatest cancels the running repository and selection pipeline whenever the holder
        // emits, so each refresh calls getRegionLocations again. flowOn moves all of this upstream
        // work onto the IO dispatcher.
        return refreshEventRelay
            .flow
            .flatMapLatest { refreshEvent ->
                Logger.logDebug { "flatMapLatest: RefreshEvent=$refreshEvent" }
                // combine emits only after both flows have produced a value. After that it emits
                // on each new value from either flow, reusing the latest value of the other.
                regionRepository.getRegionLocations()
                // LEARNING NOTE: Combines any value from multiple Sources
                .combine(selectionEventReceiver.flow) { regionRepoState, regionSelectedState ->
                    Logger.logDebug { "combine/transform regionRepoState=$regionRepoState, regionSelectedState=$regionSelectedState" }

                    // Loading and Error keep any partial model, or an empty list when it is null,
                    // so regions can still appear under the marker.
                    when (regionRepoState) {
                        is ApiState.Loading -> {
                            Logger.logDebug { "ApiState.Loading" }
                            // Passed as the starting components, so the marker is always the first
                            // item in the list.
                            val markerComponent = LoadingComponent(id = "0")

                            LocationSelectDialogState.Loading(
                                buildComponents(
                                    regionSelectedState,
                                    regionRepoState.model ?: emptyList(), arrayListOf(
                                        markerComponent
                                    )
                                )
                            )
                        }

                        is ApiState.Error -> {
                            Logger.logDebug { "ApiState.Error" }
                            // The message text is read from the app's resources through the
                            // application singleton.
                            val markerComponent = ErrorTextComponent(
                                id = "0",
                                errorMessage = GrittyApplication.getInstance().resources.getString(R.string.ex_uh_oh_locations)
                            )
                            LocationSelectDialogState.Error(
                                buildComponents(
                                    regionSelectedState,
                                    regionRepoState.model ?: emptyList(), arrayListOf(
                                        markerComponent
                                    )
                                )
                            )
                        }

                        is ApiState.Success -> {
                            Logger.logDebug { "ApiState.Success" }
                            // Success passes the model with no null fallback and no marker, so the
                            // list holds region and location rows only.
                            val result =
                                buildComponents(
                                    regionSelectedState,
                                    regionRepoState.model
                                )
                            LocationSelectDialogState.Valid(result)
                        }
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
    }

    init {
        Logger.logCreate()
    }
}
