package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseFragmentModule_ProvideScreenNameForFilterableContentFactory implements Factory<String> {
    /**
     * Separate name binding used by filterable content; a null value throws when provided.
     */
    public static String provideScreenNameForFilterableContent(BrowseFragmentModule browseFragmentModule) {
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideScreenNameForFilterableContent());
    }
}
