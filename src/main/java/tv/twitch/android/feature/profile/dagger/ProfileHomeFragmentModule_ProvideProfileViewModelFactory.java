package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.home.ProfileHomeFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

/**
 * Gets the shared profile view model through the home fragment.
 */
public final class ProfileHomeFragmentModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
    public static ProfileFragmentsViewModel provideProfileViewModel(ProfileHomeFragmentModule profileHomeFragmentModule, ProfileHomeFragment profileHomeFragment) {
        // A null view model throws during injection.
        return Preconditions.checkNotNullFromProvides(profileHomeFragmentModule.provideProfileViewModel(profileHomeFragment));
    }
}
