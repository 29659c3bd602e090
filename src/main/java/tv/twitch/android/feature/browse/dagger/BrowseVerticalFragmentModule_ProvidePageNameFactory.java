package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvidePageNameFactory implements Factory<String> {
    /**
     * The page name must be non-null; a null value throws when provided.
     */
    public static String providePageName(BrowseVerticalFragmentModule browseVerticalFragmentModule) {
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.providePageName());
    }
}
