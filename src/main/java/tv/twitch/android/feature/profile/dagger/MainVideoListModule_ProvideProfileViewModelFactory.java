package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.MainVideoListForChannelFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

/**
 * Gets the shared profile view model through this fragment. It must be non-null or injection
 * throws.
 */
public final class MainVideoListModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
    public static ProfileFragmentsViewModel provideProfileViewModel(MainVideoListModule mainVideoListModule, MainVideoListForChannelFragment mainVideoListForChannelFragment) {
        // Fails fast on a null view model.
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.provideProfileViewModel(mainVideoListForChannelFragment));
    }
}
