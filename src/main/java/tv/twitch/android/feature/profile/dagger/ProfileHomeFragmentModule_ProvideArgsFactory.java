package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.home.ProfileHomeFragment;

/**
 * Supplies the profile home fragment's arguments to the graph.
 */
public final class ProfileHomeFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ProfileHomeFragmentModule profileHomeFragmentModule, ProfileHomeFragment profileHomeFragment) {
        // Provision throws if the bundle is null.
        return Preconditions.checkNotNullFromProvides(profileHomeFragmentModule.provideArgs(profileHomeFragment));
    }
}
