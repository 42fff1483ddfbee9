package ui.locationselect;

import app.account.ProfileImageStateMachine;
import app.ui.ComponentsStateHolder;
import app.ui.MessageSink;
import app.ui.ObservableResponse;

/**
 * Field setters for ConfigModule.
 */
public final class BookingScreenInjector
{
	public static void
	injectStateSource(ConfigModule instance1, MessageSink<ObservableResponse> messageSink) 
	{
		instance1.messageSink = messageSink;
	}

	public static void
	injectInteractor(ConfigModule currentSession, ComponentsStateHolder stateHolder) 
	{
		currentSession.stateHolder = stateHolder;
	}

	public static void
	injectPresenter(ConfigModule presenter, ProfileImageStateMachine stateFactory) 
	{
		// Stores the state machine in stateMachine.
		presenter.stateMachine = stateFactory;
	}
}
