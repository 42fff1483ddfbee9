/*
 * Supplies an InstructorAllClassesStateCallback by passing an InstructorAllClassesFragment to
 * InstructorAllClassesModule.providePresenter. dataSourceProvider yields that fragment itself, not
 * a separate data source, and get() resolves it anew on every call, storing nothing between calls
 * but the module and the provider.
 */
package app.di2;

import app.reserve.instructor.InstructorAllClassesFragment;
import app.reserve.instructor.InstructorAllClassesStateCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClassRepositoryFactory2 implements Factory<InstructorAllClassesStateCallback> {
  private final InstructorAllClassesModule module;

  private final Provider<InstructorAllClassesFragment> dataSourceProvider;

  public ClassRepositoryFactory2(InstructorAllClassesModule module,
      Provider<InstructorAllClassesFragment> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static ClassRepositoryFactory2 create(InstructorAllClassesModule module,
      Provider<InstructorAllClassesFragment> dataSourceProvider) {
    return new ClassRepositoryFactory2(module, dataSourceProvider);
  }

  public static InstructorAllClassesStateCallback provideClassRepository(InstructorAllClassesModule instance,
      InstructorAllClassesFragment dataSource) {
    // The result of providePresenter is returned typed as InstructorAllClassesStateCallback. A
    // null return throws a NullPointerException here instead of being handed to whoever requested
    // it.
    return Preconditions.checkNotNull(instance.providePresenter(dataSource));
  }

  @Override
  public InstructorAllClassesStateCallback get() {
    return provideClassRepository(module, dataSourceProvider.get());
  }
}
