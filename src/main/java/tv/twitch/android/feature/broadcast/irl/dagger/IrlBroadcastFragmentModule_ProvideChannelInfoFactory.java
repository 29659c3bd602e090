package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

/**
 * Derives channel info from the account manager; the module must return a non-null value.
 */
public final class IrlBroadcastFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    public static ChannelInfo provideChannelInfo(IrlBroadcastFragmentModule module, TwitchAccountManager twitchAccountManager) {
        ChannelInfo provideChannelInfo = module.provideChannelInfo(twitchAccountManager);
        Preconditions.checkNotNullFromProvides(provideChannelInfo);
        return provideChannelInfo;
    }
}
