/*
 * Returns the module's ChatViewConfiguration with no further inputs. get() and the static method
 * both call provideChatViewConfiguration on the stored module and reject a null result.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.pub.ChatViewConfiguration;

public final class ChannelChatViewModule_ProvideChatViewConfigurationFactory implements Factory<ChatViewConfiguration> {
    private final ChannelChatViewModule module;

    public ChannelChatViewModule_ProvideChatViewConfigurationFactory(ChannelChatViewModule module) {
        this.module = module;
    }

    @Override
    public ChatViewConfiguration get() {
        return provideChatViewConfiguration(this.module);
    }

    /**
     * Equivalent to the constructor; it only wraps construction so callers need not use new.
     */
    public static ChannelChatViewModule_ProvideChatViewConfigurationFactory create(ChannelChatViewModule module) {
        return new ChannelChatViewModule_ProvideChatViewConfigurationFactory(module);
    }

    public static ChatViewConfiguration provideChatViewConfiguration(ChannelChatViewModule channelChatViewModule) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideChatViewConfiguration());
    }
}
