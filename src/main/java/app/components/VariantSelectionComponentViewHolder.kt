/*
 * Binds one variant option row: it shows the option name and either the chosen value or a prompt,
 * and a tap opens a dialog listing the options. When the dialog reports a choice, the holder
 * rebuilds the whole selection map with only this component's entry replaced and sends the new
 * VariantSelection to the injected sink. Each bind installs a new click listener over the old one,
 * so a tap acts on the component from the most recent bind.
 */
package app.components

import android.view.View
import android.widget.TextView
import analytics.AnalyticsTracker
import analytics.UserAction
import app.checkout.VariantSelection
import app.components2.BackgroundColorId
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.applyTextColor
import app.ui.setTextSizeCompat
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder
import torratro.VariantSelectionDialogFragment

class VariantSelectionComponentViewHolder(
        private val view: View,
        private val navigator: Navigator,
        private val variantSelectionEventSender: MessageSink<VariantSelection>,
        private val eventAnalytics: AnalyticsTracker) : ComponentViewHolder<SelectVariantComponent>(view) {
    init {     Logger.traceInit() }

    /**
     * Looked up on first use and then cached for the life of the holder; both views must exist in
     * the bound layout.
     */
    private val selectionLabel : TextView by lazy { view.findViewById<TextView>(R.id.label_variant_selected_value) }
    private val labelVariantType : TextView by lazy { view.findViewById<TextView>(R.id.label_variant_type) }


    override fun bind(previousComponent: SelectVariantComponent?, component: SelectVariantComponent) {     Logger.traceCall()

        labelVariantType.text = component.id

        // component.id is both the label text above and the key into selectedOptionsMap; a missing
        // key or a null value yields null and shows the choose-one prompt.
        val selectedVariant = component.variantSelections.selectedOptionsMap[component.id] as String?
        selectionLabel.text = selectedVariant ?: view.resources.getString(R.string.choose_one)

        // Null means nothing is chosen yet and gets gray Body2 styling; a chosen value gets black
        // Subtitle3, so both branches reset styling left over from an earlier bind.
        if(selectedVariant == null) {
            selectionLabel.applyTextColor(BackgroundColorId.ResourceColor(R.color.secondary_gray))
            selectionLabel.setTextSizeCompat(R.style.Body2)
        }
        else {
            selectionLabel.applyTextColor(BackgroundColorId.ResourceColor(android.R.color.black))
            selectionLabel.setTextSizeCompat(R.style.Subtitle3)
        }

        view.setOnClickListener { view ->
            Logger.v { "CLICK: view" }

            eventAnalytics.userTapped(UserAction.ADDONS_SELECT_PRODUCT_TAPPED)

            //show fragment
            val fragment = VariantSelectionDialogFragment.newInstance(
                    component.id,
                    component.options,
                    component.availableOptions,
                    selectedVariant)

            // Runs later, when the user picks a value, and uses the map captured at bind time. For
            // example, a map {Color: Red, Size: null} bound for id Size, with M chosen, sends
            // {Color: Red, Size: M} and newlySelectedOption Size to M. Only existing entries are
            // mapped, so if the id is absent from the map no entry for it is added.
            fragment.onOptionSelected = { newOptionValue ->

                //for each key/value in this selection mapping...
                val mapList : List<Pair<String, String?>> = component.variantSelections.selectedOptionsMap.map {
                    Logger.v { "map: Map.Entry<String, String?>=${it}" }
                    if(component.id == it.key) {
                        it.key to newOptionValue // replace the option indicated by the bound component with the selected option
                    }
                    else {
                        it.key to it.value
                    }

                }


                val newSelections = component.variantSelections.copy(
                        selectedOptionsMap = mapList.toMap(),
                        newlySelectedOption = component.id to newOptionValue)

                Logger.v { "postEvent newVariantSelection=$newSelections" }
                variantSelectionEventSender.send(newSelections)
            }


            // The callback is assigned above before the dialog is shown, so a choice made in the
            // dialog always reaches it.
            navigator.show(fragment)
        }
    }
}
