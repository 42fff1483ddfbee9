package app.di2;

import com.caldano.gritty.ui.onboarding.WelcomeActivity;
import hi.b_2;

/**
 * Injector for WelcomeActivity. Its builder extends b_2.a_2 for the same type.
 */
public interface WelcomeActivityInjector extends b_2<WelcomeActivity> {
  interface WelcomeActivityInjectorBuilder extends b_2.a_2<WelcomeActivity> {
  }
}
