/*
 * Turns region data from the repository and a stream of selection events into lists of dialog
 * rows, and reports the user's final choice. stateFlow pairs the latest repository state with the
 * latest selection event and, for each pair, calls buildComponents. That call both updates the
 * selection held in selectedLocations and selectedRegion and lays out the rows. submitSelection
 * reads that same held selection, so it reflects whichever event was processed last; before any
 * event it yields Selection.Global. A new refresh event restarts both subscriptions.
 */
package ui.locationselect

import analytics.AnalyticsTracker
import analytics.UserAction
import app.components.LoadingComponent
import app.components.LocationCheckComponent
import app.components.RegionCheckComponent
import app.components.RegionSelectComponent
import app.components2.ErrorTextComponent
import app.core.DispatcherProvider
import app.repository.RegionRepository
import app.tracing.Logger
import app.ui.ComponentsStateHolder
import app.ui.FlowSource
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Keeps mutable selection state between calls, so the instance that processes events through
 * stateFlow must be the one asked to submitSelection.
 */
@JvmSuppressWildcards
class MultiLocationSelectDialogStateMachine @Inject constructor(
    private val regionRepository: RegionRepository,
    private val selectionEvents: FlowSource<LocationEvent>,
    private val dispatcher: DispatcherProvider,
    private val refreshEvents: ComponentsStateHolder,
    private val analytics: AnalyticsTracker,
) {
    init {
        Logger.instance.logConstruct()
    }

    /**
     * Locations ticked one by one; being a set, a location selected twice is stored once. Only
     * LocationSelected adds to it, and that branch clears selectedRegion, so picked locations and
     * a whole-region choice never coexist.
     */
    private val selectedLocations = mutableSetOf<Location>()
    /**
     * Set only by RegionCheckSelected; cleared by Empty, RegionSelected, LocationSelected and
     * RegionCheckDeSelected, while LocationDeSelected leaves it unchanged.
     */
    private var selectedRegion: Region? = null
    /**
     * Applies one event to the held selection, then returns the rows: the given footer items, then
     * one header per region sorted by name, with the expanded region followed by its whole-region
     * check row and its locations. combine replays the last event whenever only the repository
     * emits. Each branch only clears, assigns, or adds to or removes from a set, so a replay
     * leaves the state as it was.
     */
    fun buildComponents(
        regionSelectedState: LocationEvent,
        regionLocations: List<RegionLocations>,
        footerComponents: ArrayList<Component2> = arrayListOf(),
    ): ArrayList<Component2> {
        Logger.instance.logEnter()

        // The region whose rows are expanded; when it stays null, no check or location rows are
        // produced.
        var collapsedRegion: Region? = null
        var disabledRegionId: String? = null

        // True only after RegionCheckSelected; it sets the whole-region check row.
        val isRegionSelected: Boolean =
            when (regionSelectedState) {
                LocationEvent.Empty -> {
                    Logger.instance.logVerbose { "RegionDialogSelectionState.RegionDeSelected" }
                    disabledRegionId = null
                    collapsedRegion = null
                    selectedLocations.clear()
                    selectedRegion = null
                    false
                }

                is LocationEvent.RegionSelected -> {
                    // Tapping a header expands and highlights that region and drops earlier picks,
                    // so locations never carry across a region switch.
                    Logger.instance.logVerbose { "RegionDialogSelectionState.RegionSelected" }
                    disabledRegionId = regionSelectedState.region.id
                    collapsedRegion = regionSelectedState.region
                    selectedRegion = null
                    selectedLocations.clear()
                    false
                }

                is LocationEvent.LocationSelected -> {
                    Logger.instance.logVerbose { "RegionDialogSelectionState.LocationSelected" }
                    val selectedLocation = regionSelectedState.location
                    // The owner is found by list membership, not by the location's regionId. The
                    // first region in regionLocations order that contains it wins. If none does,
                    // both values become null and every region collapses.
                    val uhOhRegion =
                        regionLocations
                            .find { regionLocation ->
                                Logger.instance.logVerbose {
                                    "find regionsLocations=$regionLocations, selectedLocaiton=$selectedLocation"
                                }
                                regionLocation.locations.contains(selectedLocation)
                            }
                    disabledRegionId = uhOhRegion?.region?.id
                    collapsedRegion = uhOhRegion?.region
                    selectedRegion = null
                    // The copy is discarded; the original instance is stored.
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
                        postalCode = selectedLocation.postalCode,
                    )
                    // selectedRegion was just cleared, so a later submit reports Locations rather
                    // than RegionScope.
                    selectedLocations.add(selectedLocation)
                    false
                }

                is LocationEvent.LocationDeSelected -> {
                    Logger.instance.logVerbose { "RegionDialogSelectionState.LocationDeSelected" }
                    val selectedLocation = regionSelectedState.location
                    // Same lookup as on selection, so the region stays expanded after a location
                    // is unticked.
                    val uhOhRegion =
                        regionLocations
                            .find { regionLocation ->
                                Logger.instance.logVerbose {
                                    "find regionsLocations=$regionLocations, selectedLocaiton=$selectedLocation"
                                }
                                regionLocation.locations.contains(selectedLocation)
                            }
                    disabledRegionId = uhOhRegion?.region?.id
                    collapsedRegion = uhOhRegion?.region
                    // The copy is discarded; the original instance is removed.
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
                        postalCode = selectedLocation.postalCode,
                    )
                    // Removing a location not in the set has no effect, so a repeated deselect
                    // changes nothing.
                    selectedLocations.remove(selectedLocation)
                    false
                }

                is LocationEvent.RegionCheckSelected -> {
                    Logger.instance.logVerbose { "RegionDialogSelectionState.RegionCheckSelected" }
                    disabledRegionId = regionSelectedState.region.id
                    collapsedRegion = regionSelectedState.region
                    // The only branch that sets selectedRegion and returns true; the set is
                    // emptied so submit reports RegionScope alone.
                    selectedRegion = collapsedRegion
                    selectedLocations.clear()
                    true
                }

                is LocationEvent.RegionCheckDeSelected -> {
                    Logger.instance.logVerbose { "RegionDialogSelectionState.RegionCheckDeSelected" }
                    // The region stays expanded and highlighted; only the whole-region choice is
                    // dropped.
                    disabledRegionId = regionSelectedState.region.id
                    collapsedRegion = regionSelectedState.region
                    selectedRegion = null
                    selectedLocations.clear()
                    false
                }
            }

        // Footer items are copied in first, so they come before every region row; the caller's
        // list itself is not changed.
        val resultComponents = ArrayList<Component2>(footerComponents)

        // Regions with no locations get no header, even when one of them is the expanded region.
        val locationsWithWithLocationsForFilteredRegions =
            regionLocations
                .onEach { regionsLocations ->
                    Logger.instance.logVerbose { "filter: RegionLocations=$regionsLocations" }
                }
                .filter { it.locations.isNotEmpty() }
                .toList()

        // compareValues uses natural String order, which is case-sensitive. For example, "Zeta"
        // sorts before "alpha", and a null name would sort first.
        locationsWithWithLocationsForFilteredRegions
            .sortedWith(RegionNameComparator())
            .forEach { regionsLocations ->
                resultComponents.add(
                    RegionSelectComponent(
                        region = regionsLocations.region,
                        isSelected = disabledRegionId == regionsLocations.region.id
                    )
                )

                // Compares whole Region values, not ids, so the expanded region must be equal to
                // the entry's region for its rows to appear.
                if (collapsedRegion != null && collapsedRegion == regionsLocations.region) {
                    resultComponents.add(
                        element = RegionCheckComponent(
                            region = regionsLocations.region,
                            isSelectedFlag = isRegionSelected,
                        )
                    )
                    // Holds the region's full location list as given; rows then follow in
                    // location-name order.
                    val locationsChunkedByCity: List<Location> = regionsLocations.locations

                    locationsChunkedByCity.sortedWith(LocationNameComparator()).forEach { locationsByCity ->
                        val selectedLocationsIds: List<String> = selectedLocations.map { location ->
                            Logger.instance.logVerbose { "map: locationId=$location" }
                            location.id
                        }

                        // Ticked state matches by id, not by whole Location value. Example: stored
                        // ids a and c with locations a, b, c gives checked, unchecked, checked.
                        val locationIsChecked: Boolean = selectedLocationsIds.contains(locationsByCity.id)

                        resultComponents.add(
                            LocationCheckComponent(
                                location = locationsByCity,
                                isSelected = locationIsChecked,
                            )
                        )
                    }
                }
            }

        Logger.instance.logVerbose { "resultComponents=$resultComponents" }
        return resultComponents
    }

    /**
     * Logs the tap to analytics, then calls the callback once, synchronously, with the current
     * held selection.
     */
    fun submitSelection(completionBlock: (Selection) -> Unit) {
        Logger.instance.logEnter()

        analytics.userTapped(UserAction.LOCATION_SELECTOR_DONE_TAPPED)

        // A whole-region choice wins over picked locations. An empty set reports Selection.Global
        // rather than an empty Locations list.
        if (selectedRegion != null) {
            completionBlock.invoke(Selection.RegionScope(selectedRegion!!))
        } else if (selectedLocations.isNotEmpty()) {
            completionBlock.invoke(Selection.Locations(selectedLocations))
        } else {
            completionBlock.invoke(Selection.Global)
        }
    }

    fun stateFlow(): Flow<LocationSelectDialogState> {
        Logger.instance.logEnter()
        // The flowOn below moves the repository work, event handling and buildComponents onto the
        // IO dispatcher, so the held selection is changed there. Each refresh event cancels the
        // previous combine and subscribes again.
        return refreshEvents
            .flow
            .flatMapLatest { refreshEvent ->
                Logger.instance.logVerbose { "flatMapLatest: RefreshEvent=$refreshEvent" }
                // Emits only after both sources have emitted at least once. After that it emits on
                // every new value from either, paired with the other's latest value.
                combine(
                    regionRepository.getRegionLocations(),
                    selectionEvents.flow
                ) { regionRepoState, regionSelectedState ->
                    Logger.instance.logVerbose {
                        "combine/transform regionRepoState=$regionRepoState, regionSelectedState=$regionSelectedState"
                    }
                    // Every repository state still builds the full row list; only the wrapper type
                    // and the leading footer row differ.
                    when (regionRepoState) {
                        is ApiState.Loading -> {
                            Logger.instance.logVerbose { "ApiState.Loading" }
                            // Loading may carry earlier data in model; when it is null, the list
                            // holds only the loading row.
                            LocationSelectDialogState.Loading(
                                components = buildComponents(
                                    regionSelectedState,
                                    regionRepoState.model ?: emptyList(),
                                    arrayListOf(
                                        LoadingComponent("0")
                                    )
                                )
                            )
                        }
                        is ApiState.Error -> {
                            Logger.instance.logVerbose { "ApiState.Error" }
                            // The message is read from application resources on each emission, and
                            // rows from any cached model follow it.
                            LocationSelectDialogState.Error(
                                components = buildComponents(
                                    regionSelectedState,
                                    regionRepoState.model ?: emptyList(),
                                    arrayListOf(
                                        ErrorTextComponent("0", GrittyApplication.getInstance().resources.getString(R.string.ex_uh_oh_locations))
                                    )
                                )
                            )
                        }
                        is ApiState.Success -> {
                            Logger.instance.logVerbose { "ApiState.Success" }
                            // The Success model is passed as it is, with no footer rows.
                            LocationSelectDialogState.Valid(
                                components = buildComponents(
                                    regionSelectedState,
                                    regionRepoState.model,
                                )
                            )
                        }
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
    }

    /**
     * Orders region rows by name, using the same case-sensitive natural order as compareValues.
     */
    private class RegionNameComparator : Comparator<RegionLocations> {
        override fun compare(p0: RegionLocations, p1: RegionLocations): Int {
            return compareValues(p0.region.name, p1.region.name)
        }
    }

    /**
     * Applies the same ordering to location rows within the expanded region.
     */
    private class LocationNameComparator : Comparator<Location> {
        override fun compare(p0: Location, p1: Location): Int {
            return compareValues(p0.name, p1.name)
        }
    }

}
