package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.theatre.clip.TwitterReferrerModelTheatreModeTracker;
import tv.twitch.android.models.Playable;
import tv.twitch.android.shared.analytics.PageViewTracker;

/**
 * Factory for the Twitter referrer tracker, built from the argument Bundle, the resolved Playable
 * and the page view tracker.
 */
public final class VodTheatreFragmentModule_ProvideTwitterReferrerModelTheatreModeTrackerFactory implements Factory<TwitterReferrerModelTheatreModeTracker> {
    /**
     * All three inputs must be resolvable in this component; the Bundle comes from the VOD
     * fragment arguments.
     */
    public static TwitterReferrerModelTheatreModeTracker provideTwitterReferrerModelTheatreModeTracker(VodTheatreFragmentModule vodTheatreFragmentModule, Bundle bundle, Playable playable, PageViewTracker pageViewTracker) {
        // A null tracker from the module method throws at injection.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideTwitterReferrerModelTheatreModeTracker(bundle, playable, pageViewTracker));
    }
}
