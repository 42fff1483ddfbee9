package app.di2;

import com.caldano.gritty.ui.fifthtab.WebBroadcastReceiver;

import injection.AndroidInjector;

/**
 * Member injector for WebBroadcastReceiver; its Builder creates the component.
 */
public interface WebBroadcastReceiverInjector extends AndroidInjector<WebBroadcastReceiver> {
  interface Builder extends AndroidInjector.Builder<WebBroadcastReceiver> {
  }
}
