package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.analytics.ProfileTrackerHelper;
import tv.twitch.android.shared.videos.list.VideoListTracker;

/**
 * Builds the video list tracker from the screen name, channel, profile helper and page view
 * tracker. The String argument is passed through as the module takes it.
 */
public final class ChannelVideoListFragmentModule_ProvideVideoListTrackerFactory implements Factory<VideoListTracker> {
    public static VideoListTracker provideVideoListTracker(ChannelVideoListFragmentModule channelVideoListFragmentModule, String str, ChannelInfo channelInfo, ProfileTrackerHelper profileTrackerHelper, PageViewTracker pageViewTracker) {
        // A null tracker throws here during injection.
        return Preconditions.checkNotNullFromProvides(channelVideoListFragmentModule.provideVideoListTracker(str, channelInfo, profileTrackerHelper, pageViewTracker));
    }
}
