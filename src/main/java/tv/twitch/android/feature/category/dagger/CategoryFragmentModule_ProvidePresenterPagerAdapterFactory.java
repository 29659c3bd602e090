/*
 * Produces the PresenterPagerAdapter by resolving a FilterableContentPageProvider, passing it to
 * CategoryFragmentModule.providePresenterPagerAdapter, then null-checking the result.
 */
package tv.twitch.android.feature.category.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.adapters.PresenterPagerAdapter;
import tv.twitch.android.shared.filterable.content.FilterableContentPageProvider;

public final class CategoryFragmentModule_ProvidePresenterPagerAdapterFactory implements Factory<PresenterPagerAdapter> {
    private final CategoryFragmentModule module;
    /**
     * Held as a Provider so the page provider is only resolved when get runs, not when the factory
     * is built.
     */
    private final Provider<FilterableContentPageProvider> filterableContentPageProviderProvider;

    public CategoryFragmentModule_ProvidePresenterPagerAdapterFactory(CategoryFragmentModule module, Provider<FilterableContentPageProvider> filterableContentPageProviderProvider) {
        this.module = module;
        this.filterableContentPageProviderProvider = filterableContentPageProviderProvider;
    }

    @Override
    public PresenterPagerAdapter get() {
        // No instance is cached here; each get call asks the module again, so repeated calls can
        // return distinct adapters unless the binding is scoped.
        return providePresenterPagerAdapter(this.module, this.filterableContentPageProviderProvider.get());
    }

    public static CategoryFragmentModule_ProvidePresenterPagerAdapterFactory create(CategoryFragmentModule module, Provider<FilterableContentPageProvider> filterableContentPageProviderProvider) {
        return new CategoryFragmentModule_ProvidePresenterPagerAdapterFactory(module, filterableContentPageProviderProvider);
    }

    public static PresenterPagerAdapter providePresenterPagerAdapter(CategoryFragmentModule categoryFragmentModule, FilterableContentPageProvider filterableContentPageProvider) {
        // NullPointerException if the module yields null; otherwise the adapter is returned as
        // built.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.providePresenterPagerAdapter(filterableContentPageProvider));
    }
}
