package tv.twitch.android.shared.analytics.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.pubsub.ISyntheticClockTestTracker;
import tv.twitch.android.core.analytics.AnalyticsTracker;

public final class AnalyticsModule_ProvideSyntheticClockTestTrackerFactory implements Factory<ISyntheticClockTestTracker> {
    public static ISyntheticClockTestTracker provideSyntheticClockTestTracker(AnalyticsModule analyticsModule, AnalyticsTracker analyticsTracker) {
        // The tracker built from analyticsTracker must be non-null; a null return throws here
        // instead of reaching pubsub code that depends on ISyntheticClockTestTracker.
        return Preconditions.checkNotNullFromProvides(analyticsModule.provideSyntheticClockTestTracker(analyticsTracker));
    }
}
