/*
 * Supplies AgreementSharedMemory instances through one shared factory object that is created
 * lazily.
 */
package agreement2;

import dagger.internal.Factory;

/**
 * Factory class for {@link AgreementSharedMemory}.
 */
public final class NavigatorFactory implements Factory<AgreementSharedMemory> {
  /**
   * The JVM runs this holder's initializer once, on the first getInstance call.
   */
  private static final class InstanceHolder {
    private static final NavigatorFactory INSTANCE = new NavigatorFactory();
  }

  public static NavigatorFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AgreementSharedMemory create() {
    return new AgreementSharedMemory();
  }

  /**
   * Builds a new AgreementSharedMemory on every call; this factory keeps no instance between
   * calls.
   */
  @Override
  public AgreementSharedMemory get() {
    return create();
  }
}
