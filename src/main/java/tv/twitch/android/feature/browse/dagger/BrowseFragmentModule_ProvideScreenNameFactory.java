package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    /**
     * The screen name must not be null; a null value throws at provision time.
     */
    public static String provideScreenName(BrowseFragmentModule browseFragmentModule) {
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideScreenName());
    }
}
