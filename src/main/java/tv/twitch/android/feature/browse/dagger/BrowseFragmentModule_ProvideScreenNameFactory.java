/*
 * Supplies a screen name string from BrowseFragmentModule.provideScreenName, which takes no
 * inputs, so the factory depends only on the module it was created with.
 */
package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final BrowseFragmentModule module;

    public BrowseFragmentModule_ProvideScreenNameFactory(BrowseFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(this.module);
    }

    public static BrowseFragmentModule_ProvideScreenNameFactory create(BrowseFragmentModule module) {
        return new BrowseFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(BrowseFragmentModule browseFragmentModule) {
        // Throws NullPointerException if the module yields a null name.
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideScreenName());
    }
}
