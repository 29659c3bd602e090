package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.browse.vertical.BrowseVerticalDirectoryProvider;
import tv.twitch.android.shared.verticals.IVerticalDirectoryProvider;

public final class BrowseVerticalFragmentModule_ProvideVerticalDirectoryProviderFactory implements Factory<IVerticalDirectoryProvider> {
    /**
     * Binds BrowseVerticalDirectoryProvider to the IVerticalDirectoryProvider interface; a null
     * result from the module fails immediately.
     */
    public static IVerticalDirectoryProvider provideVerticalDirectoryProvider(BrowseVerticalFragmentModule browseVerticalFragmentModule, BrowseVerticalDirectoryProvider browseVerticalDirectoryProvider) {
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideVerticalDirectoryProvider(browseVerticalDirectoryProvider));
    }
}
