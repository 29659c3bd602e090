/*
 * Hands the injection graph the chat view configuration from the StreamManagerFragmentModule
 * companion. The factory has no fields or inputs, so get() just forwards to the static method.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.pub.ChatViewConfiguration;

public final class StreamManagerFragmentModule_Companion_ProvideChatViewConfigurationFactory implements Factory<ChatViewConfiguration> {
    /**
     * A null configuration raises a NullPointerException.
     */
    public static ChatViewConfiguration provideChatViewConfiguration() {
        ChatViewConfiguration provideChatViewConfiguration = StreamManagerFragmentModule.Companion.provideChatViewConfiguration();
        Preconditions.checkNotNullFromProvides(provideChatViewConfiguration);
        return provideChatViewConfiguration;
    }

    @Override
    public ChatViewConfiguration get() {
        return provideChatViewConfiguration();
    }
}
