/*
 * Supplies a String from CategoryFragmentModule.provideScreenNameForFilterableContent, a
 * no-argument module method separate from provideScreenName; the module is the only state held.
 */
package tv.twitch.android.feature.category.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFragmentModule_ProvideScreenNameForFilterableContentFactory implements Factory<String> {
    private final CategoryFragmentModule module;

    public CategoryFragmentModule_ProvideScreenNameForFilterableContentFactory(CategoryFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Each get call invokes the module method again; nothing is memoized here.
        return provideScreenNameForFilterableContent(this.module);
    }

    public static CategoryFragmentModule_ProvideScreenNameForFilterableContentFactory create(CategoryFragmentModule module) {
        return new CategoryFragmentModule_ProvideScreenNameForFilterableContentFactory(module);
    }

    public static String provideScreenNameForFilterableContent(CategoryFragmentModule categoryFragmentModule) {
        // A null from the module becomes a NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideScreenNameForFilterableContent());
    }
}
