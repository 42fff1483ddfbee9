/*
 * Declares a dagger.android subcomponent with no modules, whose factory builds an injector for a
 * WebBroadcastReceiver.
 */
package app.di2;

import com.caldano.gritty.ui.fifthtab.WebBroadcastReceiver;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WebBroadcastReceiverInjector extends AndroidInjector<WebBroadcastReceiver> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<WebBroadcastReceiver> {
  }
}
