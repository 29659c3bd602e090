package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    /**
     * Screen name for the vertical screen; a null value throws at provision time.
     */
    public static String provideScreenName(BrowseVerticalFragmentModule browseVerticalFragmentModule) {
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideScreenName());
    }
}
