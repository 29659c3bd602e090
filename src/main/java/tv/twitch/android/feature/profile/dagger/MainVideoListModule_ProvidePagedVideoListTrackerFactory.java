package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.videos.list.sectioned.PagedVideoListTracker;

/**
 * Builds the paged video list tracker for the given channel and page view tracker.
 */
public final class MainVideoListModule_ProvidePagedVideoListTrackerFactory implements Factory<PagedVideoListTracker> {
    public static PagedVideoListTracker providePagedVideoListTracker(MainVideoListModule mainVideoListModule, ChannelInfo channelInfo, PageViewTracker pageViewTracker) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.providePagedVideoListTracker(channelInfo, pageViewTracker));
    }
}
