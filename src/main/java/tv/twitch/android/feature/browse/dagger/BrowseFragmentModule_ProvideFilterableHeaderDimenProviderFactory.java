package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.browse.BrowseHeaderDimenProvider;
import tv.twitch.android.shared.filterable.content.FilterableHeaderDimenProvider;

public final class BrowseFragmentModule_ProvideFilterableHeaderDimenProviderFactory implements Factory<FilterableHeaderDimenProvider> {
    /**
     * Exposes BrowseHeaderDimenProvider as FilterableHeaderDimenProvider; a null result from the
     * module fails fast.
     */
    public static FilterableHeaderDimenProvider provideFilterableHeaderDimenProvider(BrowseFragmentModule browseFragmentModule, BrowseHeaderDimenProvider browseHeaderDimenProvider) {
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideFilterableHeaderDimenProvider(browseHeaderDimenProvider));
    }
}
