/*
 * Supplies a screen-name String from CategoryFragmentModule.provideScreenName, which takes no
 * inputs; the module is the only state held.
 */
package tv.twitch.android.feature.category.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final CategoryFragmentModule module;

    public CategoryFragmentModule_ProvideScreenNameFactory(CategoryFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Asks the module again on each get call.
        return provideScreenName(this.module);
    }

    public static CategoryFragmentModule_ProvideScreenNameFactory create(CategoryFragmentModule module) {
        return new CategoryFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(CategoryFragmentModule categoryFragmentModule) {
        // A null from the module throws NullPointerException; otherwise the String passes through
        // untouched.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideScreenName());
    }
}
