/*
 * Shows the details of one scheduled class, chosen by the class id passed to newInstance. In
 * onViewCreated the fragment attaches a component adapter to the recycler view and submits an Init
 * action to the injected ClassDetailStateMachine. New states arrive through onActionSelected and
 * are stored in state, whose observer maps each variant onto views: the loading wheel, the reserve
 * button and its caption, a snackbar, the component list or the share icon. View work waits for
 * the STARTED lifecycle state and uses a binding that exists only between onCreateView and
 * onDestroyView.
 */
package com.caldano.gritty.ui.reserve

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.adapter.Component2
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.ui.MimeType
import app.ui.ShareClassHelper
import app.ui.binding2.ClassDetailsBinding
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.homelifestyleclub.R
import kotlin.properties.Delegates
import schedule.ReserveActionListener

class ClassDetailFragment : ToolbarFragment(), Screen, ReserveActionListener {

	companion object {
		fun newInstance(classId: String): ClassDetailFragment {
			Logger.logEntry()
			return ClassDetailFragment().withArgs("classIdKey" to classId)
		}
	}

	override val titleResId: Int = R.string.class_details

	@Inject
	lateinit var classDetailStateMachine: ClassDetailStateMachine

	@Inject
	lateinit var viewEventLogger: ViewEventLogger

	@Inject
	lateinit var componentFactory: ComponentViewHolderFactory

	/**
	 * Reads the key written by newInstance on first use, which is in onViewCreated; the !! throws
	 * if the fragment was built without that argument.
	 */
	private val classId: String by lazy { requireArguments().getString("classIdKey")!! }

	private var _binding: ClassDetailsBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
	 */
	private val binding get() = _binding!!

	/**
	 * Deferred so the lateinit componentFactory is not read at construction, when it has not yet
	 * been injected.
	 */
	private val adapter by lazy {
		ComponentAdapter(componentFactory)
	}

	/**
	 * The observer runs on every assignment, even when the value repeats, but not for the initial
	 * Loading. Each run launches its own coroutine, which waits until the fragment is at least
	 * STARTED.
	 */
	var state: ClassState2 by Delegates.observable(ClassState2.Loading) { _, _, newValue ->
		Logger.logDebug { "state=$newValue" }
		lifecycleScope.launchWhenStarted {
			// ButtonState is matched before ButtonState.Hidden, so the Hidden branch below is
			// never reached for a hidden button; a hidden button clears the caption and
			// hides classDetailsButton here.
			when (newValue) {
				is ClassState2.Loading -> {
					// Initial state, don't do anything
					Logger.logDebug { "ClassDetailState.Init" }
				}

				is ClassState2.Empty -> {
					// display rotating ring for loading
					Logger.logDebug { "ClassDetailState.LoadingState" }
					showReserveButton()
				}

				is ClassState2.Closed -> {
					// hide rotating ring
					Logger.logDebug { "ClassDetailState.SuccessState" }
					hideReserveButton()
				}

				is ClassState2.ButtonState -> {
					Logger.logDebug { "ClassDetailState.ReserveButtonState" }
					// For Visible with a null caption and buttonText "Reserve", the caption goes
					// GONE and the button shows "Reserve" with that state's click action.
					if (newValue is ClassState2.ButtonState.Visible) {
						Logger.logDebug { "ClassDetailState.ReserveButtonState.Visible" }
						if (newValue.caption != null) {
							showMessage(newValue.caption)
						} else {
							hideMessage()
						}
						showReserveButtonWithAction(newValue.buttonText, newValue.buttonAction)
					} else if (newValue is ClassState2.ButtonState.Hidden) {
						Logger.logDebug { "ClassDetailState.ReserveButtonState.Hidden" }
						hideMessage()
						hidePrimaryButton()
					}
				}

				is ClassState2.ButtonState.Hidden -> {
					Logger.logDebug { "ClassDetailState.ReserveButtonState.Hidden" }
					hidePrimaryButton()
				}

				is ClassState2.ErrorState -> {
					// hide rotating ring, and display error snackbar
					Logger.logDebug { "ClassDetailState.ErrorState" }
					hideReserveButton()
					// Shown for LENGTH_LONG, anchored to rootCoordinator.
					showSnackbar(newValue.message)
				}

				is ClassState2.ClassDataUpdated -> {
					Logger.logDebug { "ClassDetailState.ClassDataUpdated" }
					updateClasses(newValue.components)
				}

				is ClassState2.ShareClassState -> {
					Logger.logDebug { "ClassDetailState.ShareClassState: ShareScheduleClass->${newValue.shareScheduleClass}" }
					// A null payload leaves the toolbar icon as it was, including any earlier
					// click listener.
					newValue.shareScheduleClass?.let {
						showShareButton(it)
					}
				}
			}
		}
	}

	/**
	 * Sends states from ReserveActionListener through the same observer as all other state
	 * changes.
	 */
	override fun onActionSelected(state: ClassState2) {
		this.state = state
	}

	init {
		Logger.logCreate()
	}

	private fun updateClasses(components: List<Component2>) {
		Logger.logEntry()
		adapter.submitList(components)
	}

	private fun hidePrimaryButton() {
		Logger.logEntry()
		binding.classDetailsButton.visibility = View.GONE
	}

	private fun hideMessage() {
		Logger.logEntry()
		binding.buttonCaption.visibility = View.GONE
	}

	private fun hideReserveButton() {
		Logger.logEntry()
		binding.loadingWheel.visibility = View.GONE
	}

	private fun showShareButton(shareScheduledClass: ShareScheduledClass) {
		Logger.logEntry()
		binding.toolbar.primaryToolbarIcon.visibility = View.VISIBLE
		// The listener keeps this payload until a later ShareClassState replaces it; the share
		// text is built from resources only when the icon is clicked.
		binding.toolbar.primaryToolbarIcon.setOnClickListener {
			Logger.logDebug { "CLICK: primaryToolbarIcon" }
			val shareBody = ShareClassHelper.buildShareText(resources, shareScheduledClass)
			val intent = ShareClassHelper.createShareIntent(shareBody, MimeType.TEXT_PLAIN)
			startActivity(intent)

		}
	}

	private fun showSnackbar(message: String) {
		Logger.logEntry()
		Snackbar.make(binding.rootCoordinator, message, Snackbar.LENGTH_LONG).show()
	}

	private fun showReserveButtonWithAction(
		text: String,
		action: (View) -> Unit
	) {
		Logger.logEntry()
		binding.classDetailsButton.visibility = View.VISIBLE
		binding.classDetailsButton.text = text
		// Replaces any earlier listener, so a click runs only the action from the latest Visible
		// state.
		binding.classDetailsButton.setOnClickListener(action)
	}

	private fun showMessage(message: String) {
		Logger.logEntry()
		binding.buttonCaption.visibility = View.VISIBLE
		binding.buttonCaption.text = message
	}

	private fun showReserveButton() {
		Logger.logEntry()
		binding.loadingWheel.visibility = View.VISIBLE
	}

	override fun isNavigationUpEnabled() = true

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		Logger.logEntry()
		super.onViewCreated(view, savedInstanceState)
		binding.classDetailsRecyclerView.adapter = adapter
		Logger.logDebug { "classDetailStateMachine.submit(ClassDetailAction.Init($classId))" }
		// Runs on every view creation, so a view recreated from the back stack submits Init again.
		classDetailStateMachine.submit(ClassInitialization.Init(classId))
		// Only sets the image; the icon becomes visible when showShareButton runs.
		binding.toolbar.primaryToolbarIcon.setImageResource(R.drawable.ic_share)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		Logger.logEntry()
		// attachToParent is false because the fragment manager adds the returned view to the
		// container.
		_binding = ClassDetailsBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		Logger.logEntry()
		super.onDestroyView()
		// Drops the view references once the view is destroyed; from then on the binding getter
		// throws until the next onCreateView.
		_binding = null
	}

}
