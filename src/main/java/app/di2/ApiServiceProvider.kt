/*
 * Builds the Retrofit service interfaces the app calls. provideRetrofitBuilder supplies a builder
 * with Gson conversion and a Flow call adapter. Each API method then attaches an OkHttp client and
 * a base URL before creating its interface. The client is made from an injected client builder
 * plus that method's interceptors, and the base URL is an endpoint string resource appended to the
 * tenant_authority resource. The methods differ only in endpoint, in whether the client builder
 * carries @Authenticated, and in which interceptors they add. None of these bindings is scoped, so
 * every injection builds a new client and Retrofit instance.
 */
package app.di2

import dagger.Module
import dagger.Provides
import android.content.res.Resources
import api.interceptor.ConfigApi
import api.interceptor.FlowCallAdapterFactory
import api.interceptor.HomescreenApi
import api.interceptor.PaymentApi
import api.interceptor.PurchaseAgreementApi
import api.interceptor.ApiService
import api.interceptor.TrackingConsentApi
import app.core.PicassoWrapper
import app.tracing.Logger
import com.google.gson.Gson
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import com.caldano.homelifestyleclub.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@JvmSuppressWildcards
class ApiServiceProvider {
    init {
        Logger.logDebug()
    }

    /**
     * Unscoped: each injection point receives a new PicassoWrapper.
     */
    @Provides
    fun provideDispatcherFactory(): PicassoWrapper {
        Logger.logTrace()
        return PicassoWrapper()
    }

    /**
     * The builder has no client or base URL yet. Every API method below sets both before build(),
     * because Retrofit's build() throws without a base URL.
     */
    @Provides
    fun provideRetrofitBuilder(
        gson: Gson
    ): Retrofit.Builder {
        Logger.logTrace()
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(FlowCallAdapterFactory.newInstance())
    }

    /**
     * Uses the unqualified client builder. OkHttp runs application interceptors in the order they
     * are added, so the login-token interceptor sees each request before the language interceptor.
     */
    @Provides
    fun provideCustomerApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): ConfigApi {
        Logger.logTrace()
        val endpoint = resources.getString(R.string.base_endpoint)
        // This is plain concatenation, so the endpoint must continue exactly where the authority
        // ends. The combined URL must end with "/" or Retrofit's baseUrl throws
        // IllegalArgumentException.
        val baseUrl = resources.getString(R.string.tenant_authority) + endpoint
        val okHttpClient = clientBuilder
            .addInterceptor(loginTokenInterceptor)
            .addInterceptor(languageInterceptor)
            .build()
        return retrofit
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
            .create(ConfigApi::class.java)
    }

    @Provides
    fun provideMarianaApi(
        retrofit: Retrofit.Builder,
        @Authenticated clientBuilder: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        resources: Resources,
    ): ApiService {
        Logger.logTrace()
        val endpoint = resources.getString(R.string.base_endpoint)
        val baseUrl = resources.getString(R.string.tenant_authority) + endpoint
        val okHttpClient = clientBuilder
            .addInterceptor(languageInterceptor)
            .build()
        return retrofit
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
            .create(ApiService::class.java)
    }

    @Provides
    fun provideAdvertisingApi(
        retrofit: Retrofit.Builder,
        @Authenticated clientBuilder: OkHttpClient.Builder,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): HomescreenApi {
        Logger.logTrace()
        val endpoint = resources.getString(R.string.advertising_endpoint)
        val baseUrl = resources.getString(R.string.tenant_authority) + endpoint
        val okHttpClient = clientBuilder
            .addInterceptor(loginTokenInterceptor)
            .addInterceptor(languageInterceptor)
            .build()
        return retrofit
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
            .create(HomescreenApi::class.java)
    }

    /**
     * Uses the unqualified builder with only the language interceptor, and the base URL is built
     * on mariana_stripe_endpoint.
     */
    @Provides
    fun provideStripeApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): PaymentApi {
        Logger.logTrace()
        val endpoint = resources.getString(R.string.mariana_stripe_endpoint)
        val baseUrl = resources.getString(R.string.tenant_authority) + endpoint
        val okHttpClient = clientBuilder
            .addInterceptor(languageInterceptor)
            .build()
        return retrofit
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
            .create(PaymentApi::class.java)
    }

    /**
     * Uses the same interceptors as the documents and advertising clients, but adds them language
     * first. For this client the language interceptor therefore runs before the login-token
     * interceptor.
     */
    @Provides
    fun provideComplianceApi(
        @Authenticated clientBuilder: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        retrofit: Retrofit.Builder,
        resources: Resources
    ): TrackingConsentApi {
        Logger.logTrace()
        return retrofit
            .client(
                clientBuilder.addInterceptor(languageInterceptor)
                    .addInterceptor(loginTokenInterceptor).build()
            )
            .baseUrl(
                resources.getString(R.string.tenant_authority) + resources.getString(R.string.compliance_endpoint)
            )
            .build()
            .create(TrackingConsentApi::class.java)
    }

    @Provides
    fun provideDocumentsApi(
        retrofit: Retrofit.Builder,
        @Authenticated clientBuilder: OkHttpClient.Builder,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): PurchaseAgreementApi {
        Logger.logTrace()
        val endpoint = resources.getString(R.string.docs_endpoint)
        val baseUrl = resources.getString(R.string.tenant_authority) + endpoint
        val okHttpClient = clientBuilder
            .addInterceptor(loginTokenInterceptor)
            .addInterceptor(languageInterceptor)
            .build()
        return retrofit
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
            .create(PurchaseAgreementApi::class.java)
    }
}
