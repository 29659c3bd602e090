package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.adapters.PresenterPagerAdapter;
import tv.twitch.android.shared.filterable.content.FilterableContentPageProvider;

public final class BrowseFragmentModule_ProvidePresenterPagerAdapterFactory implements Factory<PresenterPagerAdapter> {
    /**
     * Wraps the page provider in a pager adapter; a module that returns null throws here instead
     * of passing null on.
     */
    public static PresenterPagerAdapter providePresenterPagerAdapter(BrowseFragmentModule browseFragmentModule, FilterableContentPageProvider filterableContentPageProvider) {
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.providePresenterPagerAdapter(filterableContentPageProvider));
    }
}
