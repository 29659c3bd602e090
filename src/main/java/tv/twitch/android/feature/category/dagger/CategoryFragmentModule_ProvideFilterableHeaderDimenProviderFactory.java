package tv.twitch.android.feature.category.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.category.CategoryHeaderDimenProvider;
import tv.twitch.android.shared.filterable.content.FilterableHeaderDimenProvider;

public final class CategoryFragmentModule_ProvideFilterableHeaderDimenProviderFactory implements Factory<FilterableHeaderDimenProvider> {
    /**
     * This exposes the category header dimensions under the shared FilterableHeaderDimenProvider
     * type. A null result throws at injection.
     */
    public static FilterableHeaderDimenProvider provideFilterableHeaderDimenProvider(CategoryFragmentModule categoryFragmentModule, CategoryHeaderDimenProvider categoryHeaderDimenProvider) {
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideFilterableHeaderDimenProvider(categoryHeaderDimenProvider));
    }
}
