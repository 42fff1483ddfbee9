package app.di2;

import agreement2.AgreementDrawSignatureFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to AgreementDrawSignatureFragment; it declares nothing beyond its Factory.
 */
@ActivityScoped
@Subcomponent(modules = {AgreementDrawSignatureModule.class})
public interface ReserveSubcomponent2 extends AndroidInjector<AgreementDrawSignatureFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AgreementDrawSignatureFragment> {
  }
}
