/*
 * Obtains the ProfileFragmentsViewModel for the clips feed list by resolving the
 * ProfileClipsFeedListFragment and passing it to the module's provideProfileViewModel. The factory
 * adds no logic beyond the non-null check, and the module alone sets the link between fragment and
 * view model.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileClipsFeedListFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

public final class ProfileClipsFeedListFragmentModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
    private final ProfileClipsFeedListFragmentModule module;
    /**
     * Lets the fragment be looked up lazily, only when get() is called.
     */
    private final Provider<ProfileClipsFeedListFragment> profileClipsFeedListFragmentProvider;

    public ProfileClipsFeedListFragmentModule_ProvideProfileViewModelFactory(ProfileClipsFeedListFragmentModule module, Provider<ProfileClipsFeedListFragment> profileClipsFeedListFragmentProvider) {
        this.module = module;
        this.profileClipsFeedListFragmentProvider = profileClipsFeedListFragmentProvider;
    }

    @Override
    public ProfileFragmentsViewModel get() {
        // Each call resolves the fragment again and asks the module for the view model.
        return provideProfileViewModel(this.module, this.profileClipsFeedListFragmentProvider.get());
    }

    public static ProfileClipsFeedListFragmentModule_ProvideProfileViewModelFactory create(ProfileClipsFeedListFragmentModule module, Provider<ProfileClipsFeedListFragment> profileClipsFeedListFragmentProvider) {
        return new ProfileClipsFeedListFragmentModule_ProvideProfileViewModelFactory(module, profileClipsFeedListFragmentProvider);
    }

    public static ProfileFragmentsViewModel provideProfileViewModel(ProfileClipsFeedListFragmentModule profileClipsFeedListFragmentModule, ProfileClipsFeedListFragment profileClipsFeedListFragment) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(profileClipsFeedListFragmentModule.provideProfileViewModel(profileClipsFeedListFragment));
    }
}
