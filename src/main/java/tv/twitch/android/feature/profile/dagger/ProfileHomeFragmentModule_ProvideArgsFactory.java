/*
 * Supplies a Bundle for the profile home screen by resolving the ProfileHomeFragment and passing
 * it to the module's provideArgs, with a non-null check on the result. Only the module and the
 * fragment provider are stored, so nothing is cached between get() calls.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.home.ProfileHomeFragment;

public final class ProfileHomeFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final ProfileHomeFragmentModule module;
    private final Provider<ProfileHomeFragment> profileHomeFragmentProvider;

    public ProfileHomeFragmentModule_ProvideArgsFactory(ProfileHomeFragmentModule module, Provider<ProfileHomeFragment> profileHomeFragmentProvider) {
        this.module = module;
        this.profileHomeFragmentProvider = profileHomeFragmentProvider;
    }

    @Override
    public Bundle get() {
        // The fragment is resolved here, at call time, not when the factory is built.
        return provideArgs(this.module, this.profileHomeFragmentProvider.get());
    }

    public static ProfileHomeFragmentModule_ProvideArgsFactory create(ProfileHomeFragmentModule module, Provider<ProfileHomeFragment> profileHomeFragmentProvider) {
        return new ProfileHomeFragmentModule_ProvideArgsFactory(module, profileHomeFragmentProvider);
    }

    public static Bundle provideArgs(ProfileHomeFragmentModule profileHomeFragmentModule, ProfileHomeFragment profileHomeFragment) {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(profileHomeFragmentModule.provideArgs(profileHomeFragment));
    }
}
