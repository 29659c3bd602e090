/*
 * Supplies a Bundle for the profile clips feed list by resolving the ProfileClipsFeedListFragment
 * and passing it to the module's provideArgs. The factory stores only the module and the fragment
 * provider, so every get() repeats the module call with the fragment current at that time.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileClipsFeedListFragment;

public final class ProfileClipsFeedListFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final ProfileClipsFeedListFragmentModule module;
    /**
     * Stored as a Provider rather than the fragment itself, so the fragment is needed only when
     * get() runs.
     */
    private final Provider<ProfileClipsFeedListFragment> profileClipsFeedListFragmentProvider;

    public ProfileClipsFeedListFragmentModule_ProvideArgsFactory(ProfileClipsFeedListFragmentModule module, Provider<ProfileClipsFeedListFragment> profileClipsFeedListFragmentProvider) {
        this.module = module;
        this.profileClipsFeedListFragmentProvider = profileClipsFeedListFragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(this.module, this.profileClipsFeedListFragmentProvider.get());
    }

    public static ProfileClipsFeedListFragmentModule_ProvideArgsFactory create(ProfileClipsFeedListFragmentModule module, Provider<ProfileClipsFeedListFragment> profileClipsFeedListFragmentProvider) {
        return new ProfileClipsFeedListFragmentModule_ProvideArgsFactory(module, profileClipsFeedListFragmentProvider);
    }

    /**
     * A null Bundle from the module throws NullPointerException.
     */
    public static Bundle provideArgs(ProfileClipsFeedListFragmentModule profileClipsFeedListFragmentModule, ProfileClipsFeedListFragment profileClipsFeedListFragment) {
        return Preconditions.checkNotNullFromProvides(profileClipsFeedListFragmentModule.provideArgs(profileClipsFeedListFragment));
    }
}
