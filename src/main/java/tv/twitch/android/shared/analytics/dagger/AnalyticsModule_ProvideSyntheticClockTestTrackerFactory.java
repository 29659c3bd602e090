/*
 * Builds an ISyntheticClockTestTracker for injection. get pulls an AnalyticsTracker from its
 * provider on each call and passes it with the held AnalyticsModule into the static
 * provideSyntheticClockTestTracker. That method forwards to the module and checks the result for
 * null.
 */
package tv.twitch.android.shared.analytics.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.pubsub.ISyntheticClockTestTracker;
import tv.twitch.android.core.analytics.AnalyticsTracker;

public final class AnalyticsModule_ProvideSyntheticClockTestTrackerFactory implements Factory<ISyntheticClockTestTracker> {
  private final AnalyticsModule module;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AnalyticsModule_ProvideSyntheticClockTestTrackerFactory(AnalyticsModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ISyntheticClockTestTracker get() {
    // The AnalyticsTracker is resolved here rather than in the constructor, so creating this
    // factory does not require a tracker yet. Each get may receive a different tracker if the
    // provider is unscoped.
    return provideSyntheticClockTestTracker(module, analyticsTrackerProvider.get());
  }

  public static AnalyticsModule_ProvideSyntheticClockTestTrackerFactory create(AnalyticsModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AnalyticsModule_ProvideSyntheticClockTestTrackerFactory(module, analyticsTrackerProvider);
  }

    public static ISyntheticClockTestTracker provideSyntheticClockTestTracker(AnalyticsModule analyticsModule, AnalyticsTracker analyticsTracker) {
        // A null tracker from the module raises a NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(analyticsModule.provideSyntheticClockTestTracker(analyticsTracker));
    }
}
