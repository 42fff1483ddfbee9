/*
 * Four static setters for a CountryDialogFragment, with no null checks. The types are crossed with
 * the field names: a ComponentViewHolderFactory lands in viewModelFactory and a DispatcherProvider
 * in navigator. The CountryStateMachine set by injectViewModel is the type
 * CoroutineViewModelFactory builds.
 */
package ui.locationselect;

import analytics.AnalyticsTracker;
import app.components.ComponentViewHolderFactory;
import app.core.DispatcherProvider;

/**
 * Field setters for CountryDialogFragment; method names differ from the fields set.
 */
public final class ProfileScreenInjector
{
	public static void
	injectRouter(CountryDialogFragment activity, ComponentViewHolderFactory sirenEnum) 
	{
		activity.viewModelFactory = sirenEnum;
	}

	public static void
	injectUserRepository(CountryDialogFragment activity, DispatcherProvider localCompletableStore) 
	{
		activity.navigator = localCompletableStore;
	}

	public static void
	injectValidator(CountryDialogFragment instance3, AnalyticsTracker inputState) 
	{
		// The tracker goes into eventAnalytics.
		instance3.eventAnalytics = inputState;
	}

	public static void
	injectViewModel(CountryDialogFragment fragment4, CountryStateMachine stateMachine) 
	{
		fragment4.stateMachine = stateMachine;
	}
}
