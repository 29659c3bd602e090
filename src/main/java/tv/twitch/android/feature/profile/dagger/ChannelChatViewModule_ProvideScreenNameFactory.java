package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment;
import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.shared.analytics.ProfileTrackerHelper;

/**
 * Builds the analytics screen name from the fragment, the profile tracker helper and the channel.
 * Any of these may affect the resulting name.
 */
public final class ChannelChatViewModule_ProvideScreenNameFactory implements Factory<String> {
    public static String provideScreenName(ChannelChatViewModule channelChatViewModule, ChannelChatViewFragment channelChatViewFragment, ProfileTrackerHelper profileTrackerHelper, ChannelInfo channelInfo) {
        // A null name throws here, so trackers never receive null.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideScreenName(channelChatViewFragment, profileTrackerHelper, channelInfo));
    }
}
