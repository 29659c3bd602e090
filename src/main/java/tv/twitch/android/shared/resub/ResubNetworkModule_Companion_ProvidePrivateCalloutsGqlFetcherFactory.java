/*
 * Supplies an IPrivateCalloutsGqlFetcher by reading a debug flag and wrapping the debug and
 * regular fetcher providers in Lazy handles. ResubNetworkModule.Companion then picks between them.
 * create and the constructor only store the three providers, and nothing is resolved until get is
 * called. The static providePrivateCalloutsGqlFetcher lets callers pass a flag and Lazy handles
 * directly, and it rejects a null result.
 */
package tv.twitch.android.shared.resub;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.resub.data.DebugPrivateCalloutsGqlFetcher;
import tv.twitch.android.shared.resub.data.IPrivateCalloutsGqlFetcher;
import tv.twitch.android.shared.resub.data.PrivateCalloutsGqlFetcher;

public final class ResubNetworkModule_Companion_ProvidePrivateCalloutsGqlFetcherFactory implements Factory<IPrivateCalloutsGqlFetcher> {
  private final Provider<Boolean> isDebugProvider;
  private final Provider<DebugPrivateCalloutsGqlFetcher> privateCalloutsDebugGqlFetcherProvider;
  private final Provider<PrivateCalloutsGqlFetcher> privateCalloutsGqlFetcherProvider;

  public ResubNetworkModule_Companion_ProvidePrivateCalloutsGqlFetcherFactory(
      Provider<Boolean> isDebugProvider,
      Provider<DebugPrivateCalloutsGqlFetcher> privateCalloutsDebugGqlFetcherProvider,
      Provider<PrivateCalloutsGqlFetcher> privateCalloutsGqlFetcherProvider) {
    this.isDebugProvider = isDebugProvider;
    this.privateCalloutsDebugGqlFetcherProvider = privateCalloutsDebugGqlFetcherProvider;
    this.privateCalloutsGqlFetcherProvider = privateCalloutsGqlFetcherProvider;
  }

  @Override
  public IPrivateCalloutsGqlFetcher get() {
    // Each get reads the flag again and makes new Lazy wrappers. Neither fetcher is created until
    // the module calls get on its Lazy, and a Lazy then caches its instance only for this one
    // call.
    return providePrivateCalloutsGqlFetcher(isDebugProvider.get(), DoubleCheck.lazy(privateCalloutsDebugGqlFetcherProvider), DoubleCheck.lazy(privateCalloutsGqlFetcherProvider));
  }

  public static ResubNetworkModule_Companion_ProvidePrivateCalloutsGqlFetcherFactory create(
      Provider<Boolean> isDebugProvider,
      Provider<DebugPrivateCalloutsGqlFetcher> privateCalloutsDebugGqlFetcherProvider,
      Provider<PrivateCalloutsGqlFetcher> privateCalloutsGqlFetcherProvider) {
    // Only stores the providers, so the flag and fetchers are resolved later, once per get.
    return new ResubNetworkModule_Companion_ProvidePrivateCalloutsGqlFetcherFactory(isDebugProvider, privateCalloutsDebugGqlFetcherProvider, privateCalloutsGqlFetcherProvider);
  }

  public static IPrivateCalloutsGqlFetcher providePrivateCalloutsGqlFetcher(
      boolean isDebug, Lazy<DebugPrivateCalloutsGqlFetcher> privateCalloutsDebugGqlFetcher,
      Lazy<PrivateCalloutsGqlFetcher> privateCalloutsGqlFetcher) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null fetcher.
    return Preconditions.checkNotNullFromProvides(ResubNetworkModule.Companion.providePrivateCalloutsGqlFetcher(isDebug, privateCalloutsDebugGqlFetcher, privateCalloutsGqlFetcher));
  }
}
