/*
 * Exposes a CheckInStateFlow as a MessageSender of ScheduleItem through
 * RelayModule.asSessionInput; get resolves the flow from sourceProvider and delegates to the
 * static provideSearchResults.
 */
package app.di2;

import app.ui.MessageSender;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.CheckInStateFlow;
import schedule.ScheduleItem;

public final class SearchResultsFactory implements Factory<MessageSender<ScheduleItem>> {
  private final RelayModule module;

  /**
   * Supplies the source argument and is queried on every get.
   */
  private final Provider<CheckInStateFlow> sourceProvider;

  public SearchResultsFactory(RelayModule module, Provider<CheckInStateFlow> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SearchResultsFactory create(RelayModule module,
      Provider<CheckInStateFlow> sourceProvider) {
    return new SearchResultsFactory(module, sourceProvider);
  }

  public static MessageSender<ScheduleItem> provideSearchResults(RelayModule module,
      CheckInStateFlow source) {
    // The result is wrapped by Preconditions.checkNotNullFromProvides before it is handed out.
    return Preconditions.checkNotNullFromProvides(module.asSessionInput(source));
  }

  @Override
  public MessageSender<ScheduleItem> get() {
    // A null from asSessionInput makes this call throw NullPointerException through the
    // precondition check.
    return provideSearchResults(module, sourceProvider.get());
  }
}
