/*
 * Builds the network request tracking interceptor for Dagger from two injected providers. get
 * pulls a Lazy experiment helper handle and the analytics tracker from their providers, then
 * passes both to the static method. That method calls the companion module's provider and throws
 * NullPointerException if it returns null.
 */
package tv.twitch.android.shared.experiments;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor;
import tv.twitch.android.provider.experiments.ExperimentHelper;

public final class ExperimentsModule_Companion_ProvideNetworkRequestTrackingInterceptorFactory implements Factory<NetworkRequestTrackingInterceptor> {
  /**
   * Yields a Lazy handle rather than the helper itself, so resolving it here does not construct an
   * ExperimentHelper; that happens on the handle's first get.
   */
  private final Provider<Lazy<ExperimentHelper>> experimentHelperLazyProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ExperimentsModule_Companion_ProvideNetworkRequestTrackingInterceptorFactory(
      Provider<Lazy<ExperimentHelper>> experimentHelperLazyProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.experimentHelperLazyProvider = experimentHelperLazyProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public NetworkRequestTrackingInterceptor get() {
    // Both providers are asked again on every call, and nothing here caches the interceptor.
    return provideNetworkRequestTrackingInterceptor(experimentHelperLazyProvider.get(), analyticsTrackerProvider.get());
  }

  public static NetworkRequestTrackingInterceptor provideNetworkRequestTrackingInterceptor(
      Lazy<ExperimentHelper> experimentHelperLazy, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(ExperimentsModule.Companion.provideNetworkRequestTrackingInterceptor(experimentHelperLazy, analyticsTracker));
  }
}
