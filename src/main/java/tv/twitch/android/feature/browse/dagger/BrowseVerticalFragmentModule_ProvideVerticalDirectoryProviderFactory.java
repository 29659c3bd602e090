/*
 * Supplies the IVerticalDirectoryProvider interface by passing a BrowseVerticalDirectoryProvider
 * to BrowseVerticalFragmentModule.provideVerticalDirectoryProvider, so consumers that ask for the
 * interface receive whatever the module returns for that concrete instance. Each get requests a
 * concrete instance from its provider and runs the module method, and the factory caches nothing
 * itself.
 */
package tv.twitch.android.feature.browse.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.browse.vertical.BrowseVerticalDirectoryProvider;
import tv.twitch.android.shared.verticals.IVerticalDirectoryProvider;

public final class BrowseVerticalFragmentModule_ProvideVerticalDirectoryProviderFactory implements Factory<IVerticalDirectoryProvider> {
    private final BrowseVerticalFragmentModule module;
    /**
     * Provider of the concrete directory provider, and its scope, not this factory, decides
     * whether get returns a shared instance.
     */
    private final Provider<BrowseVerticalDirectoryProvider> browseVerticalDirectoryProviderProvider;

    public BrowseVerticalFragmentModule_ProvideVerticalDirectoryProviderFactory(BrowseVerticalFragmentModule module, Provider<BrowseVerticalDirectoryProvider> browseVerticalDirectoryProviderProvider) {
        this.module = module;
        this.browseVerticalDirectoryProviderProvider = browseVerticalDirectoryProviderProvider;
    }

    @Override
    public IVerticalDirectoryProvider get() {
        return provideVerticalDirectoryProvider(this.module, this.browseVerticalDirectoryProviderProvider.get());
    }

    public static BrowseVerticalFragmentModule_ProvideVerticalDirectoryProviderFactory create(BrowseVerticalFragmentModule module, Provider<BrowseVerticalDirectoryProvider> browseVerticalDirectoryProviderProvider) {
        return new BrowseVerticalFragmentModule_ProvideVerticalDirectoryProviderFactory(module, browseVerticalDirectoryProviderProvider);
    }

    public static IVerticalDirectoryProvider provideVerticalDirectoryProvider(BrowseVerticalFragmentModule browseVerticalFragmentModule, BrowseVerticalDirectoryProvider browseVerticalDirectoryProvider) {
        // Throws NullPointerException if the module maps the concrete provider to null.
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideVerticalDirectoryProvider(browseVerticalDirectoryProvider));
    }
}
