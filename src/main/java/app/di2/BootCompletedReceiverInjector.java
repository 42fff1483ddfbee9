package app.di2;

import com.caldano.gritty.ui.notification.BootCompletedReceiver;

import injection.AndroidInjector;

/**
 * Member injector for BootCompletedReceiver; its Builder creates a component per receiver.
 */
public interface BootCompletedReceiverInjector extends AndroidInjector<BootCompletedReceiver> {
  interface Builder extends AndroidInjector.Builder<BootCompletedReceiver> {
  }
}
