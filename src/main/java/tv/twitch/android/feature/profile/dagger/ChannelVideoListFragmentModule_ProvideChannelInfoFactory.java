package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ChannelVideoListFragment;
import tv.twitch.android.models.channel.ChannelInfo;

/**
 * Reads the channel straight from the fragment instead of from the bundle binding. Both must agree
 * on the source.
 */
public final class ChannelVideoListFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    public static ChannelInfo provideChannelInfo(ChannelVideoListFragmentModule channelVideoListFragmentModule, ChannelVideoListFragment channelVideoListFragment) {
        // Throws if the module finds no channel, so consumers never get null.
        return Preconditions.checkNotNullFromProvides(channelVideoListFragmentModule.provideChannelInfo(channelVideoListFragment));
    }
}
