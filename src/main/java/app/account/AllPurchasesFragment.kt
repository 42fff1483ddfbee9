/*
 * Shows a paged list of orders for one order status under a toolbar titled from the fragment
 * arguments. newInstance stores the title and status, and onViewCreated sets the title and
 * adapter, then requests the first page. The state machine reports back through onStateChanged,
 * which writes an observable property whose callback applies each state to the views once the
 * fragment is started. Each components update replaces or appends list items and re-arms a scroll
 * listener that asks for the next page when the last item is visible. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package app.account

import javax.inject.Inject
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logInfo
import app.ui.binding2.FragmentToolbarBinding2
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.OrderStatus
import kotlin.properties.Delegates

class AllPurchasesFragment : ToolbarFragment(), StateCallback, Screen {
    companion object {
        /**
         * Title and order status are read back lazily from these arguments, so a fragment built
         * any other way throws on the first read of title or orderStatus.
         */
        fun newInstance(
            title: String,
            orderStatus: OrderStatus
        ): AllPurchasesFragment {
            Logger.logDebug()
            return AllPurchasesFragment().withArgs(
                TITLE_KEY to title,
                ORDER_STATUS_KEY to orderStatus
            )
        }

        private const val TITLE_KEY = "AllPurchasesFragment_TITLE_KEY"
        private const val ORDER_STATUS_KEY = "AllPurchasesFragment_ORDER_STATUS_KEY"
    }

    init {
        logCreate()
    }

    override fun isNavigationUpEnabled(): Boolean = true

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var stateMachine: AllPurchasesStateMachine

    /**
     * Lazy so the adapter is built only after injection has set componentFactory; an earlier read
     * would hit the uninitialized lateinit property.
     */
    private val adapterLazy = lazy { ComponentAdapter(componentFactory) }
    private val adapter by adapterLazy

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that span.
     */
    private var binding: FragmentToolbarBinding2? = null

    private val titleLazy: Lazy<String> =
        lazy { requireArguments().getString(TITLE_KEY)!! }
    private val title by titleLazy

    private val orderStatusLazy =
        lazy {
            val bundle = requireArguments()
            // The typed getParcelable overload is only available from API 33
            val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ORDER_STATUS_KEY, OrderStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ORDER_STATUS_KEY) as? OrderStatus
            }
            // Throws if the argument is absent or, below API 33, is not an OrderStatus, since the
            // safe cast then yields null.
            parcelable!!
        }
    private val orderStatus by orderStatusLazy

    /**
     * Each assignment runs this callback, but the starting Loading value does not. The view work
     * is queued with launchWhenStarted, so it runs only while the fragment is at least started.
     */
    private var state: ComponentsState by Delegates.observable(ComponentsState.Loading) { _, _, newState ->
        logInfo {
            "state=${newState}"
        }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is ComponentsState.Empty -> {
                    logInfo {
                        "AllPurchasesState.Loading"
                    }
                    requireBinding().loadingIndicator.visibility = View.VISIBLE
                }
                is ComponentsState.Loading -> {
                    logInfo {
                        "AllPurchasesState.Idle"
                    }
                    requireBinding().loadingIndicator.visibility = View.GONE
                }
                is ComponentsState.Message -> {
                    logInfo {
                        "AllPurchasesState.Message"
                    }
                    showMessage(newState.message)
                }
                is ComponentsState.ComponentsUpdated -> {
                    logInfo {
                        "AllPurchasesState.ComponentsUpdated"
                    }

                    with(requireBinding().recyclerviewComponents) {
                        // Dropping earlier listeners leaves only one, bound to the newest page and
                        // maxPage, so an older state cannot submit its page number again.
                        clearOnScrollListeners()
                        // A later page's orders go below the ones shown; Initial empties the list before page 1.
                        if (newState.page > 1) this@AllPurchasesFragment.adapter.addComponents(newState.components)
                        else this@AllPurchasesFragment.adapter.updateComponents(newState.components)
                        addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            init {
                                logCreate()
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                logDebug()
                                super.onScrolled(recyclerView, dx, dy)

                                // The cast requires the RecyclerView to use a LinearLayoutManager.
                                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                                val lastVisibleItemPosition = layoutManager.itemCount

                                // True when the last item is on screen: with 20 items, last
                                // visible position 19 plus 1 equals 20. Any scroll callback while
                                // at the bottom submits again, passing page and maxPage so the
                                // state machine decides whether another page exists.
                                if ((layoutManager.findLastVisibleItemPosition() + 1) == lastVisibleItemPosition) {
                                    logInfo {
                                        "stateMachine.submit(AllPurchasesAction.LoadNextPage)"
                                    }
                                    stateMachine.submit(
                                        OrderListAction.LoadNextPage(
                                            orderStatus,
                                            newState.page,
                                            newState.maxPage
                                        )
                                    )
                                }

                            }
                        })
                    }
                }
                is ComponentsState.Initial -> {
                    logInfo {
                        "AllPurchasesState.ClearComponents"
                    }
                    // Empties the list, so the following page-1 update starts from nothing.
                    adapter.submitComponents(listOf())
                }
                ComponentsState.Closed -> {
                    logInfo {
                        "AllPurchasesState.ScrollToTop"
                    }
                    requireBinding().recyclerviewComponents.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * The state machine's callback; writing the property routes the state through the observable
     * delegate above.
     */
    override fun onStateChanged(state: ComponentsState) {
        this.state = state
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug()
        super.onViewCreated(view, savedInstanceState)

        with(requireBinding().marianaToolbar) {
            toolbarTitle.text = title
        }

        // Inside this block a bare adapter would resolve to the RecyclerView's own adapter
        // property, hence the qualified fragment reference.
        with(requireBinding().recyclerviewComponents) {
            setAdapter(this@AllPurchasesFragment.adapter)
        }
        logInfo {
            "stateMachine.submit(AllPurchasesAction.LoadNextPage($orderStatus, 0, Int.MAX_VALUE))"
        }
        // The first request passes page 0 and Int.MAX_VALUE as the max page because no page count
        // has been received yet; later requests reuse the values from ComponentsUpdated.
        stateMachine.submit(
            OrderListAction.LoadNextPage(
                orderStatus,
                0,
                Int.MAX_VALUE
            )
        )
    }

    private fun requireBinding(): FragmentToolbarBinding2 {
        return binding!!
    }

    private fun showMessage(message: String) {
        logDebug {
            "message=$message"
        }
        // The snackbar is anchored to the content view of the current binding.
        Snackbar.make(requireBinding().content, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logDebug()
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentToolbarBinding2.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        logDebug()
        super.onDestroyView()
        // Clearing after super releases the destroyed views; any state applied later would fail in
        // requireBinding.
        binding = null
    }

}
