/*
 * Dagger factory that builds a GraphQlService for the prime linking progress flow. It keeps six
 * providers, covering the HTTP client, the network error and challenge gates event subjects, the
 * client integrity token manager and tracker, and a Gson instance, and resolves all of them each
 * time get() runs. The resolved values go to the module method, which assembles the service; the
 * OkHttpClient it consumes can come from the OkHttpClient factory in this package if the component
 * wires them together.
 */
package tv.twitch.android.feature.prime.linking.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.subjects.PublishSubject;

import okhttp3.OkHttpClient;

import tv.twitch.android.network.GlobalChallengeGatesEvent;
import tv.twitch.android.network.GlobalNetworkErrorEvent;
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManager;
import tv.twitch.android.network.clientintegrity.ClientIntegrityTracker;
import tv.twitch.android.network.graphql.GraphQlService;

public final class PrimeLinkingProgressFragmentModule_ProvideAmazonGamingGqlServiceFactory implements Factory<GraphQlService> {
  private final PrimeLinkingProgressFragmentModule module;

  /**
   * Supplies the HTTP client the service sends its requests through.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Subject carrying network error events, handed to the service as is; whether it is shared
   * app-wide depends on how the provider is bound.
   */
  private final Provider<PublishSubject<GlobalNetworkErrorEvent>> networkErrorEventProvider;

  /**
   * Subject carrying challenge gates events, passed through to the module alongside the error
   * subject.
   */
  private final Provider<PublishSubject<GlobalChallengeGatesEvent>> challengeGatesEventProvider;

  /**
   * Provider for the client integrity token manager the service is built with.
   */
  private final Provider<ClientIntegrityTokenManager> clientIntegrityTokenManagerProvider;

  /**
   * Provider for the client integrity tracker, passed to the module with the token manager.
   */
  private final Provider<ClientIntegrityTracker> trackerProvider;

  /**
   * Gson instance the module receives for building the service.
   */
  private final Provider<Gson> gsonProvider;

  public PrimeLinkingProgressFragmentModule_ProvideAmazonGamingGqlServiceFactory(PrimeLinkingProgressFragmentModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PublishSubject<GlobalNetworkErrorEvent>> networkErrorEventProvider,
      Provider<PublishSubject<GlobalChallengeGatesEvent>> challengeGatesEventProvider,
      Provider<ClientIntegrityTokenManager> clientIntegrityTokenManagerProvider,
      Provider<ClientIntegrityTracker> trackerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkErrorEventProvider = networkErrorEventProvider;
    this.challengeGatesEventProvider = challengeGatesEventProvider;
    this.clientIntegrityTokenManagerProvider = clientIntegrityTokenManagerProvider;
    this.trackerProvider = trackerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GraphQlService get() {
    // Java evaluates arguments left to right, so the providers are called in order from the HTTP
    // client to Gson; all six are resolved on every call, even if the module uses only some of
    // them.
    return provideAmazonGamingGqlService(module, okHttpClientProvider.get(), networkErrorEventProvider.get(), challengeGatesEventProvider.get(), clientIntegrityTokenManagerProvider.get(), trackerProvider.get(), gsonProvider.get());
  }

  public static PrimeLinkingProgressFragmentModule_ProvideAmazonGamingGqlServiceFactory create(PrimeLinkingProgressFragmentModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PublishSubject<GlobalNetworkErrorEvent>> networkErrorEventProvider,
      Provider<PublishSubject<GlobalChallengeGatesEvent>> challengeGatesEventProvider,
      Provider<ClientIntegrityTokenManager> clientIntegrityTokenManagerProvider,
      Provider<ClientIntegrityTracker> trackerProvider,
      Provider<Gson> gsonProvider) {
    return new PrimeLinkingProgressFragmentModule_ProvideAmazonGamingGqlServiceFactory(module, okHttpClientProvider, networkErrorEventProvider, challengeGatesEventProvider, clientIntegrityTokenManagerProvider, trackerProvider, gsonProvider);
  }

  public static GraphQlService provideAmazonGamingGqlService(PrimeLinkingProgressFragmentModule instance,
      OkHttpClient okHttpClient, PublishSubject<GlobalNetworkErrorEvent> networkErrorEvent,
      PublishSubject<GlobalChallengeGatesEvent> challengeGatesEvent,
      ClientIntegrityTokenManager clientIntegrityTokenManager, ClientIntegrityTracker tracker,
      Gson gson) {
    // Throws if the module returns null, so the service binding is always non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideAmazonGamingGqlService(okHttpClient, networkErrorEvent, challengeGatesEvent, clientIntegrityTokenManager, tracker, gson));
  }
}
