package tv.twitch.android.shared.analytics.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.analytics.AppSessionIdTracker;

/**
 * Dagger factory for the app session id tracker; a null result from the module throws.
 */
public final class AnalyticsModule_ProvideAppSessionIdTrackerFactory implements Factory<AppSessionIdTracker> {
    public static AppSessionIdTracker provideAppSessionIdTracker(AnalyticsModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAppSessionIdTracker());
    }
}
