/*
 * Supplies the AgreementCallback by passing the injected AgreementSigningFragment2 to
 * AgreementSigningModule.providePresenter; get() resolves the fragment on each call and delegates
 * to the static provideStorage.
 */
package app.di2;

import agreement.AgreementCallback;
import agreement2.AgreementSigningFragment2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<AgreementCallback> {
  private final AgreementSigningModule module;

  /**
   * The fragment is looked up only when get() runs, not when the factory is built.
   */
  private final Provider<AgreementSigningFragment2> fragmentProvider;

  public StorageFactory(AgreementSigningModule module,
      Provider<AgreementSigningFragment2> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AgreementCallback get() {
    return provideStorage(module, fragmentProvider.get());
  }

  public static AgreementCallback provideStorage(AgreementSigningModule module,
      AgreementSigningFragment2 fragment) {
    // NullPointerException is thrown if providePresenter returns null.
    return Preconditions.checkNotNull(module.providePresenter(fragment));
  }

  public static StorageFactory create(AgreementSigningModule module,
      Provider<AgreementSigningFragment2> fragmentProvider) {
    return new StorageFactory(module, fragmentProvider);
  }
}
