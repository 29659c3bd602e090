/*
 * Supplies the page name String from BrowseVerticalFragmentModule.providePageName, which takes no
 * arguments, so this factory depends on nothing but the module.
 */
package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvidePageNameFactory implements Factory<String> {
    private final BrowseVerticalFragmentModule module;

    public BrowseVerticalFragmentModule_ProvidePageNameFactory(BrowseVerticalFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return providePageName(this.module);
    }

    public static BrowseVerticalFragmentModule_ProvidePageNameFactory create(BrowseVerticalFragmentModule module) {
        return new BrowseVerticalFragmentModule_ProvidePageNameFactory(module);
    }

    public static String providePageName(BrowseVerticalFragmentModule browseVerticalFragmentModule) {
        // A null name throws NullPointerException, so every consumer of this path receives a
        // non-null String.
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.providePageName());
    }
}
