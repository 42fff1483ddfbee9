/*
 * Uses the same CheckoutModule2 type and GarlaToFragment provider as FragmentProviderFactory.
 * get() resolves the fragment, and the static method throws NullPointerException on a null holder.
 */
package app.di2;

import garlato.GarlaToFragment;
import garlato.SurveyStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SurveyStateHolder derived from GarlaToFragment through
 * CheckoutModule2.providePresenter.
 */
public final class ViewStateFactory implements Factory<SurveyStateHolder> {
  private final CheckoutModule2 module;

  private final Provider<GarlaToFragment> fragment;

  public ViewStateFactory(CheckoutModule2 module, Provider<GarlaToFragment> fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  public static ViewStateFactory create(CheckoutModule2 module,
      Provider<GarlaToFragment> fragment) {
    return new ViewStateFactory(module, fragment);
  }

  public static SurveyStateHolder provideViewState(CheckoutModule2 instance,
      GarlaToFragment fragment) {
    return Preconditions.checkNotNull(instance.providePresenter(fragment));
  }

  @Override
  public SurveyStateHolder get() {
    // Runs on each get(), so each request reaches the module again.
    return provideViewState(module, fragment.get());
  }
}
