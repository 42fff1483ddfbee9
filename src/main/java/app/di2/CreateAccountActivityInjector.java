package app.di2;

import com.caldano.gritty.ui.onboarding.CreateAccountActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Member injector for CreateAccountActivity, created through its Builder.
 */
@Subcomponent(modules = {CreateAccountModule.class})
public interface CreateAccountActivityInjector extends AndroidInjector<CreateAccountActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<CreateAccountActivity> {
  }
}
