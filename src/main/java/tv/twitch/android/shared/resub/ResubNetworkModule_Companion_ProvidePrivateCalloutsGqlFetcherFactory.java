package tv.twitch.android.shared.resub;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.resub.data.DebugPrivateCalloutsGqlFetcher;
import tv.twitch.android.shared.resub.data.IPrivateCalloutsGqlFetcher;
import tv.twitch.android.shared.resub.data.PrivateCalloutsGqlFetcher;

/**
 * Provides the private callouts fetcher, choosing a debug or regular implementation through the
 * module.
 */
public final class ResubNetworkModule_Companion_ProvidePrivateCalloutsGqlFetcherFactory implements Factory<IPrivateCalloutsGqlFetcher> {
  @Override
  public IPrivateCalloutsGqlFetcher get() {
    // Both fetchers are wrapped in DoubleCheck.lazy, so neither is built until requested and each
    // is built at most once per get() call's Lazy.
    return providePrivateCalloutsGqlFetcher(ResubNetworkModule.Companion.isDebug(), DoubleCheck.lazy(ResubNetworkModule_Companion_ProvidePrivateCalloutsDebugGqlFetcherProvider.create()), DoubleCheck.lazy(ResubNetworkModule_Companion_ProvidePrivateCalloutsGqlFetcherProvider.create()));
  }

  public static IPrivateCalloutsGqlFetcher providePrivateCalloutsGqlFetcher(
      boolean isDebug, Lazy<DebugPrivateCalloutsGqlFetcher> privateCalloutsDebugGqlFetcher,
      Lazy<PrivateCalloutsGqlFetcher> privateCalloutsGqlFetcher) {
    // Throws if the module method returns null, since the provided type is non-nullable.
    return Preconditions.checkNotNullFromProvides(ResubNetworkModule.Companion.providePrivateCalloutsGqlFetcher(isDebug, privateCalloutsDebugGqlFetcher, privateCalloutsGqlFetcher));
  }
}
