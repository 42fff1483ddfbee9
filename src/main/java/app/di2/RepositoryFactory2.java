package app.di2;

import agreement.AsyncSignCallback;
import app.agreement.AgreementSignatureFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Despite its name, this factory yields an AsyncSignCallback from LocationModule.providePresenter.
 */
public final class RepositoryFactory2 implements e_2<AsyncSignCallback> {
  private final LocationModule module;

  private final a_2<AgreementSignatureFragment> viewModelProvider;

  public RepositoryFactory2(LocationModule module,
      a_2<AgreementSignatureFragment> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static RepositoryFactory2 create(LocationModule module,
      a_2<AgreementSignatureFragment> viewModelProvider) {
    return new RepositoryFactory2(module, viewModelProvider);
  }

  /**
   * The parameter named presenter is the AgreementSignatureFragment; the name viewModelProvider on
   * the field is likewise loose.
   */
  public static AsyncSignCallback provideRepository(LocationModule instance,
      AgreementSignatureFragment presenter) {
    return i_2.e(instance.providePresenter(presenter));
  }

  @Override
  public AsyncSignCallback get() {
    // The fragment is fetched at call time, never at construction.
    return provideRepository(module, viewModelProvider.get());
  }
}
