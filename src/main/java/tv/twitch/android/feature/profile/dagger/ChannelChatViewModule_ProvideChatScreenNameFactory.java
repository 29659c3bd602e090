package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Maps an incoming screen-name String to the chat screen name used by chat code.
 */
public final class ChannelChatViewModule_ProvideChatScreenNameFactory implements Factory<String> {
    public static String provideChatScreenName(ChannelChatViewModule channelChatViewModule, String str) {
        // A null result throws a NullPointerException at provision time.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideChatScreenName(str));
    }
}
