/*
 * Supplies the CreateAccountListener binding by passing CreateAccountActivity to
 * CreateAccountModule.provideCreateAccountRouter. get fetches the activity from activityProvider
 * on each call and delegates to the static provideCreateAccountPresenter.
 */
package app.di2;

import app.onboarding.CreateAccountListener;
import com.caldano.gritty.ui.onboarding.CreateAccountActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateAccountPresenterFactory implements Factory<CreateAccountListener> {
  private final CreateAccountModule module;

  /**
   * Resolved lazily in get; the activity becomes the module's source argument.
   */
  private final Provider<CreateAccountActivity> activityProvider;

  public CreateAccountPresenterFactory(CreateAccountModule module,
      Provider<CreateAccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static CreateAccountPresenterFactory create(CreateAccountModule module,
      Provider<CreateAccountActivity> activityProvider) {
    return new CreateAccountPresenterFactory(module, activityProvider);
  }

  public static CreateAccountListener provideCreateAccountPresenter(CreateAccountModule module,
      CreateAccountActivity source) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection sites never receive a null listener.
    return Preconditions.checkNotNullFromProvides(module.provideCreateAccountRouter(source));
  }

  @Override
  public CreateAccountListener get() {
    return provideCreateAccountPresenter(module, activityProvider.get());
  }
}
