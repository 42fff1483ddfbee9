/*
 * Provides CheckoutPayments objects built from Android Resources and a StripeManager. get() reads
 * the resources provider and then the Stripe provider, and passes both to newInstance, which
 * constructs a new CheckoutPayments in that order. The factory holds only providers and creates
 * nothing until get() is called.
 */
package app.checkout;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;
import stripe.StripeManager;

public final class ResourcesRepoFactory implements Factory<CheckoutPayments> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<StripeManager> repoProvider;

  public ResourcesRepoFactory(
      Provider<Resources> resourcesProvider, Provider<StripeManager> repoProvider) {
    this.resourcesProvider = resourcesProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public CheckoutPayments get() {
    return newInstance(resourcesProvider.get(), repoProvider.get());
  }

  public static ResourcesRepoFactory create(
      Provider<Resources> resourcesProvider, Provider<StripeManager> repoProvider) {
    return new ResourcesRepoFactory(resourcesProvider, repoProvider);
  }

  public static CheckoutPayments newInstance(
      Resources resources, StripeManager repo) {
    return new CheckoutPayments(resources, repo);
  }
}
