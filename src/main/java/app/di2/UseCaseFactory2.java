package app.di2;

import app.account.NotificationsSettingFragment;
import app.account.NotificationsSettingStateHolder;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Yields the NotificationsSettingStateHolder by handing the settings fragment to the module.
 */
public final class UseCaseFactory2 implements e_2<NotificationsSettingStateHolder> {
  private final NotificationsSettingModule module;

  private final a_2<NotificationsSettingFragment> provider;

  public UseCaseFactory2(NotificationsSettingModule module,
      a_2<NotificationsSettingFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static UseCaseFactory2 create(NotificationsSettingModule module,
      a_2<NotificationsSettingFragment> provider) {
    return new UseCaseFactory2(module, provider);
  }

  /**
   * The argument named presenter is the fragment; the module turns it into the state holder.
   */
  public static NotificationsSettingStateHolder provideUseCase(NotificationsSettingModule instance,
      NotificationsSettingFragment presenter) {
    return i_2.e(instance.providePresenter(presenter));
  }

  @Override
  public NotificationsSettingStateHolder get() {
    // The fragment is fetched from the provider at call time.
    return provideUseCase(module, provider.get());
  }
}
