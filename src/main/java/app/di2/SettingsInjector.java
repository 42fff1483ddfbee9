package app.di2;

import app.dialog2.ViewPresenter;
import hi.b_2;

/**
 * Injector for ViewPresenter. Its builder extends b_2.a_2 for the same type.
 */
public interface SettingsInjector extends b_2<ViewPresenter> {
  interface SettingsInjectorBuilder extends b_2.a_2<ViewPresenter> {
  }
}
