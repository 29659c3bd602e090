package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.pub.ChatViewConfiguration;

/**
 * Supplies the chat view configuration. The fragment later receives it through
 * injectChatViewConfiguration.
 */
public final class ChannelChatViewModule_ProvideChatViewConfigurationFactory implements Factory<ChatViewConfiguration> {
    public static ChatViewConfiguration provideChatViewConfiguration(ChannelChatViewModule channelChatViewModule) {
        // The module must return a non-null value, or provision throws.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideChatViewConfiguration());
    }
}
