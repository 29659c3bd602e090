/*
 * Builds the TwitchApolloClient for injection from eleven dependencies: an OkHttpClientFactory,
 * the build config, the request, app-session-id, Cronet and client-integrity interceptors, two
 * event subjects, a data-saver flag, and the Cronet engine factory and experiment provider. get
 * resolves every provider in constructor order and passes the results unchanged to
 * CoreNetworkModule.Companion.provideApolloGqlOkHttpClient, which does the assembly. Despite its
 * name, that method returns a TwitchApolloClient, not an OkHttpClient. The static create and
 * provideApolloGqlOkHttpClient methods let component code build the factory or call the module
 * without one.
 */
package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.subjects.PublishSubject;

import tv.twitch.android.core.buildconfig.IBuildConfig;
import tv.twitch.android.network.GlobalChallengeGatesEvent;
import tv.twitch.android.network.GlobalNetworkErrorEvent;
import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.clientintegrity.ClientIntegrityInterceptor;
import tv.twitch.android.network.graphql.AppSessionIdInterceptor;
import tv.twitch.android.network.graphql.TwitchApolloClient;
import tv.twitch.android.network.graphql.cronet.CronetEngineFactory;
import tv.twitch.android.network.graphql.cronet.CronetExperimentProvider;
import tv.twitch.android.network.graphql.cronet.CronetInterceptor;
import tv.twitch.android.network.retrofit.ApiRequestInterceptor;

public final class CoreNetworkModule_Companion_ProvideApolloGqlOkHttpClientFactory implements Factory<TwitchApolloClient> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;
  private final Provider<IBuildConfig> buildConfigProvider;
  private final Provider<ApiRequestInterceptor> apiRequestInterceptorProvider;
  private final Provider<AppSessionIdInterceptor> appSessionIdInterceptorProvider;
  /**
   * Subject of GlobalNetworkErrorEvent values, handed to the module as publishSubject; only its
   * type argument tells it apart from the next field.
   */
  private final Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider;
  /**
   * Subject of GlobalChallengeGatesEvent values, handed over as publishSubject2.
   */
  private final Provider<PublishSubject<GlobalChallengeGatesEvent>> publishSubject2Provider;
  /**
   * Read as a boxed Boolean but passed to a boolean parameter, so get unboxes it; a null from this
   * provider throws NullPointerException before the module runs.
   */
  private final Provider<Boolean> isCronetDataSaverEnabledProvider;
  private final Provider<CronetInterceptor> cronetInterceptorProvider;
  /**
   * Despite the field name, it supplies the CronetEngineFactory that reaches the module as
   * cronetProviderFactory.
   */
  private final Provider<CronetEngineFactory> cronetProviderFactoryProvider;
  private final Provider<CronetExperimentProvider> cronetExperimentProviderProvider;
  private final Provider<ClientIntegrityInterceptor> clientIntegrityInterceptorProvider;

  /**
   * Stores each provider without calling it; nothing is resolved until get runs.
   */
  public CoreNetworkModule_Companion_ProvideApolloGqlOkHttpClientFactory(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<IBuildConfig> buildConfigProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<AppSessionIdInterceptor> appSessionIdInterceptorProvider, Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider, Provider<PublishSubject<GlobalChallengeGatesEvent>> publishSubject2Provider, Provider<Boolean> isCronetDataSaverEnabledProvider, Provider<CronetInterceptor> cronetInterceptorProvider, Provider<CronetEngineFactory> cronetProviderFactoryProvider, Provider<CronetExperimentProvider> cronetExperimentProviderProvider, Provider<ClientIntegrityInterceptor> clientIntegrityInterceptorProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.apiRequestInterceptorProvider = apiRequestInterceptorProvider;
    this.appSessionIdInterceptorProvider = appSessionIdInterceptorProvider;
    this.publishSubjectProvider = publishSubjectProvider;
    this.publishSubject2Provider = publishSubject2Provider;
    this.isCronetDataSaverEnabledProvider = isCronetDataSaverEnabledProvider;
    this.cronetInterceptorProvider = cronetInterceptorProvider;
    this.cronetProviderFactoryProvider = cronetProviderFactoryProvider;
    this.cronetExperimentProviderProvider = cronetExperimentProviderProvider;
    this.clientIntegrityInterceptorProvider = clientIntegrityInterceptorProvider;
  }

  /**
   * Resolves all eleven providers on every call, in argument order, then delegates. Nothing is
   * cached here, so any reuse of the client comes from the component's scoping.
   */
  @Override
  public TwitchApolloClient get() {
    return provideApolloGqlOkHttpClient(okHttpClientFactoryProvider.get(), buildConfigProvider.get(), apiRequestInterceptorProvider.get(), appSessionIdInterceptorProvider.get(), publishSubjectProvider.get(), publishSubject2Provider.get(), isCronetDataSaverEnabledProvider.get(), cronetInterceptorProvider.get(), cronetProviderFactoryProvider.get(), cronetExperimentProviderProvider.get(), clientIntegrityInterceptorProvider.get());
  }

  /**
   * Always returns a new factory holding exactly the providers it receives.
   */
  public static CoreNetworkModule_Companion_ProvideApolloGqlOkHttpClientFactory create(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<IBuildConfig> buildConfigProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<AppSessionIdInterceptor> appSessionIdInterceptorProvider, Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider, Provider<PublishSubject<GlobalChallengeGatesEvent>> publishSubject2Provider, Provider<Boolean> isCronetDataSaverEnabledProvider, Provider<CronetInterceptor> cronetInterceptorProvider, Provider<CronetEngineFactory> cronetProviderFactoryProvider, Provider<CronetExperimentProvider> cronetExperimentProviderProvider, Provider<ClientIntegrityInterceptor> clientIntegrityInterceptorProvider) {
    return new CoreNetworkModule_Companion_ProvideApolloGqlOkHttpClientFactory(okHttpClientFactoryProvider, buildConfigProvider, apiRequestInterceptorProvider, appSessionIdInterceptorProvider, publishSubjectProvider, publishSubject2Provider, isCronetDataSaverEnabledProvider, cronetInterceptorProvider, cronetProviderFactoryProvider, cronetExperimentProviderProvider, clientIntegrityInterceptorProvider);
  }

  /**
   * Static entry for callers that already hold the dependencies; the primitive boolean parameter
   * means no unboxing happens here.
   */
  public static TwitchApolloClient provideApolloGqlOkHttpClient(OkHttpClientFactory okHttpClientFactory,
      IBuildConfig buildConfig, ApiRequestInterceptor apiRequestInterceptor,
      AppSessionIdInterceptor appSessionIdInterceptor,
      PublishSubject<GlobalNetworkErrorEvent> publishSubject,
      PublishSubject<GlobalChallengeGatesEvent> publishSubject2, boolean isCronetDataSaverEnabled,
      CronetInterceptor cronetInterceptor, CronetEngineFactory cronetProviderFactory,
      CronetExperimentProvider cronetExperimentProvider,
      ClientIntegrityInterceptor clientIntegrityInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so injected
    // code never sees a null client.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideApolloGqlOkHttpClient(okHttpClientFactory, buildConfig, apiRequestInterceptor, appSessionIdInterceptor, publishSubject, publishSubject2, isCronetDataSaverEnabled, cronetInterceptor, cronetProviderFactory, cronetExperimentProvider, clientIntegrityInterceptor));
  }
}
