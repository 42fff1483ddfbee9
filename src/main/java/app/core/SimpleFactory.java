/*
 * Supplies PatternsUtil instances through one shared factory object that is created lazily.
 */
package app.core;

import dagger.internal.Factory;

/**
 * A simple {@link PatternsUtil} factory.
 */
public final class SimpleFactory implements Factory<PatternsUtil> {
  private static final class InstanceHolder {
    private static final SimpleFactory INSTANCE = new SimpleFactory();
  }

  public static SimpleFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PatternsUtil create() {
    return new PatternsUtil();
  }

  /**
   * Returns a new PatternsUtil on every call; nothing is cached.
   */
  @Override
  public PatternsUtil get() {
    return create();
  }
}
