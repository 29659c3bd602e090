package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

/**
 * Gets the shared profile view model through the fragment. This lets it be shared with the profile
 * host.
 */
public final class ChannelChatViewModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
    public static ProfileFragmentsViewModel provideProfileViewModel(ChannelChatViewModule channelChatViewModule, ChannelChatViewFragment channelChatViewFragment) {
        // A null view model throws at injection time instead of later.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideProfileViewModel(channelChatViewFragment));
    }
}
