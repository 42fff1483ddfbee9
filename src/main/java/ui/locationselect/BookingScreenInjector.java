/*
 * Three static setters that each store one collaborator into a ProfileImageDialogFragment. The
 * ObservableResponse sink goes into messageEventSender, the state holder into refreshEventRelay
 * and the ProfileImageStateMachine into stateMachine. Each call replaces the prior value.
 */
package ui.locationselect;

import app.account.ProfileImageStateMachine;
import app.ui.ComponentsStateHolder;
import app.ui.MessageSink;
import app.ui.ObservableResponse;

/**
 * Field setters for ProfileImageDialogFragment.
 */
public final class BookingScreenInjector
{
	public static void
	injectStateSource(ProfileImageDialogFragment instance1, MessageSink<ObservableResponse> messageSink) 
	{
		instance1.messageEventSender = messageSink;
	}

	public static void
	injectInteractor(ProfileImageDialogFragment currentSession, ComponentsStateHolder stateHolder) 
	{
		currentSession.refreshEventRelay = stateHolder;
	}

	public static void
	injectPresenter(ProfileImageDialogFragment presenter, ProfileImageStateMachine stateFactory) 
	{
		presenter.stateMachine = stateFactory;
	}
}
