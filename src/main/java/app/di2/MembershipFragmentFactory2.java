/*
 * Produces a Fragment by handing the AgreementDrawSignatureFragment from argsProvider to
 * AgreementDrawSignatureModule.provideFragment. The fragment is fetched on every get(), so between
 * calls the factory holds only the module and the provider.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import agreement2.AgreementDrawSignatureFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MembershipFragmentFactory2 implements Factory<Fragment> {
  private final AgreementDrawSignatureModule module;

  private final Provider<AgreementDrawSignatureFragment> argsProvider;

  public MembershipFragmentFactory2(AgreementDrawSignatureModule module,
      Provider<AgreementDrawSignatureFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static Fragment provideMembershipFragment(AgreementDrawSignatureModule instance,
      AgreementDrawSignatureFragment args) {
    // A null Fragment from the module throws a NullPointerException here instead of being bound
    // into the graph.
    return Preconditions.checkNotNull(instance.provideFragment(args));
  }

  public static MembershipFragmentFactory2 create(AgreementDrawSignatureModule module,
      Provider<AgreementDrawSignatureFragment> argsProvider) {
    return new MembershipFragmentFactory2(module, argsProvider);
  }

  @Override
  public Fragment get() {
    return provideMembershipFragment(module, argsProvider.get());
  }
}
