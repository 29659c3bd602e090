/*
 * Exposes the module's RaidsConfiguration. With no provider inputs, each get() simply calls
 * provideRaidsConfiguration on the stored module and passes the result through the non-null check.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.raids.RaidsConfiguration;

public final class ChannelChatViewModule_ProvideRaidsConfigurationFactory implements Factory<RaidsConfiguration> {
    private final ChannelChatViewModule module;

    public ChannelChatViewModule_ProvideRaidsConfigurationFactory(ChannelChatViewModule module) {
        this.module = module;
    }

    @Override
    public RaidsConfiguration get() {
        // No caching happens here; repeated get() calls repeat the module call.
        return provideRaidsConfiguration(this.module);
    }

    public static ChannelChatViewModule_ProvideRaidsConfigurationFactory create(ChannelChatViewModule module) {
        return new ChannelChatViewModule_ProvideRaidsConfigurationFactory(module);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static RaidsConfiguration provideRaidsConfiguration(ChannelChatViewModule channelChatViewModule) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideRaidsConfiguration());
    }
}
