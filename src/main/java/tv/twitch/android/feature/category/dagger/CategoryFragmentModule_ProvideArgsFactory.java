/*
 * Supplies the category screen's argument Bundle by passing the CategoryFragment from its provider
 * to CategoryFragmentModule.provideArgs and returning the result.
 */
package tv.twitch.android.feature.category.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.category.CategoryFragment;

public final class CategoryFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final CategoryFragmentModule module;
    private final Provider<CategoryFragment> categoryFragmentProvider;

    public CategoryFragmentModule_ProvideArgsFactory(CategoryFragmentModule module, Provider<CategoryFragment> categoryFragmentProvider) {
        this.module = module;
        this.categoryFragmentProvider = categoryFragmentProvider;
    }

    @Override
    public Bundle get() {
        // The fragment is fetched from its provider on every get call; nothing is cached here.
        return provideArgs(this.module, this.categoryFragmentProvider.get());
    }

    public static CategoryFragmentModule_ProvideArgsFactory create(CategoryFragmentModule module, Provider<CategoryFragment> categoryFragmentProvider) {
        return new CategoryFragmentModule_ProvideArgsFactory(module, categoryFragmentProvider);
    }

    public static Bundle provideArgs(CategoryFragmentModule categoryFragmentModule, CategoryFragment categoryFragment) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers receive either a non-null Bundle or an exception.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideArgs(categoryFragment));
    }
}
