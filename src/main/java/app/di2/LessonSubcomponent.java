package app.di2;

import app.agreement.AsyncAgreementDrawSignatureFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to AsyncAgreementDrawSignatureFragment; it declares no members of its own.
 */
@ActivityScoped
@Subcomponent(modules = {LocationModule.class})
public interface LessonSubcomponent extends AndroidInjector<AsyncAgreementDrawSignatureFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AsyncAgreementDrawSignatureFragment> {
  }
}
