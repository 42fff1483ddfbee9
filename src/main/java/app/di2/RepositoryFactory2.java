/*
 * Dagger factory producing an AsyncSignCallback by handing an AsyncAgreementDrawSignatureFragment
 * to LocationModule.providePresenter. get() reads the fragment from its provider and passes it to
 * the static method, which null-checks the result; ClassesFragmentFactory uses the same module
 * type and fragment type for the Fragment binding.
 */
package app.di2;

import agreement.AsyncSignCallback;
import app.agreement.AsyncAgreementDrawSignatureFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory2 implements Factory<AsyncSignCallback> {
  private final LocationModule module;

  /**
   * Supplies the AsyncAgreementDrawSignatureFragment, read once per get() with nothing cached.
   */
  private final Provider<AsyncAgreementDrawSignatureFragment> viewModelProvider;

  public RepositoryFactory2(LocationModule module,
      Provider<AsyncAgreementDrawSignatureFragment> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static RepositoryFactory2 create(LocationModule module,
      Provider<AsyncAgreementDrawSignatureFragment> viewModelProvider) {
    return new RepositoryFactory2(module, viewModelProvider);
  }

  /**
   * The parameter named presenter is the AsyncAgreementDrawSignatureFragment; the name viewModelProvider on
   * the field is likewise loose.
   */
  public static AsyncSignCallback provideRepository(LocationModule instance,
      AsyncAgreementDrawSignatureFragment presenter) {
    // Throws NullPointerException if providePresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }

  @Override
  public AsyncSignCallback get() {
    return provideRepository(module, viewModelProvider.get());
  }
}
