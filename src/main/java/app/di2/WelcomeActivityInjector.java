package app.di2;

import com.caldano.gritty.ui.onboarding.WelcomeActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for WelcomeActivity. Its builder extends AndroidInjector.Factory for the same type.
 */
@Subcomponent
public interface WelcomeActivityInjector extends AndroidInjector<WelcomeActivity> {
  @Subcomponent.Factory
  interface WelcomeActivityInjectorBuilder extends AndroidInjector.Factory<WelcomeActivity> {
  }
}
