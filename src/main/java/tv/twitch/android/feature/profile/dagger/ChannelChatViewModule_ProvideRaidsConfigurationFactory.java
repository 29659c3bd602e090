package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.raids.RaidsConfiguration;

/**
 * Supplies the raids configuration for this chat screen. It takes no arguments, so the value is
 * fixed per module.
 */
public final class ChannelChatViewModule_ProvideRaidsConfigurationFactory implements Factory<RaidsConfiguration> {
    public static RaidsConfiguration provideRaidsConfiguration(ChannelChatViewModule channelChatViewModule) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideRaidsConfiguration());
    }
}
