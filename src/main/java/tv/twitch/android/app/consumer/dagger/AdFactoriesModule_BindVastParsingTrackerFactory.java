package tv.twitch.android.app.consumer.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.consumer.dagger.factory.ads.VastParsingTrackerFactory;
import tv.twitch.android.shared.ads.tracking.VastParsingTracker;

public final class AdFactoriesModule_BindVastParsingTrackerFactory implements Factory<VastParsingTracker> {
    public static VastParsingTracker bindVastParsingTracker(AdFactoriesModule adFactoriesModule, VastParsingTrackerFactory vastParsingTrackerFactory) {
        // Passes the tracker through the same null check, so a null return fails here with
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(adFactoriesModule.bindVastParsingTracker(vastParsingTrackerFactory));
    }
}
