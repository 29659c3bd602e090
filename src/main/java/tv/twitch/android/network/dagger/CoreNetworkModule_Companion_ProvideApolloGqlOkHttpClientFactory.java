package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
  /**
   * Builds the GraphQL client. It combines the request, session id and client integrity
   * interceptors with the Cronet pieces. The isCronetDataSaverEnabled flag is passed straight
   * through. One subject carries global network errors and the other carries challenge-gate
   * events.
   */
  public static TwitchApolloClient provideApolloGqlOkHttpClient(OkHttpClientFactory okHttpClientFactory,
      IBuildConfig buildConfig, ApiRequestInterceptor apiRequestInterceptor,
      AppSessionIdInterceptor appSessionIdInterceptor,
      PublishSubject<GlobalNetworkErrorEvent> publishSubject,
      PublishSubject<GlobalChallengeGatesEvent> publishSubject2, boolean isCronetDataSaverEnabled,
      CronetInterceptor cronetInterceptor, CronetEngineFactory cronetProviderFactory,
      CronetExperimentProvider cronetExperimentProvider,
      ClientIntegrityInterceptor clientIntegrityInterceptor) {
    // Arguments are forwarded in declaration order. Both PublishSubject parameters differ only in
    // their type argument, so keep the event types aligned when reordering.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideApolloGqlOkHttpClient(okHttpClientFactory, buildConfig, apiRequestInterceptor, appSessionIdInterceptor, publishSubject, publishSubject2, isCronetDataSaverEnabled, cronetInterceptor, cronetProviderFactory, cronetExperimentProvider, clientIntegrityInterceptor));
  }
}
