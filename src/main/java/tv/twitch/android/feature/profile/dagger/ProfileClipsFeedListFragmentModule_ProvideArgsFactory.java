package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileClipsFeedListFragment;

/**
 * Supplies the clips fragment's argument Bundle to the graph.
 */
public final class ProfileClipsFeedListFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ProfileClipsFeedListFragmentModule profileClipsFeedListFragmentModule, ProfileClipsFeedListFragment profileClipsFeedListFragment) {
        // Throws if the module returns a null bundle.
        return Preconditions.checkNotNullFromProvides(profileClipsFeedListFragmentModule.provideArgs(profileClipsFeedListFragment));
    }
}
