/*
 * Obtains the ProfileFragmentsViewModel for the main video list by resolving the
 * MainVideoListForChannelFragment and passing it to the module's provideProfileViewModel. The
 * chat, clips and home fragments get the same result type from their own factories, each keyed off
 * its own fragment.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.MainVideoListForChannelFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

public final class MainVideoListModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
    private final MainVideoListModule module;
    private final Provider<MainVideoListForChannelFragment> mainVideoListForChannelFragmentProvider;

    public MainVideoListModule_ProvideProfileViewModelFactory(MainVideoListModule module, Provider<MainVideoListForChannelFragment> mainVideoListForChannelFragmentProvider) {
        this.module = module;
        this.mainVideoListForChannelFragmentProvider = mainVideoListForChannelFragmentProvider;
    }

    @Override
    public ProfileFragmentsViewModel get() {
        // The fragment is resolved at call time, so get() must run while the fragment provider can
        // still supply it.
        return provideProfileViewModel(this.module, this.mainVideoListForChannelFragmentProvider.get());
    }

    public static MainVideoListModule_ProvideProfileViewModelFactory create(MainVideoListModule module, Provider<MainVideoListForChannelFragment> mainVideoListForChannelFragmentProvider) {
        return new MainVideoListModule_ProvideProfileViewModelFactory(module, mainVideoListForChannelFragmentProvider);
    }

    public static ProfileFragmentsViewModel provideProfileViewModel(MainVideoListModule mainVideoListModule, MainVideoListForChannelFragment mainVideoListForChannelFragment) {
        // A null view model throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.provideProfileViewModel(mainVideoListForChannelFragment));
    }
}
