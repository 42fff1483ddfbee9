package app.di2;

import agreement2.AgreementSigningFragment2;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to AgreementSigningFragment2; it declares no members of its own.
 */
@ActivityScoped
@Subcomponent(modules = {AgreementSigningModule.class})
public interface ClassesSubcomponent extends AndroidInjector<AgreementSigningFragment2> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AgreementSigningFragment2> {
  }
}
