package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileClipsFeedListTracker;
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker;

/**
 * Exposes the profile-specific tracker as the general ClipsFeedListTracker type. Shared clips code
 * then gets profile tracking.
 */
public final class ProfileClipsFeedListFragmentModule_ProvideClipsFeedListTrackerFactory implements Factory<ClipsFeedListTracker> {
    public static ClipsFeedListTracker provideClipsFeedListTracker(ProfileClipsFeedListFragmentModule profileClipsFeedListFragmentModule, ProfileClipsFeedListTracker profileClipsFeedListTracker) {
        // A null tracker throws at provision time.
        return Preconditions.checkNotNullFromProvides(profileClipsFeedListFragmentModule.provideClipsFeedListTracker(profileClipsFeedListTracker));
    }
}
