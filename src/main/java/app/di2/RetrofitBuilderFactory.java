package app.di2;

import com.google.gson.Gson;
import injection.InjectProvider;
import injection.Preconditions;
import provision.Provider;
import rest.RestClient;

/**
 * Supplies the RestClient.Builder configured with Gson by ApiServiceProvider.
 */
public final class RetrofitBuilderFactory implements InjectProvider<RestClient.Builder> {
  private final ApiServiceProvider module;

  private final Provider<Gson> gson;

  public RetrofitBuilderFactory(ApiServiceProvider module, Provider<Gson> gson) {
    this.module = module;
    this.gson = gson;
  }

  public static RetrofitBuilderFactory create(ApiServiceProvider module, Provider<Gson> gson) {
    return new RetrofitBuilderFactory(module, gson);
  }

  public static RestClient.Builder provideRetrofitBuilder(ApiServiceProvider instance,
      Gson gson) {
    // A null builder from the module raises here.
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(gson));
  }

  @Override
  public RestClient.Builder get() {
    // Gson is resolved per call; sharing depends on its Provider.
    return provideRetrofitBuilder(module, gson.get());
  }
}
