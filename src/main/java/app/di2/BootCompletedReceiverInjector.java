/*
 * Declares a dagger.android subcomponent with no modules, whose factory builds an injector for a
 * BootCompletedReceiver instance.
 */
package app.di2;

import com.caldano.gritty.ui.notification.BootCompletedReceiver;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BootCompletedReceiverInjector extends AndroidInjector<BootCompletedReceiver> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<BootCompletedReceiver> {
  }
}
