/*
 * Binds a spot component into a recycled row. It scales the row's horizontal padding by screen
 * density and gives the spot an inscribed or filled look depending on its owner. It fills the
 * spot, description and number texts. It also sets up a link whose text depends on whether the
 * reservation is upcoming and on its status, and whose visibility follows enableViewMap. When that
 * link is enabled and a class id exists, a tap pushes a SpotMapFragment through the navigator,
 * built from the component's reservation fields.
 */
package app.components

import android.view.View
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.components.SpotComponent.SpotComponentParts.SpotOwner
import app.tracing.Logger
import app.ui.ScreenMetrics
import app.ui.setVisible
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.SpotMapFragment
import com.caldano.gritty.ui.util.SpotView
import com.caldano.homelifestyleclub.R
import java.util.Locale

internal class SpotViewHolder(
    view: View,
    private val screenMetrics: ScreenMetrics,
    private val navigator: Navigator
) : ComponentViewHolder<SpotComponent>(view) {

    /**
     * Each view lookup runs on first bind and is reused for every later bind of this holder.
     */
    private val resources by lazy { view.context.resources }
    private val spotView by lazy { view.findViewById<SpotView>(R.id.spot_view) }
    private val spotName by lazy { view.findViewById<TextView>(R.id.label_spot_name) }
    private val spotNumber by lazy { view.findViewById<TextView>(R.id.label_spot_number) }
    private val spotViewOrChangeMap by lazy { view.findViewById<TextView>(R.id.view_change_spot) }

    init {
        Logger.logCreate()
    }

    override fun bind(previousData: SpotComponent?, currentData: SpotComponent) {
        Logger.logPlain()
        // For example, a horizontalPadding of 16 at density 2.75 gives 44 px on both sides, and
        // toInt drops any fraction.
        val scaledPadding = (screenMetrics.density * currentData.horizontalPadding).toInt()
        itemView.setPadding(scaledPadding, 0, scaledPadding, 0)
        // Owners other than USER and GUEST leave the spot view's current look unchanged.
        when (currentData.spotType) {
            SpotOwner.USER -> spotView.showInscribed()
            SpotOwner.GUEST -> spotView.showFilled()
            else -> Unit
        }
        spotView.setPadding(12)
        spotView.text = currentData.spotName
        spotName.text = currentData.spotDescription
        // The label and name are passed to the string resource as its first and second arguments.
        spotNumber.text =
            resources.getString(R.string.spot_number_label, currentData.spotLabel, currentData.spotName)

        // An upcoming reservation shows the view-map text only when its status, uppercased with
        // the root locale so the device language cannot change the match, equals "CHECK IN". Any
        // other status, including null, shows the change-spot text. A reservation that is not
        // upcoming always shows view map.
        if (currentData.isUpcoming) {
            spotViewOrChangeMap.text =
                if (currentData.reservationStatus?.toUpperCase(Locale.ROOT) == "CHECK IN")
                    resources.getString(R.string.view_map)
                else
                    resources.getString(R.string.view_change_spot)
        } else {
            spotViewOrChangeMap.text = resources.getString(R.string.view_map)
        }
        spotViewOrChangeMap.setVisible(currentData.enableViewMap, false)
        // If either condition fails, no listener is attached during this bind.
        if (currentData.enableViewMap && currentData.classId != null) {
            spotViewOrChangeMap.setOnClickListener {
                Logger.logDebug {
                    "CLICK: View/Change Spot" +
                            ", classId=${currentData.classId}" +
                            ", reservationId=${currentData.reservationId}" +
                            ", status=${currentData.reservationStatus}" +
                            ", isChangeSpotsEnabled=${currentData.isChangeSpotsEnabled}"
                }
                // The fragment receives the class id, two fixed false flags, the status, the
                // reservation id and the change-spots flag, all taken from the data bound when the
                // listener was set.
                navigator.push(
                    SpotMapFragment.newInstance(
                        currentData.classId,
                        false,
                        false,
                        currentData.reservationStatus,  // Could be null
                        currentData.reservationId,
                        currentData.isChangeSpotsEnabled,
                        alreadySelectedUserSpot = currentData.spot,
                        isUpcoming = currentData.isUpcoming
                    )
                )
            }
        }
    }
}
