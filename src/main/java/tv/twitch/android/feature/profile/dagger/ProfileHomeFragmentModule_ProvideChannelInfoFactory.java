package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.home.ProfileHomeFragment;
import tv.twitch.android.models.channel.ChannelInfo;

/**
 * Reads the channel from the home fragment. Injection stops with an exception if none is
 * available.
 */
public final class ProfileHomeFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    public static ChannelInfo provideChannelInfo(ProfileHomeFragmentModule profileHomeFragmentModule, ProfileHomeFragment profileHomeFragment) {
        // Checked non-null before it reaches consumers.
        return Preconditions.checkNotNullFromProvides(profileHomeFragmentModule.provideChannelInfo(profileHomeFragment));
    }
}
