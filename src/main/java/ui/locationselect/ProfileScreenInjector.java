package ui.locationselect;

import analytics.AnalyticsTracker;
import app.components.ComponentViewHolderFactory;
import app.core.DispatcherProvider;

/**
 * Field setters for CountrySelectFragment; method names differ from the fields set.
 */
public final class ProfileScreenInjector
{
	public static void
	injectRouter(CountrySelectFragment activity, ComponentViewHolderFactory sirenEnum) 
	{
		activity.viewHolderFactory = sirenEnum;
	}

	public static void
	injectUserRepository(CountrySelectFragment activity, DispatcherProvider localCompletableStore) 
	{
		activity.dispatcherProvider = localCompletableStore;
	}

	public static void
	injectValidator(CountrySelectFragment instance3, AnalyticsTracker inputState) 
	{
		// The tracker goes into analyticsTracker.
		instance3.analyticsTracker = inputState;
	}

	public static void
	injectViewModel(CountrySelectFragment fragment4, CountryStateMachine stateMachine) 
	{
		fragment4.stateMachine = stateMachine;
	}
}
