package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;

/**
 * Reads the channel out of the argument bundle. A missing value stops injection instead of passing
 * null on.
 */
public final class ChannelChatViewModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    public static ChannelInfo provideChannelInfo(ChannelChatViewModule channelChatViewModule, Bundle bundle) {
        // A null from the module throws here, before any consumer sees the value.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideChannelInfo(bundle));
    }
}
