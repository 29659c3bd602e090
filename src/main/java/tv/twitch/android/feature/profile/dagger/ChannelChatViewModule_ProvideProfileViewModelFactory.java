/*
 * Obtains a ProfileFragmentsViewModel for the chat fragment: get() resolves the
 * ChannelChatViewFragment, and the module's provideProfileViewModel returns a model for it. The
 * factory adds only the non-null check, and any tie between the model and the fragment is set by
 * the module.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

public final class ChannelChatViewModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
    private final ChannelChatViewModule module;
    private final Provider<ChannelChatViewFragment> channelChatViewFragmentProvider;

    public ChannelChatViewModule_ProvideProfileViewModelFactory(ChannelChatViewModule module, Provider<ChannelChatViewFragment> channelChatViewFragmentProvider) {
        this.module = module;
        this.channelChatViewFragmentProvider = channelChatViewFragmentProvider;
    }

    @Override
    public ProfileFragmentsViewModel get() {
        // The fragment is resolved at call time, so the fragment provider must be able to supply a
        // fragment whenever get() runs.
        return provideProfileViewModel(this.module, this.channelChatViewFragmentProvider.get());
    }

    public static ChannelChatViewModule_ProvideProfileViewModelFactory create(ChannelChatViewModule module, Provider<ChannelChatViewFragment> channelChatViewFragmentProvider) {
        return new ChannelChatViewModule_ProvideProfileViewModelFactory(module, channelChatViewFragmentProvider);
    }

    public static ProfileFragmentsViewModel provideProfileViewModel(ChannelChatViewModule channelChatViewModule, ChannelChatViewFragment channelChatViewFragment) {
        // A null model fails here with NullPointerException.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideProfileViewModel(channelChatViewFragment));
    }
}
