package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment;

/**
 * Derives the chat sub-screen name from the fragment instance, so each fragment gets its own
 * value.
 */
public final class ChannelChatViewModule_ProvideChatViewSubScreenFactory implements Factory<String> {
    public static String provideChatViewSubScreen(ChannelChatViewModule channelChatViewModule, ChannelChatViewFragment channelChatViewFragment) {
        // Throws if the module yields null, so the String is never null for consumers.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideChatViewSubScreen(channelChatViewFragment));
    }
}
