package app.di2;

import com.caldano.gritty.ui.onboarding.CreateAccountActivity;

import injection.AndroidInjector;

/**
 * Member injector for CreateAccountActivity, created through its Builder.
 */
public interface CreateAccountActivityInjector extends AndroidInjector<CreateAccountActivity> {
  interface Builder extends AndroidInjector.Builder<CreateAccountActivity> {
  }
}
