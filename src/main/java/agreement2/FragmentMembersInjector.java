/*
 * Writes three dependencies into an AgreementSigningFragment by direct field assignment, with no
 * null check. Unlike the two other agreement2 injectors, it sets no analytics, state machine or
 * ThemeStore.
 */
package agreement2;

import com.caldano.gritty.ui.navigation.Navigator;
import dagger.android.DispatchingAndroidInjector;

/**
 * Field injection class for {@link AgreementSigningFragment}.
 */
public final class FragmentMembersInjector {
  public static void injectNavigator(AgreementSigningFragment instance,
      AgreementSharedMemory navigator) {
    instance.agreementSharedMemory = navigator;
  }

  public static void injectEventBus(AgreementSigningFragment instance,
      DispatchingAndroidInjector<Object> eventBus) {
    instance.childFragmentInjector = eventBus;
  }

  public static void injectRouter(AgreementSigningFragment instance, Navigator router) {
    instance.navigator = router;
  }
}
