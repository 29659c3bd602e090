/*
 * Supplies a FilterableHeaderDimenProvider by routing a CategoryHeaderDimenProvider through
 * CategoryFragmentModule.provideFilterableHeaderDimenProvider. get resolves the category provider
 * first, then hands it to the static method, which calls the module and null-checks the result.
 */
package tv.twitch.android.feature.category.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.category.CategoryHeaderDimenProvider;
import tv.twitch.android.shared.filterable.content.FilterableHeaderDimenProvider;

public final class CategoryFragmentModule_ProvideFilterableHeaderDimenProviderFactory implements Factory<FilterableHeaderDimenProvider> {
    private final CategoryFragmentModule module;
    private final Provider<CategoryHeaderDimenProvider> categoryHeaderDimenProviderProvider;

    public CategoryFragmentModule_ProvideFilterableHeaderDimenProviderFactory(CategoryFragmentModule module, Provider<CategoryHeaderDimenProvider> categoryHeaderDimenProviderProvider) {
        this.module = module;
        this.categoryHeaderDimenProviderProvider = categoryHeaderDimenProviderProvider;
    }

    @Override
    public FilterableHeaderDimenProvider get() {
        // The category provider is fetched anew on each get call; whether that yields a fresh
        // instance depends on how its binding is scoped.
        return provideFilterableHeaderDimenProvider(this.module, this.categoryHeaderDimenProviderProvider.get());
    }

    public static CategoryFragmentModule_ProvideFilterableHeaderDimenProviderFactory create(CategoryFragmentModule module, Provider<CategoryHeaderDimenProvider> categoryHeaderDimenProviderProvider) {
        return new CategoryFragmentModule_ProvideFilterableHeaderDimenProviderFactory(module, categoryHeaderDimenProviderProvider);
    }

    public static FilterableHeaderDimenProvider provideFilterableHeaderDimenProvider(CategoryFragmentModule categoryFragmentModule, CategoryHeaderDimenProvider categoryHeaderDimenProvider) {
        // Throws NullPointerException if the module returns null, so the returned dimension
        // provider is never null.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideFilterableHeaderDimenProvider(categoryHeaderDimenProvider));
    }
}
