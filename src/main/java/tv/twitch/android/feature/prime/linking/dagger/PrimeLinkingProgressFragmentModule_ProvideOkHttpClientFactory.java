/*
 * Dagger factory that builds the OkHttpClient for the prime linking progress flow. Each get()
 * resolves a general OkHttpClientFactory and a PrimeLinkingNetworkInterceptorFactory through their
 * providers and passes both to the module, which combines them into the client. Because nothing is
 * cached, each get() produces whatever the module builds from freshly resolved inputs, so reuse of
 * a single client depends on scoping applied outside this class.
 */
package tv.twitch.android.feature.prime.linking.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tv.twitch.android.feature.prime.linking.api.PrimeLinkingNetworkInterceptorFactory;
import tv.twitch.android.network.OkHttpClientFactory;

public final class PrimeLinkingProgressFragmentModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final PrimeLinkingProgressFragmentModule module;

  /**
   * Shared client builder passed to the module; it is resolved only inside get().
   */
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  /**
   * Source of the feature's interceptors, handed to the module together with the client factory.
   */
  private final Provider<PrimeLinkingNetworkInterceptorFactory> primeLinkingNetworkInterceptorFactoryProvider;

  public PrimeLinkingProgressFragmentModule_ProvideOkHttpClientFactory(PrimeLinkingProgressFragmentModule module,
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<PrimeLinkingNetworkInterceptorFactory> primeLinkingNetworkInterceptorFactoryProvider) {
    this.module = module;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.primeLinkingNetworkInterceptorFactoryProvider = primeLinkingNetworkInterceptorFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // The client factory is resolved before the interceptor factory, following left-to-right
    // argument evaluation.
    return provideOkHttpClient(module, okHttpClientFactoryProvider.get(), primeLinkingNetworkInterceptorFactoryProvider.get());
  }

  public static PrimeLinkingProgressFragmentModule_ProvideOkHttpClientFactory create(PrimeLinkingProgressFragmentModule module,
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<PrimeLinkingNetworkInterceptorFactory> primeLinkingNetworkInterceptorFactoryProvider) {
    return new PrimeLinkingProgressFragmentModule_ProvideOkHttpClientFactory(module, okHttpClientFactoryProvider, primeLinkingNetworkInterceptorFactoryProvider);
  }

  public static OkHttpClient provideOkHttpClient(PrimeLinkingProgressFragmentModule instance,
      OkHttpClientFactory okHttpClientFactory,
      PrimeLinkingNetworkInterceptorFactory primeLinkingNetworkInterceptorFactory) {
    // A null client from the module triggers an exception here rather than leaving consumers with
    // a null OkHttpClient.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(okHttpClientFactory, primeLinkingNetworkInterceptorFactory));
  }
}
