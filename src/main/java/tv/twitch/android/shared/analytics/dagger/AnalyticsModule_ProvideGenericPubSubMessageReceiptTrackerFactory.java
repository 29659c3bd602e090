package tv.twitch.android.shared.analytics.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.pubsub.IPubSubTracker;

/**
 * Dagger factory that exposes the module's pub-sub tracker as IPubSubTracker; the module must
 * return a non-null instance.
 */
public final class AnalyticsModule_ProvideGenericPubSubMessageReceiptTrackerFactory implements Factory<IPubSubTracker> {
    public static IPubSubTracker provideGenericPubSubMessageReceiptTracker(AnalyticsModule module, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(module.provideGenericPubSubMessageReceiptTracker(analyticsTracker));
    }
}
