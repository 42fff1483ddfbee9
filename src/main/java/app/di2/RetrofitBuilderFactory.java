/*
 * get() resolves Gson from its provider and passes it to ApiServiceProvider.provideRetrofitBuilder
 * through the static method, which throws NullPointerException on a null builder.
 */
package app.di2;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the Retrofit.Builder configured with Gson by ApiServiceProvider.
 */
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApiServiceProvider module;

  private final Provider<Gson> gson;

  public RetrofitBuilderFactory(ApiServiceProvider module, Provider<Gson> gson) {
    this.module = module;
    this.gson = gson;
  }

  public static RetrofitBuilderFactory create(ApiServiceProvider module, Provider<Gson> gson) {
    return new RetrofitBuilderFactory(module, gson);
  }

  /**
   * The result is a Retrofit.Builder, not a Retrofit, so it still needs build() before it can
   * create services. ApiServiceFactory3 takes a builder of this type as input.
   */
  public static Retrofit.Builder provideRetrofitBuilder(ApiServiceProvider instance,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(gson));
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module, gson.get());
  }
}
