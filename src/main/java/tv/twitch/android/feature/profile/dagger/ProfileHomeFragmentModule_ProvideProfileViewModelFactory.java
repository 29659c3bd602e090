/*
 * Obtains the ProfileFragmentsViewModel for the profile home screen by resolving the
 * ProfileHomeFragment and passing it to the module's provideProfileViewModel. The factory stores
 * only the module and the fragment provider and adds nothing beyond the non-null check.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.home.ProfileHomeFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

public final class ProfileHomeFragmentModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
    private final ProfileHomeFragmentModule module;
    /**
     * Held as a Provider so the fragment is looked up only when get() runs.
     */
    private final Provider<ProfileHomeFragment> profileHomeFragmentProvider;

    public ProfileHomeFragmentModule_ProvideProfileViewModelFactory(ProfileHomeFragmentModule module, Provider<ProfileHomeFragment> profileHomeFragmentProvider) {
        this.module = module;
        this.profileHomeFragmentProvider = profileHomeFragmentProvider;
    }

    @Override
    public ProfileFragmentsViewModel get() {
        // Every call resolves the fragment again and repeats the module call.
        return provideProfileViewModel(this.module, this.profileHomeFragmentProvider.get());
    }

    public static ProfileHomeFragmentModule_ProvideProfileViewModelFactory create(ProfileHomeFragmentModule module, Provider<ProfileHomeFragment> profileHomeFragmentProvider) {
        return new ProfileHomeFragmentModule_ProvideProfileViewModelFactory(module, profileHomeFragmentProvider);
    }

    public static ProfileFragmentsViewModel provideProfileViewModel(ProfileHomeFragmentModule profileHomeFragmentModule, ProfileHomeFragment profileHomeFragment) {
        // A null view model throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(profileHomeFragmentModule.provideProfileViewModel(profileHomeFragment));
    }
}
