package schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.injection.Screen
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logInternal
import app.ui.binding2.ClassListBinding
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Screen showing one day's classes; the day comes from the "DATE_MILLIS_KEY" argument and data
 * arrives through classListState.
 */
class ClassListFragment : Fragment(), Screen, ClassListStateCallback {

    init { logCreate() }

    companion object {
        /**
         * Builds the fragment with the day stored as epoch millis in its arguments, so it can be
         * recreated by FragmentStateAdapter.
         */
        fun newInstance(dateMillis: Long): ClassListFragment {
            logDebug()
            return ClassListFragment().withArgs("DATE_MILLIS_KEY" to dateMillis)
        }
    }

    //region Injected properties

    /** The state machine responsible for handling this screen's actions. */
    @Inject
    lateinit var classListStateMachine: ClassListStateMachine

    /** The factory used for creating ViewHolder instances for class list cards. */
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    //endregion

    //region Private properties

    /** Convenience accessor for the non-null generated binding*/
    private var binding: ClassListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; calling it outside that window throws.
     */
    private val requireBinding get() = binding!!

    /** Convenience accessor for the date given by the "DATE_MILLIS_KEY" argument. */
    private val date by lazy { Date(requireArguments().getLong("DATE_MILLIS_KEY")) }

    /** The Adapter for interacting with and displaying this screen's data. */
    private val classListAdapter by lazy { ComponentAdapter(componentFactory) }

    //endregion

    /** The current class list state; every change is rendered into the list. */
    override fun render(state: ClassListState) {
        classListState = state
    }

    var classListState: ClassListState by Delegates.observable<ClassListState>(ClassListState.ClassListEmpty) { _, priorState, classListState2 ->
        logInternal { "priorState=$priorState, classListState=$classListState2" }
        // Rendering waits until the fragment is started, so requireBinding is not touched while no
        // view exists.
        lifecycleScope.launchWhenStarted {
            if (classListState2 is ClassListState.ClassListEmpty) {
                logInternal { "ClassListState.Init" }
                // An empty state clears the list rather than leaving the previous day's cards
                // visible.
                classListAdapter.submitList(ArrayList())
            } else if (classListState2 is ClassListState.ClassListLoaded) {
                logInternal { "ClassListState.ClassList" }
                // Old listeners capture an earlier state's page and maxPage; clearing them keeps a
                // single listener using the current values.
                requireBinding.recyclerviewSchedule.clearOnScrollListeners()
                // An equal state is not resubmitted, but the scroll listener is still refreshed
                // below.
                if (priorState != classListState2 && classListState2.page <= 1) {
                    // If this is not a paginated request, scroll back to the top upon receiving fresh data
                    if (classListState2.page <= 1) {
                        // Page 1 or lower means fresh data, so a real change jumps back to the
                        // top.
                        classListAdapter.setOnListChanged { prior, current ->
                            if (prior != current) {
                                requireBinding.recyclerviewSchedule.scrollToPosition(0)
                            }
                        }
                        classListAdapter.submitList(classListState2.components)
                    } else {
                        // Paginated results are appended; the scroll-to-top callback is dropped so
                        // appending does not jump.
                        classListAdapter.setOnListChanged(null)
                        classListAdapter.addComponents(classListState2.components)
                    }
                }
                // Add scroll listener
                requireBinding.recyclerviewSchedule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    init { logCreate() }
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        logDebug()
                        super.onScrollStateChanged(recyclerView, newState)
                        // Idle versus any other scroll state maps to Idle or Loading actions on
                        // the state machine.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            classListStateMachine.handleAction(ClassListAction.Idle)
                        } else {
                            classListStateMachine.handleAction(ClassListAction.Loading)
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        logDebug()
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                        val totalItemCount = layoutManager.itemCount
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        // Load more classes for given date if last item reached
                        if (lastVisibleItemPosition + 1 == totalItemCount) {
                            val loadAction = ClassListAction.LastClassReached(
                                classListState2.page,
                                classListState2.maxPage
                            )
                            classListStateMachine.handleAction(loadAction)
                        }
                    }
                })
                // Re-submit the list only if the state has changed
                if (priorState != classListState2) {
                    // If this is not a paginated request, scroll back to the top upon receiving fresh data
                    if (classListState2.page <= 1) {
                        classListAdapter.setOnListChanged { prior, current ->
                            if (prior != current) {
                                requireBinding.recyclerviewSchedule.scrollToPosition(0)
                            }
                        }
                        classListAdapter.submitList(classListState2.components)
                    } else {
                        // Remove LastDivider
                        var lastDividerIndex = -1
                        classListAdapter.setOnListChanged { prior, current ->
                            lastDividerIndex = prior.firstOrNull { component -> component.id == "LastDivider" }?.let {
                                prior.indexOf(it)
                            } ?: -1
                            if (lastDividerIndex != -1) {
                                val list = ArrayList(current)
                                // Removes by the index from the prior list, assuming appended
                                // items come after it so the index still points at the divider.
                                list.removeAt(lastDividerIndex)
                                // Cleared before resubmitting so this callback does not run again
                                // for its own submission.
                                classListAdapter.setOnListChanged(null)
                                classListAdapter.submitList(list)
                            }
                        }
                        classListAdapter.addComponents(classListState2.components)
                    }
                }
            }
        }
    }

    //region Fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug()
        super.onViewCreated(view, savedInstanceState)
        // Adapter is attached before initiating so the first emitted state has a list to render
        // into.
        requireBinding.recyclerviewSchedule.adapter = classListAdapter
        classListStateMachine.initiate(date)
    }

    /**
     * Construct the view and set up UI bindings.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        logDebug()
        binding = ClassListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * Release resources used for binding the UI.
     */
    override fun onDestroyView() {
        logDebug()
        super.onDestroyView()
        // Dropping the binding avoids holding the view after it is destroyed while the fragment
        // lives on.
        binding = null
    }
    //endregion
}
