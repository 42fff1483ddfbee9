/*
 * Dagger factory yielding a NotificationsSettingStateHolder from
 * NotificationsSettingModule.providePresenter, given a NotificationsSettingFragment. Each get()
 * reads the fragment from its provider, and the static method returns the module's result after a
 * null check.
 */
package app.di2;

import app.account.NotificationsSettingFragment;
import app.account.NotificationsSettingStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseFactory2 implements Factory<NotificationsSettingStateHolder> {
  private final NotificationsSettingModule module;

  /**
   * Supplies the NotificationsSettingFragment; read on every get().
   */
  private final Provider<NotificationsSettingFragment> provider;

  public UseCaseFactory2(NotificationsSettingModule module,
      Provider<NotificationsSettingFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static UseCaseFactory2 create(NotificationsSettingModule module,
      Provider<NotificationsSettingFragment> provider) {
    return new UseCaseFactory2(module, provider);
  }

  public static NotificationsSettingStateHolder provideUseCase(NotificationsSettingModule instance,
      NotificationsSettingFragment presenter) {
    // The parameter named presenter is the fragment; a null from providePresenter throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }

  @Override
  public NotificationsSettingStateHolder get() {
    return provideUseCase(module, provider.get());
  }
}
