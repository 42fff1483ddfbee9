package app.account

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
import app.ui.binding.FragmentToolbarBinding
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.OrderStatus
import kotlin.properties.Delegates

/**
 * Screen that lists purchases filtered by one OrderStatus, rendering whatever AllPurchasesState
 * the state machine pushes through onStateChanged.
 */
class AllPurchasesFragment : ToolbarFragment(), StateCallback, Screen {
    companion object {
        /**
         * Title and status travel in the arguments bundle so they survive recreation; both are
         * read back with !! and must be present.
         */
        fun newInstance(
            title: String,
            orderStatus: OrderStatus
        ): AllPurchasesFragment {
            Logger.logDebug()
            return withArgs(
                AllPurchasesFragment(),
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

    override val isNavigationUpEnabled: Boolean = true

    lateinit var componentFactory: ComponentViewHolderFactory

    lateinit var stateMachine: AllPurchasesStateMachine

    /**
     * Held as a Lazy so the adapter is only built on first use, after componentFactory has been
     * assigned.
     */
    private val adapterLazy = lazy { ComponentAdapter(componentFactory) }
    private val adapter by adapterLazy

    private var binding: FragmentToolbarBinding? = null

    private val titleLazy: Lazy<String> =
        lazy { requireArguments().getString(TITLE_KEY)!! }
    private val title by titleLazy

    private val orderStatusLazy =
        lazy {
            val bundle = requireArguments()
            // The typed getParcelable overload is only available from API 33
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(ORDER_STATUS_KEY, OrderStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ORDER_STATUS_KEY) as? OrderStatus
            }
            // A missing or non-OrderStatus value fails here on first access rather than being
            // silently treated as no filter.
            parcelable!!
        }
    private val orderStatus by orderStatusLazy

    /**
     * Every assignment, including repeats of the same state, re-runs the UI update; view work is
     * posted to lifecycleScope and goes through requireBinding, so it needs the view to still
     * exist.
     */
    private var state: AllPurchasesState by Delegates.observable(AllPurchasesState.Idle) { _, _, newState ->
        logInfo {
            "state=${newState}"
        }
        lifecycleScope.c {
            when (newState) {
                is AllPurchasesState.Loading -> {
                    logInfo {
                        "AllPurchasesState.Loading"
                    }
                    requireBinding().loadingIndicator.visibility = View.VISIBLE
                }
                is AllPurchasesState.Idle -> {
                    logInfo {
                        "AllPurchasesState.Idle"
                    }
                    requireBinding().loadingIndicator.visibility = View.GONE
                }
                is AllPurchasesState.Message -> {
                    logInfo {
                        "AllPurchasesState.Message"
                    }
                    showMessage(newState.message)
                }
                is AllPurchasesState.ComponentsUpdated -> {
                    logInfo {
                        "AllPurchasesState.ComponentsUpdated"
                    }

                    // A fresh scroll listener is attached on each ComponentsUpdated so it captures
                    // that update's page and maxPage.
                    with(requireBinding().recyclerView) {
                        u()
                        this@AllPurchasesFragment.adapter.updateComponents(newState.components)
                        l(object : RecyclerView.OnScrollListener() {
                            init {
                                logCreate()
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                logDebug()
                                super.onScrolled(recyclerView, dx, dy)

                                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                                val lastVisibleItemPosition = layoutManager.a0()

                                // Paging is requested only when this comparison holds exactly, so
                                // a fling that jumps past it does not trigger a load.
                                if ((layoutManager.d2() + 1) == lastVisibleItemPosition) {
                                    logInfo {
                                        "stateMachine.submit(AllPurchasesAction.LoadNextPage)"
                                    }
                                    // Page bounds come from the state that built this listener;
                                    // the state machine decides whether page has reached maxPage.
                                    stateMachine.submit(
                                        AllPurchasesActionSet.LoadNextPage(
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
                is AllPurchasesState.ClearComponents -> {
                    logInfo {
                        "AllPurchasesState.ClearComponents"
                    }
                    // Empties the list without touching the loading indicator or scroll position.
                    adapter.replaceComponents(listOf())
                }
                AllPurchasesState.ScrollToTop -> {
                    logInfo {
                        "AllPurchasesState.ScrollToTop"
                    }
                    requireBinding().recyclerView.m1(0)
                }
            }
        }
    }

    override fun onStateChanged(state: AllPurchasesState) {
        this.state = state
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug()
        super.onViewCreated(view, savedInstanceState)

        with(requireBinding().toolbar) {
            titleText.text = title
        }

        with(requireBinding().recyclerView) {
            setAdapter(this@AllPurchasesFragment.adapter)
        }
        logInfo {
            "stateMachine.submit(AllPurchasesAction.LoadNextPage($orderStatus, 0, Int.MAX_VALUE))"
        }
        // Initial request starts at page 0 with Int.MAX_VALUE as the upper bound because the real
        // page count is unknown until the first response. This runs on every view creation, so
        // returning from the back stack reloads from page 0.
        stateMachine.submit(
            AllPurchasesActionSet.LoadNextPage(
                orderStatus,
                0,
                Int.MAX_VALUE
            )
        )
    }

    /**
     * Valid only between onCreateView and onDestroyView; calling it outside that window throws.
     */
    private fun requireBinding(): FragmentToolbarBinding {
        return binding!!
    }

    private fun showMessage(message: String) {
        logDebug {
            "message=$message"
        }
        Snackbar.make(requireBinding().content, message, Snackbar.LENGTH_LONG).X()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logDebug()
        binding = FragmentToolbarBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        logDebug()
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not retained while the fragment stays on the
        // back stack.
        binding = null
    }

}
