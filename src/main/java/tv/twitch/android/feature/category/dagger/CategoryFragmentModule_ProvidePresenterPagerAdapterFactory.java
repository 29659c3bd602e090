package tv.twitch.android.feature.category.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.adapters.PresenterPagerAdapter;
import tv.twitch.android.shared.filterable.content.FilterableContentPageProvider;

public final class CategoryFragmentModule_ProvidePresenterPagerAdapterFactory implements Factory<PresenterPagerAdapter> {
    /**
     * This builds the pager adapter from the page provider. A null adapter throws at injection,
     * not later during paging.
     */
    public static PresenterPagerAdapter providePresenterPagerAdapter(CategoryFragmentModule categoryFragmentModule, FilterableContentPageProvider filterableContentPageProvider) {
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.providePresenterPagerAdapter(filterableContentPageProvider));
    }
}
