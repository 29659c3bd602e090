package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.ads.tracking.ClientVideoAdVastParsingTracker;
import tv.twitch.android.shared.ads.tracking.VastParsingTracker;

/**
 * Factory binding ClientVideoAdVastParsingTracker to the VastParsingTracker type through the VOD
 * ads module.
 */
public final class VodAdsModule_ProvideVastParsingTrackerFactory implements Factory<VastParsingTracker> {
    public static VastParsingTracker provideVastParsingTracker(VodAdsModule vodAdsModule, ClientVideoAdVastParsingTracker clientVideoAdVastParsingTracker) {
        // Delegates to the module method; a null tracker throws at injection.
        return Preconditions.checkNotNullFromProvides(vodAdsModule.provideVastParsingTracker(clientVideoAdVastParsingTracker));
    }
}
