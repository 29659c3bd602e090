package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileClipsFeedListFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

/**
 * Gets the shared profile view model through the clips fragment.
 */
public final class ProfileClipsFeedListFragmentModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
    public static ProfileFragmentsViewModel provideProfileViewModel(ProfileClipsFeedListFragmentModule profileClipsFeedListFragmentModule, ProfileClipsFeedListFragment profileClipsFeedListFragment) {
        // Throws if the module returns null.
        return Preconditions.checkNotNullFromProvides(profileClipsFeedListFragmentModule.provideProfileViewModel(profileClipsFeedListFragment));
    }
}
