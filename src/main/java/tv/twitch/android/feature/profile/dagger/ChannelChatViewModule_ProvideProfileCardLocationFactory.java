package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.ProfileCardLocation;

/**
 * Tells chat code where profile cards open from in this screen. It takes no inputs, so the value
 * is fixed.
 */
public final class ChannelChatViewModule_ProvideProfileCardLocationFactory implements Factory<ProfileCardLocation> {
    public static ProfileCardLocation provideProfileCardLocation(ChannelChatViewModule channelChatViewModule) {
        // Provision throws on a null return.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideProfileCardLocation());
    }
}
