/*
 * Shows a dialog that lists option strings as RowLabelComponent rows. Unavailable options are
 * labeled sold out in gray, and the current selection gets a check icon and Subtitle1 style. A
 * tapped row's id goes to onOptionSelected, then the dialog dismisses. newInstance stores the
 * option type, both lists and the selection as arguments, which are read lazily on first use.
 * onAttach creates the adapter and onCreateView inflates the binding. onViewCreated then fills the
 * list and collects clicks from the RowLabelEventRelay that every row view holder sends to.
 */
package torratro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.withArgs
import app.components2.BackgroundColorId
import app.components2.Icon
import app.components2.RowLabelComponent
import app.components2.RowLabelEventRelay
import app.components2.RowLabelViewHolder
import app.tabs.ThemeStore
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logProvide
import app.ui.DisplayHelper
import app.ui.binding2.TruncatedComposableDialogBinding
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentAdapter
import app.adapter.ComponentFactory
import app.adapter.ComponentViewHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.locationselect.BaseWidthDialogFragment

class VariantSelectionDialogFragment : BaseWidthDialogFragment() {
    init {
        logCreate()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on that through
     * its !! uses.
     */
    private var binding: TruncatedComposableDialogBinding? = null
    /**
     * Row view holders send their clicks here, and onViewCreated collects its flow.
     */
    private val componentsSource = RowLabelEventRelay(lifecycleScope, lifecycle)
    private val themePersistence: ThemeStore by lazy {
        (requireContext().applicationContext as GrittyApplication).themePersistence
    }
    /**
     * Throws on first access if the arguments lack this list.
     */
    private val options: List<String> by lazy {
        requireArguments().getStringArrayList(OPTIONS_KEY)!!
    }
    private val optionType: String by lazy {
        requireArguments().getString(OPTION_TYPE_KEY)!!
    }
    private val availableOptions: List<String> by lazy {
        requireArguments().getStringArrayList(AVAILABLE_OPTIONS_KEY)!!
    }
    /**
     * Null when nothing is selected; then no row gets the check icon or Subtitle1.
     */
    private val currentSelection: String? by lazy {
        requireArguments().getString(CURRENT_SELECTION_KEY)
    }
    /**
     * Called with the tapped option's id just before dismissing. It stays unset unless the caller
     * assigns it.
     */
    var onOptionSelected: ((String) -> Unit)? = null
    private val componentFactory: ComponentFactory by lazy {
        object : ComponentFactory {
            init {
                logCreate()
            }

            /**
             * Every view type yields a RowLabelViewHolder sending to componentsSource, so each row
             * click reaches the flow collected in onViewCreated.
             */
            override fun createViewHolder(viewType: Int, view: View): ComponentViewHolder<out Component2> {
                val displayHelper = DisplayHelper(requireContext())
                return RowLabelViewHolder(view, displayHelper, rowLabelEventSender = componentsSource)
            }
        }
    }
    /**
     * Assigned in onAttach, which runs before onViewCreated binds it to the RecyclerView.
     */
    private lateinit var componentAdapter: ComponentAdapter

    companion object {
        private const val OPTION_TYPE_KEY = "OPTION_TYPE_KEY"
        private const val CURRENT_SELECTION_KEY = "CURRENT_SELECTION_KEY"
        private const val OPTIONS_KEY = "OPTIONS_KEY"
        private const val AVAILABLE_OPTIONS_KEY = "AVAILABLE_OPTIONS_KEY"


        /**
         * The lists are copied into ArrayLists, matching the getStringArrayList reads.
         * currentSelection may be null.
         */
        fun newInstance(
            optionType: String,
            options: List<String>,
            availableOptions: List<String>,
            currentSelection: String?
        ): VariantSelectionDialogFragment {
            logProvide { "optionType=$optionType, currentSelection=$currentSelection" }
            return VariantSelectionDialogFragment().withArgs(
                OPTION_TYPE_KEY to optionType,
                OPTIONS_KEY to ArrayList(options),
                AVAILABLE_OPTIONS_KEY to ArrayList(availableOptions),
                CURRENT_SELECTION_KEY to currentSelection,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logProvide()
        super.onViewCreated(view, savedInstanceState)

        binding!!.dialogRecyclerview.run {
            adapter = componentAdapter
        }

        binding!!.run {
            textDialogTitle.text = optionType
        }

        //  populate list of RowLabelComponent, one row per option
        componentAdapter.submitList(
            options.map { id ->
                logDebug { "map: id String=$id" }
                // Example: options [S, M, L], availableOptions [S, L] and currentSelection L give
                // three rows. S is black. M uses the sold-out template and is gray. L is black
                // with a check icon and Subtitle1.
                RowLabelComponent(
                    id = id,
                    label = if (availableOptions.contains(id)) {
                        id // Available option
                    } else {
                        getString(R.string.sold_out_template, id) // Unavailable option
                    },
                    icon = if (id == currentSelection) Icon(
                        iconId = R.drawable.ic_check_mark,
                        tint = BackgroundColorId.ImageSource(themePersistence.getSecondaryColor())
                    ) else null,
                    labelColorId = if (availableOptions.contains(id)) {
                        BackgroundColorId.ResourceColor(android.R.color.black) // Available option
                    } else {
                        BackgroundColorId.ResourceColor(R.color.secondary_gray) // Unavailable option shown in gray
                    },
                    labelStyle = if (id == currentSelection) R.style.Subtitle1 else R.style.Subtitle2,
                )
            }
        )

        //  Listen for component-row clicks and return ID of selected option
        componentsSource.flow
            .onEach {selected ->
                logDebug { "onEach: $selected" }
                // Each click reports the id and dismisses. The collection runs in lifecycleScope,
                // so it ends with the fragment's lifecycle.
                onOptionSelected?.invoke(selected.id)
                dismiss()
            }.launchIn(lifecycleScope)
    }

    override fun onAttach(context: Context) {
        logProvide()
        super.onAttach(context)
        componentAdapter = ComponentAdapter(componentFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logProvide()
        binding = TruncatedComposableDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        logProvide()
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        binding = null
    }
}
