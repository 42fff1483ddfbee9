/*
 * Creates the AddonsBuyPageStateMachine through AddonsBuyPageModule.providePresenter from nine
 * collaborators: a FlowSource of NamedBase, the tenant repository, the Navigator, ConfigApi,
 * ApiService, the fragment itself, a DispatcherProvider, Resources and a CoroutineScope. get()
 * pulls each from its provider in that order and passes them, with the module, to the static
 * provide method. That method throws NullPointerException if the module returns null. Besides the
 * module and the providers this class keeps no state, so each get() means one more module call.
 */
package app.di2;

import android.content.res.Resources;
import app.core.DispatcherProvider;
import app.repository.TenantRepository;
import app.ui.FlowSource;
import app.ui.NamedBase;
import com.caldano.gritty.ui.navigation.Navigator;
import api.interceptor.ApiService;
import api.interceptor.ConfigApi;
import torratro.AddonsBuyPageFragment;
import torratro.AddonsBuyPageStateMachine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory2 implements Factory<AddonsBuyPageStateMachine> {
  private final AddonsBuyPageModule module;

  private final Provider<FlowSource<NamedBase>> flowSource;

  private final Provider<TenantRepository> tenantRepository;

  private final Provider<Navigator> navigator;

  private final Provider<ConfigApi> configApi;

  private final Provider<ApiService> apiService;

  /**
   * The fragment is itself an input, so the state machine can only be built once the fragment's
   * provider can return it.
   */
  private final Provider<AddonsBuyPageFragment> fragment;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Resources> resources;

  /**
   * The scope and the DispatcherProvider are injected rather than made here, so their lifetimes
   * are set wherever they are bound.
   */
  private final Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public PresenterFactory2(AddonsBuyPageModule module,
      Provider<FlowSource<NamedBase>> flowSource, Provider<TenantRepository> tenantRepository,
      Provider<Navigator> navigator, Provider<ConfigApi> configApi,
      Provider<ApiService> apiService, Provider<AddonsBuyPageFragment> fragment,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resources,
      Provider<kotlinx.coroutines.CoroutineScope> coroutineScope) {
    this.module = module;
    this.flowSource = flowSource;
    this.tenantRepository = tenantRepository;
    this.navigator = navigator;
    this.configApi = configApi;
    this.apiService = apiService;
    this.fragment = fragment;
    this.dispatcherProvider = dispatcherProvider;
    this.resources = resources;
    this.coroutineScope = coroutineScope;
  }

  /**
   * Can be called without a factory instance when all nine values are at hand. The arguments are
   * passed through as given, and the only check is that the result is not null.
   */
  public static AddonsBuyPageStateMachine providePresenter(AddonsBuyPageModule instance,
      FlowSource<NamedBase> flowSource, TenantRepository tenantRepository, Navigator navigator,
      ConfigApi configApi, ApiService apiService, AddonsBuyPageFragment fragment,
      DispatcherProvider dispatcherProvider, Resources resources, kotlinx.coroutines.CoroutineScope coroutineScope) {
    return Preconditions.checkNotNull(instance.providePresenter(flowSource, tenantRepository, navigator, configApi, apiService, fragment, dispatcherProvider, resources, coroutineScope));
  }

  public static PresenterFactory2 create(AddonsBuyPageModule module,
      Provider<FlowSource<NamedBase>> flowSource, Provider<TenantRepository> tenantRepository,
      Provider<Navigator> navigator, Provider<ConfigApi> configApi,
      Provider<ApiService> apiService, Provider<AddonsBuyPageFragment> fragment,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resources,
      Provider<kotlinx.coroutines.CoroutineScope> coroutineScope) {
    return new PresenterFactory2(module, flowSource, tenantRepository, navigator, configApi, apiService, fragment, dispatcherProvider, resources, coroutineScope);
  }

  @Override
  public AddonsBuyPageStateMachine get() {
    return providePresenter(module, flowSource.get(), tenantRepository.get(), navigator.get(), configApi.get(), apiService.get(), fragment.get(), dispatcherProvider.get(), resources.get(), coroutineScope.get());
  }
}
