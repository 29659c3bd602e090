/*
 * Binds the general ClipsFeedListTracker type by passing a ProfileClipsFeedListTracker, resolved
 * from its provider, to the module's provideClipsFeedListTracker. Consumers that ask for
 * ClipsFeedListTracker receive whatever the module returns for that profile tracker, so the module
 * decides whether the same object is handed back or wrapped.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileClipsFeedListTracker;
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker;

public final class ProfileClipsFeedListFragmentModule_ProvideClipsFeedListTrackerFactory implements Factory<ClipsFeedListTracker> {
    private final ProfileClipsFeedListFragmentModule module;
    private final Provider<ProfileClipsFeedListTracker> profileClipsFeedListTrackerProvider;

    public ProfileClipsFeedListFragmentModule_ProvideClipsFeedListTrackerFactory(ProfileClipsFeedListFragmentModule module, Provider<ProfileClipsFeedListTracker> profileClipsFeedListTrackerProvider) {
        this.module = module;
        this.profileClipsFeedListTrackerProvider = profileClipsFeedListTrackerProvider;
    }

    @Override
    public ClipsFeedListTracker get() {
        // The profile tracker is resolved on every get(); whether it is a shared instance depends
        // on its own binding.
        return provideClipsFeedListTracker(this.module, this.profileClipsFeedListTrackerProvider.get());
    }

    public static ProfileClipsFeedListFragmentModule_ProvideClipsFeedListTrackerFactory create(ProfileClipsFeedListFragmentModule module, Provider<ProfileClipsFeedListTracker> profileClipsFeedListTrackerProvider) {
        return new ProfileClipsFeedListFragmentModule_ProvideClipsFeedListTrackerFactory(module, profileClipsFeedListTrackerProvider);
    }

    public static ClipsFeedListTracker provideClipsFeedListTracker(ProfileClipsFeedListFragmentModule profileClipsFeedListFragmentModule, ProfileClipsFeedListTracker profileClipsFeedListTracker) {
        // A null result throws NullPointerException, so consumers never receive a null tracker
        // from this path.
        return Preconditions.checkNotNullFromProvides(profileClipsFeedListFragmentModule.provideClipsFeedListTracker(profileClipsFeedListTracker));
    }
}
