/*
 * Supplies AppSessionIdTracker by calling the module's no-argument provide method on every get(),
 * with no other inputs.
 */
package tv.twitch.android.shared.analytics.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.analytics.AppSessionIdTracker;

public final class AnalyticsModule_ProvideAppSessionIdTrackerFactory implements Factory<AppSessionIdTracker> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAppSessionIdTrackerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AppSessionIdTracker get() {
    return provideAppSessionIdTracker(module);
  }

  /**
   * Only stores the module; no tracker is built until get() runs.
   */
  public static AnalyticsModule_ProvideAppSessionIdTrackerFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAppSessionIdTrackerFactory(module);
  }

    public static AppSessionIdTracker provideAppSessionIdTracker(AnalyticsModule module) {
        // A null from the module raises NullPointerException here instead of being passed on.
        return Preconditions.checkNotNullFromProvides(module.provideAppSessionIdTracker());
    }
}
