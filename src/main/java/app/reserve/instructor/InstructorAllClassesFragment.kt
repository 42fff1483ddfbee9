/*
 * Shows an instructor's upcoming scheduled classes as a paginated list that grows as the user
 * scrolls. onViewCreated reads the Instructor from the arguments, asks the injected state machine
 * for page 1, and adds a scroll listener that requests each later page on a new background thread.
 * States come back through onStateChanged and are assigned to `state`, whose StateDelegate updates
 * the screen once the fragment is started. Each Success page is added to the scheduledClasses
 * buffer, and the whole list is rebuilt from that buffer. onDestroyView resets the page counter
 * and the buffer so a new view starts again from page 1.
 */
package app.reserve.instructor

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.Component2
import app.adapter.ComponentAdapter
import app.components.ClassComponent
import app.components.ComponentViewHolderFactory
import app.components.LoadingComponent
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.spacers.Divider
import app.core.localizedFullDate
import app.injection.Screen
import app.tracing.Logger
import app.ui.binding2.InstructorClassesListBinding
import app.ui.showMultiLineSnackbar
import analytics.AnalyticsTracker
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class InstructorAllClassesFragment : Fragment(),
    Screen,
    InstructorAllClassesStateCallback {

    companion object

    /**
     * handleAction starts the first load; loadInstructorClasses fetches each later page and is
     * called from a worker thread.
     */
    @Inject
    lateinit var instructorAllClassesStateMachine: InstructorAllClassesStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var tracker: AnalyticsTracker

    init {
        Logger.logConstructor()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requiredBinding throws if used outside
     * that window.
     */
    private var binding: InstructorClassesListBinding? = null
    private val requiredBinding get() = binding!!

    /**
     * Lazy because componentFactory is lateinit and only injected after construction; a plain
     * initializer would read it before injection and throw.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory) }
    private lateinit var instructor: Instructor
    private lateinit var recyclerViewLayoutManager: LinearLayoutManager
    /**
     * The last page requested so far; the scroll listener advances it before each request.
     */
    private var currentPage: Int = 1
    private var scrollPosition: Int = 0
    @Volatile
    private var pageLoadPending: Boolean = false
    /**
     * Holds every class from every loaded page, in arrival order; each redraw renders the whole
     * buffer, not only the newest page.
     */
    private val scheduledClasses: MutableList<ScheduledClass> = mutableListOf()

    /**
     * Each assignment, including one that repeats the current value, goes through
     * StateDelegate.afterChange.
     */
    var state: InstructorAllClassesState by StateDelegate(InstructorAllClassesState.Dismissed, this)

    override fun onStateChanged(state: InstructorAllClassesState) {
        // Loading keeps the guard set until a result or error state arrives. Any other state
        // releases it so the next scroll can request another page.
        if (state !is InstructorAllClassesState.Loading) pageLoadPending = false
        this.state = state
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logTrace()
        super.onViewCreated(view, savedInstanceState)
        // The typed getParcelable overload exists only from API 33. The `!!` throws if the
        // arguments are missing or hold no Instructor under this key.
        instructor = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("INSTRUCTOR_KEY+InstructorAllClassesFragment", Instructor::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("INSTRUCTOR_KEY+InstructorAllClassesFragment") as? Instructor
            }
        }!!
        Logger.logMessage { "instructor=$instructor" }
        requiredBinding.instructorClassesList.adapter = adapter
        // The cast throws unless the layout sets a LinearLayoutManager on this RecyclerView.
        recyclerViewLayoutManager = requiredBinding.instructorClassesList.layoutManager as LinearLayoutManager
        requiredBinding.instructorClassesList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    Logger.logTrace()
                    super.onScrollStateChanged(recyclerView, newState)
                    // Runs only when the scroll state changes, such as when a drag or fling stops,
                    // not on every scrolled pixel.
                    scrollPosition = recyclerViewLayoutManager.findLastVisibleItemPosition()
                    Logger.logMessage { "position=$scrollPosition" }

                    // Loads only when ten or fewer rows remain below the last visible one. With 40
                    // items and row 31 visible, 40 - 31 = 9, so the next page loads; with row 25
                    // visible, 40 - 25 = 15, so the listener returns.
                    if (pageLoadPending || state is InstructorAllClassesState.Loading || adapter.itemCount - scrollPosition > 10) return
                    // The load runs off the main thread, and currentPage is advanced on the main
                    // thread before the request, so page 2 is asked for after page 1. Scroll events
                    // that arrive before the state becomes Loading are ignored while a page
                    // request is pending.
                    pageLoadPending = true
                    Logger.logMessage { "loading next page=${currentPage + 1}" }
                    currentPage += 1
                    // A local copy gives the worker thread the page number as it was at request
                    // time, even if currentPage is reset later.
                    val page = currentPage
                    thread {
                        instructorAllClassesStateMachine.loadInstructorClasses(instructor, page)
                    }
                }
            }
        )
        // The first request uses page 1 and reaches the state machine through handleAction with
        // InitialLoading, unlike later pages.
        instructorAllClassesStateMachine.handleAction(InstructorAllClassesState.InitialLoading(instructor), currentPage)
    }

    /**
     * launchWhenStarted defers each state's UI work until the fragment is at least STARTED, so
     * updates that arrive while it is stopped still run later.
     */
    class StateDelegate(
        initialValue: InstructorAllClassesState,
        private val fragment: InstructorAllClassesFragment,
    ) : ObservableProperty<InstructorAllClassesState>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: InstructorAllClassesState, newValue: InstructorAllClassesState) {
            Logger.logMessage { "currentState=$newValue" }
            fragment.lifecycleScope.launchWhenStarted {
                when (newValue) {
                    InstructorAllClassesState.Dismissed -> {
                        Logger.logMessage { "InstructorAllClassesState.Init" }
                    }
                    is InstructorAllClassesState.InitialLoading -> {
                        Logger.logMessage { "InstructorAllClassesState.InitialLoading" }
                        // The full-screen wheel covers only the first load. Later pages show the
                        // LoadingComponent row at the end of the list.
                        fragment.showLoading()
                    }
                    InstructorAllClassesState.Loading -> {
                        Logger.logMessage { "InstructorAllClassesState.Loading" }
                    }
                    // Only hides the wheel; the list already shown stays as it is.
                    InstructorAllClassesState.Idle -> {
                        Logger.logMessage { "InstructorAllClassesState.Error" }
                        fragment.requireActivity().runOnUiThread {
                            fragment.hideLoading()
                        }
                    }
                    is InstructorAllClassesState.Success -> {
                        Logger.logMessage { "InstructorAllClassesState.Success" }
                        fragment.requireActivity().runOnUiThread {
                            fragment.hideLoading()
                            Logger.logMessage { "current page=${fragment.currentPage}" }
                            // showLoading decides whether the rebuilt list ends with a loading row
                            // or the bottom spacer.
                            fragment.appendClassesPage(newValue.classesList, newValue.showLoading)
                        }
                    }
                    is InstructorAllClassesState.Finished -> {
                        Logger.logMessage { "InstructorAllClassesState.Finished" }
                        fragment.requireActivity().runOnUiThread {
                            fragment.hideLoading()
                            // Redraws the buffer without adding a page, swapping the trailing
                            // loading row for the bottom spacer.
                            fragment.displayClasses(fragment.scheduledClasses, showLoading = false)
                        }
                    }
                    is InstructorAllClassesState.Message -> {
                        Logger.logMessage { "InstructorAllClassesState.Message" }
                        fragment.requireActivity().runOnUiThread {
                            fragment.hideLoading()
                            fragment.showError(newValue.message)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.logTrace()
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = InstructorClassesListBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        Logger.logTrace()
        super.onDestroyView()
        // The fragment can outlive its view. Without this reset, a recreated view would keep the
        // old pages and request them after the last page number.
        currentPage = 1
        scrollPosition = 0
        scheduledClasses.clear()
        binding = null
    }

    private fun appendClassesPage(classesList: PaginatedScheduledClasses, showLoading: Boolean) {
        Logger.logTrace { "current page=$currentPage" }
        // Add the new page to the buffer before redrawing, so the list shows all pages so far.
        this.scheduledClasses.addAll(classesList.scheduledClasses)

        this.displayClasses(this.scheduledClasses, showLoading)
    }

    /**
     * Builds the full component list each time and replaces the adapter's contents. Only classes
     * whose isCancelled equals false are listed, each followed by a divider. A date header goes in
     * wherever the formatted start date differs from the previous header. For dates Mon, Mon, Tue
     * the result is: Mon header, class, divider, class, divider, Tue header, class, divider.
     */
    private fun displayClasses(scheduledClasses: List<ScheduledClass>, showLoading: Boolean = false) {
        Logger.logTrace()
        val listComponents = mutableListOf<Component2>()

        if (scheduledClasses.isNotEmpty()) {
            var lastDate = ""
            scheduledClasses.forEach { instructorClass ->
                Logger.logMessage { "instructorClass=$instructorClass" }
                if (instructorClass.classEntity.isCancelled == false) {
                    // A class with no start date gets no header and leaves lastDate unchanged, so
                    // it joins the group above it.
                    instructorClass.classEntity.startDate?.localizedFullDate()?.also { startDate ->
                        if (lastDate != startDate) {
                            listComponents.add(
                                InstructorItem(
                                    id = "Start Date $startDate",
                                    content = startDate,
                                    horizontalPadding = 16,
                                    verticalPaddingBottom = 8,
                                    backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray),
                                    textStyle = R.style.Body2
                                )
                            )
                            lastDate = startDate
                        }
                    }
                    listComponents.add(ClassComponent(instructorClass))
                    listComponents.add(Divider(id = "Class Divider: ${instructorClass.classEntity.id}"))
                }
            }
        } else {
            // Shown only when the buffer is empty.
            listComponents.add(
                InstructorItem(
                    id = "No Upcoming Classes",
                    content = resources.getString(R.string.no_upcoming_classes),
                    horizontalPadding = 16,
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    textStyle = R.style.Body2
                )
            )
        }

        // The loading row marks that more pages may follow; otherwise a blank spacer ends the
        // list.
        if (showLoading) {
            listComponents.add(LoadingComponent(id = "Loading more classes"))
        } else {
            listComponents.add(
                InstructorItem(
                    id = "Bottom Spacer",
                    content = "",
                    horizontalPadding = 16,
                    verticalPaddingBottom = 8,
                    backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray),
                    textStyle = R.style.Body2
                )
            )
        }

        if (listComponents.size > 0) {
            Logger.logMessage { "display the class list components=$listComponents" }
            // Replaces all rows at once rather than adding only the new ones.
            adapter.setItems(listComponents)
        } else {
            Logger.logMessage { "no components to display!" }
        }
    }

    private fun hideLoading() {
        Logger.logTrace()
        requiredBinding.loadingWheel.visibility = View.GONE
    }

    private fun showLoading() {
        Logger.logTrace()
        requiredBinding.loadingWheel.visibility = View.VISIBLE
    }

    private fun showError(message: String) {
        Logger.logTrace { "message=$message" }
        // Anchored to the container view from the binding and shown with the multi-line helper, so
        // long messages are not cut to one line.
        val snackbar = Snackbar.make(requiredBinding.container, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()
    }
}
