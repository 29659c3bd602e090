/*
 * Supplies a PresenterPagerAdapter by passing a FilterableContentPageProvider to
 * BrowseFragmentModule.providePresenterPagerAdapter. The factory holds only the module and the
 * page provider's provider. Each get pulls a page provider and calls the module again, so any
 * sharing of adapters depends on the scoping around this factory.
 */
package tv.twitch.android.feature.browse.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.adapters.PresenterPagerAdapter;
import tv.twitch.android.shared.filterable.content.FilterableContentPageProvider;

public final class BrowseFragmentModule_ProvidePresenterPagerAdapterFactory implements Factory<PresenterPagerAdapter> {
    private final BrowseFragmentModule module;
    /**
     * Despite the doubled name, this is a Provider of FilterableContentPageProvider, queried once
     * per get.
     */
    private final Provider<FilterableContentPageProvider> filterableContentPageProviderProvider;

    public BrowseFragmentModule_ProvidePresenterPagerAdapterFactory(BrowseFragmentModule module, Provider<FilterableContentPageProvider> filterableContentPageProviderProvider) {
        this.module = module;
        this.filterableContentPageProviderProvider = filterableContentPageProviderProvider;
    }

    @Override
    public PresenterPagerAdapter get() {
        return providePresenterPagerAdapter(this.module, this.filterableContentPageProviderProvider.get());
    }

    public static BrowseFragmentModule_ProvidePresenterPagerAdapterFactory create(BrowseFragmentModule module, Provider<FilterableContentPageProvider> filterableContentPageProviderProvider) {
        return new BrowseFragmentModule_ProvidePresenterPagerAdapterFactory(module, filterableContentPageProviderProvider);
    }

    public static PresenterPagerAdapter providePresenterPagerAdapter(BrowseFragmentModule browseFragmentModule, FilterableContentPageProvider filterableContentPageProvider) {
        // A null from the module is rejected with NullPointerException before the adapter reaches
        // a consumer.
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.providePresenterPagerAdapter(filterableContentPageProvider));
    }
}
