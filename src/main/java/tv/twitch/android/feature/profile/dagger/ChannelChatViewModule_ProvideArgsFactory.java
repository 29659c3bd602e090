package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment;

/**
 * Supplies the fragment's argument Bundle to the graph. Other bindings, such as the ChannelInfo
 * lookup, read from this same bundle.
 */
public final class ChannelChatViewModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ChannelChatViewModule channelChatViewModule, ChannelChatViewFragment channelChatViewFragment) {
        // Fails with a NullPointerException if the module returns null, since provided values must
        // be non-null.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideArgs(channelChatViewFragment));
    }
}
