/*
 * Supplies a FilterableHeaderDimenProvider by handing a BrowseHeaderDimenProvider to
 * BrowseFragmentModule.provideFilterableHeaderDimenProvider. The module is held for the factory's
 * life, but the input is requested anew from its provider on each get. Whatever scoping that
 * provider has therefore decides whether callers share one instance.
 */
package tv.twitch.android.feature.browse.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.browse.BrowseHeaderDimenProvider;
import tv.twitch.android.shared.filterable.content.FilterableHeaderDimenProvider;

public final class BrowseFragmentModule_ProvideFilterableHeaderDimenProviderFactory implements Factory<FilterableHeaderDimenProvider> {
    private final BrowseFragmentModule module;
    private final Provider<BrowseHeaderDimenProvider> browseHeaderDimenProviderProvider;

    public BrowseFragmentModule_ProvideFilterableHeaderDimenProviderFactory(BrowseFragmentModule module, Provider<BrowseHeaderDimenProvider> browseHeaderDimenProviderProvider) {
        this.module = module;
        this.browseHeaderDimenProviderProvider = browseHeaderDimenProviderProvider;
    }

    /**
     * Adds no caching of its own, so two calls run the module method twice.
     */
    @Override
    public FilterableHeaderDimenProvider get() {
        return provideFilterableHeaderDimenProvider(this.module, this.browseHeaderDimenProviderProvider.get());
    }

    public static BrowseFragmentModule_ProvideFilterableHeaderDimenProviderFactory create(BrowseFragmentModule module, Provider<BrowseHeaderDimenProvider> browseHeaderDimenProviderProvider) {
        return new BrowseFragmentModule_ProvideFilterableHeaderDimenProviderFactory(module, browseHeaderDimenProviderProvider);
    }

    public static FilterableHeaderDimenProvider provideFilterableHeaderDimenProvider(BrowseFragmentModule browseFragmentModule, BrowseHeaderDimenProvider browseHeaderDimenProvider) {
        // The module's return value is checked here, so a null result fails at this point with
        // NullPointerException rather than later in the consumer.
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideFilterableHeaderDimenProvider(browseHeaderDimenProvider));
    }
}
