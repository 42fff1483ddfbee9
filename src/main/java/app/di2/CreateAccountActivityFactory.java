/*
 * Exposes CreateAccountActivity as an AppCompatActivity through
 * CreateAccountModule.provideCreateAccountActivity, so bindings that need only an
 * AppCompatActivity can receive it. get resolves the activity from activityProvider and delegates
 * to the static provideAppCompatActivity.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import com.caldano.gritty.ui.onboarding.CreateAccountActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateAccountActivityFactory implements Factory<AppCompatActivity> {
  private final CreateAccountModule module;

  private final Provider<CreateAccountActivity> activityProvider;

  public CreateAccountActivityFactory(CreateAccountModule module,
      Provider<CreateAccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static CreateAccountActivityFactory create(CreateAccountModule module,
      Provider<CreateAccountActivity> activityProvider) {
    return new CreateAccountActivityFactory(module, activityProvider);
  }

  public static AppCompatActivity provideAppCompatActivity(CreateAccountModule module,
      CreateAccountActivity activity) {
    // The result is wrapped by Preconditions.checkNotNullFromProvides before it is handed out.
    return Preconditions.checkNotNullFromProvides(module.provideCreateAccountActivity(activity));
  }

  @Override
  public AppCompatActivity get() {
    // The activity is looked up on every call, and a null module result throws
    // NullPointerException from the precondition check.
    return provideAppCompatActivity(module, activityProvider.get());
  }
}
