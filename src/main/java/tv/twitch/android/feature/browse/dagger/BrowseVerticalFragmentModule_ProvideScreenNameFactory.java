/*
 * Supplies a screen name String from BrowseVerticalFragmentModule.provideScreenName. It needs only
 * the module, and each get calls the module again.
 */
package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final BrowseVerticalFragmentModule module;

    public BrowseVerticalFragmentModule_ProvideScreenNameFactory(BrowseVerticalFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(this.module);
    }

    public static BrowseVerticalFragmentModule_ProvideScreenNameFactory create(BrowseVerticalFragmentModule module) {
        return new BrowseVerticalFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(BrowseVerticalFragmentModule browseVerticalFragmentModule) {
        // A null from the module raises NullPointerException here instead of reaching a consumer.
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideScreenName());
    }
}
