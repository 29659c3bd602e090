/*
 * Gets the ChannelInfo for the profile home screen from the ProfileHomeFragment itself: get()
 * resolves the fragment and hands it to the module's provideChannelInfo. Unlike the Bundle-based
 * ChannelInfo factories, no Bundle provider sits in between.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.home.ProfileHomeFragment;
import tv.twitch.android.models.channel.ChannelInfo;

public final class ProfileHomeFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    private final ProfileHomeFragmentModule module;
    private final Provider<ProfileHomeFragment> profileHomeFragmentProvider;

    public ProfileHomeFragmentModule_ProvideChannelInfoFactory(ProfileHomeFragmentModule module, Provider<ProfileHomeFragment> profileHomeFragmentProvider) {
        this.module = module;
        this.profileHomeFragmentProvider = profileHomeFragmentProvider;
    }

    @Override
    public ChannelInfo get() {
        // The fragment is fetched per call, so each get() asks the module again.
        return provideChannelInfo(this.module, this.profileHomeFragmentProvider.get());
    }

    public static ProfileHomeFragmentModule_ProvideChannelInfoFactory create(ProfileHomeFragmentModule module, Provider<ProfileHomeFragment> profileHomeFragmentProvider) {
        return new ProfileHomeFragmentModule_ProvideChannelInfoFactory(module, profileHomeFragmentProvider);
    }

    /**
     * Static path for callers that already hold the fragment; a null ChannelInfo throws
     * NullPointerException.
     */
    public static ChannelInfo provideChannelInfo(ProfileHomeFragmentModule profileHomeFragmentModule, ProfileHomeFragment profileHomeFragment) {
        return Preconditions.checkNotNullFromProvides(profileHomeFragmentModule.provideChannelInfo(profileHomeFragment));
    }
}
