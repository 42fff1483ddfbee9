/*
 * Dagger factory yielding the Navigator from NavigatorModule2.provideNavigator; it keeps only the
 * module and calls it again on each get().
 */
package app.di2;

import com.caldano.gritty.ui.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory2 implements Factory<Navigator> {
  private final NavigatorModule2 module;

  public NavigatorFactory2(NavigatorModule2 module) {
    this.module = module;
  }

  public static NavigatorFactory2 create(NavigatorModule2 module) {
    return new NavigatorFactory2(module);
  }

  public static Navigator provideNavigator(NavigatorModule2 instance) {
    // NullPointerException is thrown if provideNavigator returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }
}
