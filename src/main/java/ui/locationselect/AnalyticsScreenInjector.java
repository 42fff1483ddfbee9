/*
 * Static setters that fill eight fields of a LocationSelectDialogFragment, one value per method,
 * with no null checks; a repeat call overwrites the field. The method names do not describe the
 * fields. injectRouter sets componentFactory, injectUserRepository sets dispatcher,
 * injectPresenter sets grittySmoothScroller and injectInteractor sets refreshEventRelay.
 * WaitlistScreenInjector makes the same first five assignments on
 * MultiLocationSelectDialogFragment.
 */
package ui.locationselect;

import com.caldano.gritty.analytics.ViewEventLogger;

import app.components.ComponentViewHolderFactory;
import app.core.DispatcherProvider;
import app.ui.CenteringSmoothScroller;
import app.ui.ComponentsStateHolder;
import app.ui.DisplayHelper;

public final class AnalyticsScreenInjector
{
	public static void
	injectRouter(LocationSelectDialogFragment fragment, ComponentViewHolderFactory sirenEnum) 
	{
		fragment.componentFactory = sirenEnum;
	}

	public static void
	injectUserRepository(LocationSelectDialogFragment fragment, DispatcherProvider localCompletableStore) 
	{
		fragment.dispatcher = localCompletableStore;
	}

	public static void
	injectPresenter(LocationSelectDialogFragment instance3, CenteringSmoothScroller resourceResolver) 
	{
		instance3.grittySmoothScroller = resourceResolver;
	}

	public static void
	injectInteractor(LocationSelectDialogFragment fragment4, ComponentsStateHolder cla) 
	{
		fragment4.refreshEventRelay = cla;
	}

	public static void
	injectController(LocationSelectDialogFragment instance5, ScrollHelper membershipModule2) 
	{
		// The ScrollHelper goes into regionScrollDelegate.
		instance5.regionScrollDelegate = membershipModule2;
	}

	/**
	 * Stores a DisplayHelper in viewModelFactory; no navigator is set.
	 */
	public static void
	injectNavigator(LocationSelectDialogFragment fragment, DisplayHelper displayHelper) 
	{
		fragment.viewModelFactory = displayHelper;
	}

	/**
	 * Receives a LocationSelectStateMachine, the type that DetailScreenFactory builds.
	 */
	public static void
	injectFormatter(LocationSelectDialogFragment instance6, LocationSelectStateMachine stateMachine) 
	{
		instance6.stateMachine = stateMachine;
	}

	public static void
	injectEventLogger(LocationSelectDialogFragment fragment, ViewEventLogger eventLogger)
	{
		fragment.viewEventLogger = eventLogger;
	}
}
